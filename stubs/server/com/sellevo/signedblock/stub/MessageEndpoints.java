package com.sellevo.signedblock.stub;

import com.sellevo.signedblock.network.RequestUrl;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Message centre of the back-end stand-in: keeps each user's messages (newest last) and answers
 * the message list (paged, by type), marking read and deleting (one or all), agreeing to an
 * agency's invitation and confirming a company's request to join it as a signing body (type 1,
 * message type 52), all from that state. Other endpoints and tests add messages with add(...).
 */
public class MessageEndpoints {

    private final BackendStub stub;
    private final List<Map<String, Object>> messages = new ArrayList<>();
    // "userId>agencyUserId" for each agreed invitation
    private final Set<String> agreed = new HashSet<>();
    private int nextId = 1;

    private MessageEndpoints(BackendStub stub) {
        this.stub = stub;
    }

    static MessageEndpoints register(BackendStub stub) {
        MessageEndpoints m = new MessageEndpoints(stub);
        stub.on("api/simplicitysign/queryMessageList", m::queryMessageList);
        stub.on("api/simplicitysign/setMessage", m::setMessage);
        stub.on("api/payment/agreeInvitation", m::agreeInvitation);
        stub.on("api/simplicitysign/confirmCompany", m::confirmCompany);
        return m;
    }

    /**
     * Gives the user an unread message and returns it, as the app's MessageBean reads it; the
     * caller may put further fields (contractId, companyId, userId of the sender).
     */
    public Map<String, Object> add(String owner, int type, int messageType, String title, String content) {
        synchronized (stub) {
            Map<String, Object> message = new LinkedHashMap<>();
            message.put("id", String.valueOf(nextId++));
            message.put("title", title);
            message.put("content", content);
            message.put("ifRead", 0);
            message.put("type", type);
            message.put("messageType", messageType);
            message.put("owner", owner);
            message.put("createTime", System.currentTimeMillis());
            messages.add(message);
            return message;
        }
    }

    /**
     * The user's messages, newest first.
     */
    public List<Map<String, Object>> of(String owner) {
        synchronized (stub) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> message : messages) {
                if (owner.equals(message.get("owner"))) {
                    list.add(0, message);
                }
            }
            return list;
        }
    }

    public boolean hasAgreed(String userId, String agencyUserId) {
        synchronized (stub) {
            return agreed.contains(userId + ">" + agencyUserId);
        }
    }

    // ---- endpoints

    /**
     * Page pageNo of pageSize of the user's messages of the type (all types when none), newest
     * first, with the unread count of that type.
     */
    private Object queryMessageList(BackendStub.Call call) throws BackendStub.Fail {
        String owner = call.user().userId;
        int type = call.integer("type");
        int pageSize = Math.max(1, call.integer("pageSize"));
        int pageNo = Math.max(1, call.integer("pageNo"));
        List<Map<String, Object>> ofType = new ArrayList<>();
        int unread = 0;
        for (Map<String, Object> message : of(owner)) {
            if (type == 0 || type == (int) message.get("type")) {
                ofType.add(message);
                unread += (int) message.get("ifRead") == 0 ? 1 : 0;
            }
        }
        int from = Math.min(ofType.size(), (pageNo - 1) * pageSize);
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("messageCount", unread);
        page.put("messageList", ofType.subList(from, Math.min(ofType.size(), from + pageSize)));
        return page;
    }

    /**
     * type 1 marks read, 2 deletes: the message messageId, or all the user's messages when none.
     */
    private Object setMessage(BackendStub.Call call) throws BackendStub.Fail {
        String owner = call.user().userId;
        int type = call.integer("type");
        String id = call.string("messageId");
        if (type != 1 && type != 2) {
            throw new BackendStub.Fail(RequestUrl.CODE_PARAMETOR_ERROR, "操作类型错误");
        }
        boolean found = false;
        for (Iterator<Map<String, Object>> it = messages.iterator(); it.hasNext(); ) {
            Map<String, Object> message = it.next();
            if (owner.equals(message.get("owner")) && (id == null || id.equals(message.get("id")))) {
                found = true;
                if (type == 1) {
                    message.put("ifRead", 1);
                } else {
                    it.remove();
                }
            }
        }
        if (id != null && !found) {
            throw new BackendStub.Fail(RequestUrl.CODE_PARAMETOR_ERROR, "消息不存在");
        }
        return null;
    }

    /**
     * Agrees to the invitation (a type-9 message) the agency user userId sent to the caller.
     */
    private Object agreeInvitation(BackendStub.Call call) throws BackendStub.Fail {
        String owner = call.user().userId;
        String agency = call.require("userId", "缺少机构");
        boolean invited = false;
        for (Map<String, Object> message : of(owner)) {
            invited |= (int) message.get("type") == 9 && agency.equals(message.get("userId"));
        }
        if (!invited) {
            throw new BackendStub.Fail(RequestUrl.CODE_PARAMETOR_ERROR, "邀请不存在");
        }
        if (!agreed.add(owner + ">" + agency)) {
            throw new BackendStub.Fail(RequestUrl.CODE_PARAMETOR_ERROR, "已加入该机构");
        }
        return true;
    }

    /**
     * Confirms (status 1) the caller's type-1/52 message messageId: the caller joins the staff of
     * its company (companyId) in the one company store; an unknown company is refused.
     */
    private Object confirmCompany(BackendStub.Call call) throws BackendStub.Fail {
        String owner = call.user().userId;
        String id = call.require("messageId", "缺少消息");
        for (Map<String, Object> message : of(owner)) {
            if (id.equals(message.get("id")) && (int) message.get("type") == 1 && (int) message.get("messageType") == 52) {
                if (call.integer("status") == 1) {
                    SettingEndpoints.of(stub).join(String.valueOf(message.get("companyId")), owner);
                }
                return true;
            }
        }
        throw new BackendStub.Fail(RequestUrl.CODE_PARAMETOR_ERROR, "邀请不存在");
    }
}
