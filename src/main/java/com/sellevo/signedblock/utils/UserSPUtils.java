/*
 * Stores app settings and cached user values in the SharedPreferences file "user_sp" through
 * blankj SPUtils, behind a single instance created when the class loads. Each accessor reads or
 * writes one fixed key, and getters fall back to "", 0 or false when the key is unset. The server
 * address, server key and user JSON are written with commit, so they are on disk when the setter
 * returns. The other setters use SPUtils' background apply.
 */
package com.sellevo.signedblock.utils;

import com.blankj.utilcode.util.SPUtils;

/**
 * Settings and cached user values, kept in their own SharedPreferences file.
 */
public class UserSPUtils {
    private static final String SP_NAME = "user_sp";

    private static final String KEY_DEFAULT_SERVER_URL = "default_server_url";
    private static final String KEY_SERVER_PUBLIC_KEY = "server_public_key";
    private static final String KEY_USER_JSON = "user_json";
    private static final String KEY_AUTH_STATUS = "auth_status";
    private static final String KEY_IS_ADMIN = "is_admin";
    private static final String KEY_USER_AUDITING_TYPE = "user_auditing_type";
    private static final String KEY_AGENT_LEVEL = "agent_level";
    private static final String KEY_CONTRACT_EMPTY_JSON = "contract_empty_json";
    private static final String KEY_CONTRACT_ENTERPRISE_PART_ID = "contract_enterprise_part_id";
    private static final String KEY_INTEGRAL_BALANCE = "integral_balance";
    private static final String KEY_IS_OPEN = "is_open";
    private static final String KEY_IS_PERMANENT_PARTNER = "is_permanent_partner";
    private static final String KEY_PUSH_MSG_OPENED_STATUS = "push_msg_opened_status";
    private static final String KEY_SMS_NOTIFY_OPENED_STATUS = "sms_notify_opened_status";

    private static final UserSPUtils INSTANCE = new UserSPUtils();

    private UserSPUtils() {
    }

    public static UserSPUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Every key lives in this one named file, kept apart from SPUtils' default file; the instance
     * is fetched by name on each call rather than held in a field.
     */
    private SPUtils sp() {
        return SPUtils.getInstance(SP_NAME);
    }

    /**
     * Server address that replaces RequestUrl.BASE_URL; empty when not set.
     */
    public String getDefaultServerUrl() {
        return sp().getString(KEY_DEFAULT_SERVER_URL, "");
    }

    public void setDefaultServerUrl(String url) {
        // The third argument true makes SPUtils commit synchronously instead of applying in the
        // background, so a read right after sees the new address.
        sp().put(KEY_DEFAULT_SERVER_URL, url, true);
    }

    /**
     * SM2 public key (hex) of that server; empty means RequestUrl.PUBLIC_KEY.
     */
    public String getServerPublicKey() {
        // Holds hex text; SM2Utils.encrypt turns it into key bytes with Util.hexToByte, so it must
        // have an even number of hex digits.
        return sp().getString(KEY_SERVER_PUBLIC_KEY, "");
    }

    public void setServerPublicKey(String publicKey) {
        sp().put(KEY_SERVER_PUBLIC_KEY, publicKey, true);
    }

    public String getUserJson() {
        // Returns the empty string, not null, when no user has been cached.
        return sp().getString(KEY_USER_JSON, "");
    }

    public void setUserJson(String json) {
        sp().put(KEY_USER_JSON, json, true);
    }

    public int getAuthStatus() {
        // Returns 0 when nothing has ever been stored.
        return sp().getInt(KEY_AUTH_STATUS, 0);
    }

    public void setAuthStatus(int status) {
        // Written with apply, unlike the three string values above, so the disk write happens
        // after this method returns.
        sp().put(KEY_AUTH_STATUS, status);
    }

    public boolean getIsAdmin() {
        return sp().getBoolean(KEY_IS_ADMIN, false);
    }

    public void setIsAdmin(boolean isAdmin) {
        sp().put(KEY_IS_ADMIN, isAdmin);
    }

    public int getUserAuditingType() {
        return sp().getInt(KEY_USER_AUDITING_TYPE, 0);
    }

    public void setUserAuditingType(int type) {
        sp().put(KEY_USER_AUDITING_TYPE, type);
    }

    public void setAgentLevel(int agentLevel) {
        sp().put(KEY_AGENT_LEVEL, agentLevel);
    }

    public void setContractEmptyJson(String json) {
        sp().put(KEY_CONTRACT_EMPTY_JSON, json);
    }

    public void setContractEnterprisePartId(String id) {
        sp().put(KEY_CONTRACT_ENTERPRISE_PART_ID, id);
    }

    public void setIntegralBalance(String balance) {
        sp().put(KEY_INTEGRAL_BALANCE, balance);
    }

    public void setIsOpen(int isOpen) {
        sp().put(KEY_IS_OPEN, isOpen);
    }

    public void setIsPermanentPartner(int isPermanentPartner) {
        sp().put(KEY_IS_PERMANENT_PARTNER, isPermanentPartner);
    }

    public void setPushMsgOpenedStatus(int status) {
        sp().put(KEY_PUSH_MSG_OPENED_STATUS, status);
    }

    public void setSmsNotifyOpenedStatus(int status) {
        sp().put(KEY_SMS_NOTIFY_OPENED_STATUS, status);
    }
}
