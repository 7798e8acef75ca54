/*
 * There is one instance per BackendStub, held in a weak map and reached through of(). The public
 * set-up methods build companies, staff and roles under the backend lock. companiesOf,
 * sealApprover and join serve other endpoint classes. Every handler first resolves the company.
 * member refuses a missing company or a caller not on its staff, and admin further refuses anyone
 * but its admin, so no state changes before these checks pass. A Company keys flows, managers and
 * function users by an integer type, and flow(type) creates an empty Flow on first use.
 * userFunctions gives the admin every function and gives anyone else the union of their roles'
 * functions.
 */
package com.sellevo.signedblock.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The back end's settings and organisation paths (issue 11): personal info, account cancelling,
 * enterprises with their staff (and each user's list of them), admins, roles, role permissions,
 * per-user functions and approval flows, all kept in memory.
 */
public class SettingEndpoints {
    private static final int CODE_ERROR = com.sellevo.signedblock.network.RequestUrl.CODE_PARAMETOR_ERROR;
    private static final Map<BackendStub, SettingEndpoints> ALL = new WeakHashMap<>();

    /** The enterprise functions (funcSign, name) the settings menu offers. */
    public static final String[][] FUNCTIONS = {
            {"companyManage", "企业管理员"}, {"staffManage", "员工管理"}, {"flowRoleManage", "流程角色管理"},
            {"roleStaffManage", "角色成员管理"}, {"approvalAdmin", "审批管理员"}, {"sealMgrAdmin", "印章管理员"},
            {"applyMgr12345", "申请管理员"}, {"approvalProcess", "审批流程"},
            {"governmentApprovalProcess", "政务审批流程"}, {"setApproveManager", "设置审批人"},
            {"setIssueManager", "签发管理员"}, {"setIssuingCC", "签发抄送"}, {"settingAuthorization", "设置授权"},
            {"CompanyLegalChange", "法人变更"}, {"meetingManage", "会议管理"}, {"actManage", "活动管理"},
            {"checkWork", "考勤管理"}, {"setMenuManage", "菜单管理"}, {"companyContract", "机构合同"}};

    private final BackendStub backend;
    private final Map<String, Company> companies = new LinkedHashMap<>();
    private final Map<String, Integer> sexes = new HashMap<>();
    private final Map<String, String> pictures = new HashMap<>();
    private int nextId = 1;

    private SettingEndpoints(BackendStub backend) {
        this.backend = backend;
    }

    static void register(BackendStub b) {
        SettingEndpoints s = new SettingEndpoints(b);
        synchronized (ALL) {
            ALL.put(b, s);
        }
        b.on("api/usercenter/cancelAccount", s::cancelAccount);
        b.on("api/usercenter/modifyUserInfo", s::modifyUserInfo);
        b.on("api/simplicitysign/newGetCompanyUserList", s::staffList);
        b.on("api/simplicitysign/getAuthenticationInfo", s::myCompanies);
        b.on("api/simplicitysign/addCompanyManages", s::setAdmin);
        b.on("api/simplicitysign/addCompanyUser", s::addStaff);
        b.on("api/simplicitysign/operationMgr", s::setManager);
        b.on("api/simplicitysign/companySet", s::staffInfo);
        b.on("api/simplicitysign/getRoleList", s::roleList);
        b.on("api/simplicitysign/getApprovalFlowList", s::flowList);
        b.on("api/simplicitysign/approval/operating", s::saveFlow);
        b.on("api/simplicitysign/approval/addExecutor", s::addExecutor);
        b.on("api/simplicitysign/approval/delExecutor", s::deleteExecutor);
        b.on("api/simplicitysign/func/permission/getFuncPermissByUserId", s::userFunctions);
        b.on("api/simplicitysign/func/permission/getRolePermissionByRoleId", s::roleFunctions);
        b.on("api/simplicitysign/func/permission/addOrUpdateRoleFuncPermission", s::saveRoleFunctions);
        b.on("api/simplicitysign/funcToUser/list", s::funcUsers);
        b.on("api/simplicitysign/funcToUser/saveOrUpdateList", s::saveFuncUsers);
    }

    public static SettingEndpoints of(BackendStub backend) {
        synchronized (ALL) {
            return ALL.get(backend);
        }
    }

    // ---- set-up, as the back office would have it

    /** A user with a token, as the login answer gives it (for UserBean). */
    public Map<String, Object> login(String phone, String realName) {
        synchronized (backend) {
            BackendStub.Account account = backend.accounts.get(phone);
            if (account == null) {
                account = backend.createAccount(phone, null);
            }
            account.profile.put("realName", realName);
            return backend.userJson(account, backend.newToken(account));
        }
    }

    /** A company whose admin is the user of this phone; returns its id. */
    public String addCompany(String name, String adminPhone) {
        synchronized (backend) {
            Company c = new Company();
            c.id = "C" + nextId++;
            c.name = name;
            companies.put(c.id, c);
            c.admin = joinStaff(c, adminPhone);
            return c.id;
        }
    }

    /** Adds the user of this phone (created if new) to the company's staff; returns the userId. */
    public String addStaff(String companyId, String phone, String realName) {
        synchronized (backend) {
            if (!backend.accounts.containsKey(phone)) {
                backend.createAccount(phone, null).profile.put("realName", realName);
            }
            return joinStaff(companies.get(companyId), phone);
        }
    }

    /** A role with these functions; returns its id. */
    public String addRole(String companyId, String roleName, String userId, String... funcSigns) {
        synchronized (backend) {
            Role role = new Role();
            role.id = "R" + nextId++;
            role.name = roleName;
            role.funcs.addAll(Arrays.asList(funcSigns));
            Company c = companies.get(companyId);
            c.roles.put(role.id, role);
            if (userId != null) {
                c.staff.get(userId).roleIds.add(role.id);
            }
            return role.id;
        }
    }

    public Company company(String companyId) {
        synchronized (backend) {
            return companies.get(companyId);
        }
    }

    /** The companies whose staff the user is on, as the store holds them. */
    List<Company> companiesOf(String userId) {
        List<Company> list = new ArrayList<>();
        for (Company c : companies.values()) {
            if (c.staff.containsKey(userId)) {
                list.add(c);
            }
        }
        return list;
    }

    /**
     * Who approves the use of the company's seals by a member of its staff: the first staff member
     * with a role of the first level of its seal approval flow (type 2), else its admin.
     */
    String sealApprover(String companyId, String applicant) throws BackendStub.Fail {
        Company c = existing(companyId);
        staffOf(c, applicant);
        List<List<String>> levels = c.flow(2).levels;
        for (Staff s : c.staff.values()) {
            if (!levels.isEmpty() && s.roleIds.stream().anyMatch(levels.get(0)::contains)) {
                return s.userId;
            }
        }
        return c.admin;
    }

    /** The user joins the company's staff: refused for a company that does not exist or one he is on. */
    void join(String companyId, String userId) throws BackendStub.Fail {
        Company c = existing(companyId);
        if (c.staff.containsKey(userId)) {
            throw new BackendStub.Fail(CODE_ERROR, "已加入该签约主体");
        }
        joinStaff(c, backend.byUserId(userId).phone);
    }

    public Integer sex(String userId) {
        synchronized (backend) {
            return sexes.get(userId);
        }
    }

    public String picture(String userId) {
        synchronized (backend) {
            return pictures.get(userId);
        }
    }

    private String joinStaff(Company c, String phone) {
        BackendStub.Account account = backend.accounts.get(phone);
        Staff staff = new Staff();
        staff.userId = account.userId;
        staff.account = account;
        staff.mobile = account.phone;
        c.staff.put(staff.userId, staff);
        return staff.userId;
    }

    // ---- endpoints

    private Object cancelAccount(BackendStub.Call call) throws BackendStub.Fail {
        BackendStub.Account account = call.user();
        for (Company c : companies.values()) {
            if (account.userId.equals(c.admin) || account.userId.equals(c.legal)) {
                throw new BackendStub.Fail(CODE_ERROR, "您是" + c.name + "的管理员或法人，请先移交后再注销");
            }
        }
        for (Company c : companies.values()) {
            c.staff.remove(account.userId);
        }
        backend.accounts.values().remove(account);
        backend.tokens.values().removeIf(a -> a == account);
        return null;
    }

    private Object modifyUserInfo(BackendStub.Call call) throws BackendStub.Fail {
        BackendStub.Account account = call.user();
        Map<String, Object> answer = new LinkedHashMap<>();
        String sex = call.query.get("sex");
        if (sex != null) {
            int value = Integer.parseInt(sex);
            if (value != 1 && value != 2) {
                throw new BackendStub.Fail(CODE_ERROR, "性别参数错误");
            }
            sexes.put(account.userId, value);
        }
        if (call.multipartFile) {
            String url = "files/head/" + account.userId + "-" + (nextId++) + ".jpg";
            pictures.put(account.userId, url);
            answer.put("url", url);
            answer.put("userPic", url);
        } else if (sex == null) {
            throw new BackendStub.Fail(CODE_ERROR, "没有要修改的信息");
        }
        return answer;
    }

    Object staffList(BackendStub.Call call) throws BackendStub.Fail {
        Company c = member(call);
        String search = call.string("searchName");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Staff s : c.staff.values()) {
            if (search == null || search.isEmpty() || s.realName().contains(search) || s.mobile.contains(search)) {
                list.add(staffJson(c, s));
            }
        }
        return list;
    }

    /** The companies whose staff the user is on. */
    private Object myCompanies(BackendStub.Call call) throws BackendStub.Fail {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Company c : companiesOf(call.user().userId)) {
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("companyId", c.id);
            json.put("companyName", c.name);
            list.add(json);
        }
        return list;
    }

    private Object setAdmin(BackendStub.Call call) throws BackendStub.Fail {
        Company c = admin(call);
        c.admin = staffOf(c, call.require("userId", "请选择管理员")).userId;
        return null;
    }

    private Object addStaff(BackendStub.Call call) throws BackendStub.Fail {
        Company c = admin(call);
        String userId = call.require("signerId", "请选择员工");
        BackendStub.Account account = backend.byUserId(userId);
        if (account == null) {
            throw new BackendStub.Fail(CODE_ERROR, "该用户不存在");
        }
        if (c.staff.containsKey(userId)) {
            throw new BackendStub.Fail(CODE_ERROR, "该用户已是本企业员工");
        }
        joinStaff(c, account.phone);
        c.staff.get(userId).hireDate = call.string("hireDate");
        return null;
    }

    private Object setManager(BackendStub.Call call) throws BackendStub.Fail {
        Company c = admin(call);
        int type = call.integer("type");
        Set<String> ids = new LinkedHashSet<>();
        for (String id : split(call.string("userIds"))) {
            ids.add(staffOf(c, id).userId);
        }
        c.managers.put(type, ids);
        return null;
    }

    private Object staffInfo(BackendStub.Call call) throws BackendStub.Fail {
        Company c = admin(call);
        Staff s = staffOf(c, call.require("userId", "请选择员工"));
        String hire = call.require("hireDate", "请选择入职时间");
        String leave = call.string("departureDate");
        if (leave != null && !leave.isEmpty() && leave.compareTo(hire) < 0) {
            throw new BackendStub.Fail(CODE_ERROR, "离职时间不能早于入职时间");
        }
        s.hireDate = hire;
        s.departureDate = leave;
        s.noClock = call.integer("noClock") == 1;
        return null;
    }

    private Object roleList(BackendStub.Call call) throws BackendStub.Fail {
        Company c = member(call);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Role r : c.roles.values()) {
            list.add(roleJson(r));
        }
        return list;
    }

    private Object flowList(BackendStub.Call call) throws BackendStub.Fail {
        Company c = member(call);
        Flow flow = c.flow(call.integer("type"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < flow.levels.size(); i++) {
            Map<String, Object> level = new LinkedHashMap<>();
            level.put("level", i + 1);
            List<Map<String, Object>> roles = new ArrayList<>();
            for (String roleId : flow.levels.get(i)) {
                roles.add(roleJson(c.roles.get(roleId)));
            }
            level.put("roleList", roles);
            level.put("executorId", flow.executorId);
            level.put("executorName", flow.executorId == null ? null : c.staff.get(flow.executorId).realName());
            list.add(level);
        }
        return list;
    }

    private Object saveFlow(BackendStub.Call call) throws BackendStub.Fail {
        Company c = admin(call);
        JsonElement levels = call.body.get("levels");
        if (levels == null || !levels.isJsonArray() || levels.getAsJsonArray().size() == 0) {
            throw new BackendStub.Fail(CODE_ERROR, "请至少添加一级审批");
        }
        List<List<String>> saved = new ArrayList<>();
        JsonArray array = levels.getAsJsonArray();
        for (int i = 0; i < array.size(); i++) {
            List<String> roleIds = new ArrayList<>();
            for (String id : split(array.get(i).getAsString())) {
                if (!c.roles.containsKey(id)) {
                    throw new BackendStub.Fail(CODE_ERROR, "角色不存在");
                }
                roleIds.add(id);
            }
            if (roleIds.isEmpty()) {
                throw new BackendStub.Fail(CODE_ERROR, "第" + (i + 1) + "级审批未设置角色");
            }
            saved.add(roleIds);
        }
        c.flow(call.integer("type")).levels = saved;
        return null;
    }

    private Object addExecutor(BackendStub.Call call) throws BackendStub.Fail {
        Company c = admin(call);
        c.flow(call.integer("type")).executorId = staffOf(c, call.require("userId", "请选择盖章负责人")).userId;
        return null;
    }

    private Object deleteExecutor(BackendStub.Call call) throws BackendStub.Fail {
        Company c = admin(call);
        Flow flow = c.flow(call.integer("type"));
        if (flow.executorId == null) {
            throw new BackendStub.Fail(CODE_ERROR, "未设置盖章负责人");
        }
        flow.executorId = null;
        return null;
    }

    private Object userFunctions(BackendStub.Call call) throws BackendStub.Fail {
        Company c = member(call);
        String userId = call.user().userId;
        Set<String> allowed = new LinkedHashSet<>();
        if (!userId.equals(c.admin)) {
            for (String roleId : c.staff.get(userId).roleIds) {
                allowed.addAll(c.roles.get(roleId).funcs);
            }
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] f : FUNCTIONS) {
            if (userId.equals(c.admin) || allowed.contains(f[0])) {
                list.add(funcJson(f, true));
            }
        }
        return list;
    }

    private Object roleFunctions(BackendStub.Call call) throws BackendStub.Fail {
        Role role = roleOf(member(call), call.require("roleId", "请选择角色"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] f : FUNCTIONS) {
            list.add(funcJson(f, role.funcs.contains(f[0])));
        }
        return list;
    }

    private Object saveRoleFunctions(BackendStub.Call call) throws BackendStub.Fail {
        Role role = roleOf(admin(call), call.require("roleId", "请选择角色"));
        Set<String> funcs = new LinkedHashSet<>();
        for (String sign : split(call.string("funcSigns"))) {
            boolean known = false;
            for (String[] f : FUNCTIONS) {
                known |= f[0].equals(sign);
            }
            if (!known) {
                throw new BackendStub.Fail(CODE_ERROR, "未知功能: " + sign);
            }
            funcs.add(sign);
        }
        role.funcs.clear();
        role.funcs.addAll(funcs);
        return null;
    }

    private Object funcUsers(BackendStub.Call call) throws BackendStub.Fail {
        Company c = member(call);
        Set<String> chosen = c.funcUsers.getOrDefault(call.integer("type"), new LinkedHashSet<>());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Staff s : c.staff.values()) {
            Map<String, Object> user = staffJson(c, s);
            user.put("isSelected", chosen.contains(s.userId));
            list.add(user);
        }
        return list;
    }

    private Object saveFuncUsers(BackendStub.Call call) throws BackendStub.Fail {
        Company c = admin(call);
        Set<String> ids = new LinkedHashSet<>();
        for (String id : split(call.string("userIds"))) {
            ids.add(staffOf(c, id).userId);
        }
        c.funcUsers.put(call.integer("type"), ids);
        return null;
    }

    // ---- helpers

    private Company member(BackendStub.Call call) throws BackendStub.Fail {
        Company c = existing(call.require("companyId", "请选择企业"));
        if (!c.staff.containsKey(call.user().userId)) {
            throw new BackendStub.Fail(CODE_ERROR, "您不是该企业员工");
        }
        return c;
    }

    private Company existing(String companyId) throws BackendStub.Fail {
        Company c = companies.get(companyId);
        if (c == null) {
            throw new BackendStub.Fail(CODE_ERROR, "企业不存在");
        }
        return c;
    }

    private Company admin(BackendStub.Call call) throws BackendStub.Fail {
        Company c = member(call);
        if (!call.user().userId.equals(c.admin)) {
            throw new BackendStub.Fail(CODE_ERROR, "仅企业管理员可操作");
        }
        return c;
    }

    private static Staff staffOf(Company c, String userId) throws BackendStub.Fail {
        Staff s = c.staff.get(userId);
        if (s == null) {
            throw new BackendStub.Fail(CODE_ERROR, "该用户不是本企业员工");
        }
        return s;
    }

    private static Role roleOf(Company c, String roleId) throws BackendStub.Fail {
        Role r = c.roles.get(roleId);
        if (r == null) {
            throw new BackendStub.Fail(CODE_ERROR, "角色不存在");
        }
        return r;
    }

    private static List<String> split(String ids) {
        List<String> list = new ArrayList<>();
        if (ids != null) {
            for (String id : ids.split(",")) {
                if (!id.trim().isEmpty()) {
                    list.add(id.trim());
                }
            }
        }
        return list;
    }

    private static Map<String, Object> staffJson(Company c, Staff s) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("userId", s.userId);
        json.put("realName", s.realName());
        json.put("mobile", s.mobile);
        json.put("hireDate", s.hireDate);
        json.put("departureDate", s.departureDate);
        json.put("isAdmin", s.userId.equals(c.admin) ? 1 : 0);
        return json;
    }

    private static Map<String, Object> roleJson(Role r) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("id", r.id);
        json.put("roleName", r.name);
        return json;
    }

    private static Map<String, Object> funcJson(String[] f, boolean selected) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("funcSign", f[0]);
        json.put("funcName", f[1]);
        json.put("isSelected", selected);
        return json;
    }

    public static class Company {
        public String id;
        public String name;
        public String admin;
        public String legal;
        /** 1 for a government body. */
        public int government;
        public final Map<String, Staff> staff = new LinkedHashMap<>();
        public final Map<String, Role> roles = new LinkedHashMap<>();
        public final Map<Integer, Flow> flows = new HashMap<>();
        public final Map<Integer, Set<String>> managers = new HashMap<>();
        public final Map<Integer, Set<String>> funcUsers = new HashMap<>();

        Flow flow(int type) {
            return flows.computeIfAbsent(type, t -> new Flow());
        }
    }

    public static class Staff {
        public String userId;
        BackendStub.Account account;
        public String mobile;
        public String hireDate;
        public String departureDate;
        public boolean noClock;
        public final Set<String> roleIds = new LinkedHashSet<>();

        public String realName() {
            return account.realName();
        }
    }

    public static class Role {
        public String id;
        public String name;
        public final Set<String> funcs = new LinkedHashSet<>();
    }

    public static class Flow {
        public List<List<String>> levels = new ArrayList<>();
        public String executorId;
    }
}
