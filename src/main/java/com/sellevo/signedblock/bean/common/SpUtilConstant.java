/*
 * Collects the string keys, named in its own comment as sp storage keys, under which the app
 * stores and reads user, company, signing-type and home-screen values. Each stored entry is found
 * by the string value, not by the constant's name. Changing a value therefore makes anything saved
 * under the old text unreachable. Keeping reads and writes on these constants keeps the two sides
 * in step.
 */
package com.sellevo.signedblock.bean.common;

/**
 * sp存储常量
 */
public class SpUtilConstant {
    public static final String SIGNATORY = "signatory";
    /**
     * The trailing space is part of the key text, here and in USER_HEAD_PORTTRAIT; trimming it
     * would point reads at a different key than earlier writes used.
     */
    public static final String CHAT_NIKE_NAME = "nike_name ";
    public static final String USER_HEAD_PORTTRAIT = "head_portrait ";
    public static final String IS_SHOW_SIGN_PWD_TIPS_DIALOG = "is_show_sign_pwd_dialog";
    public static final String REAL_NAME = "real_name";
    public static final String COMPANY_TYPE = "company_type";
    /**
     * 点击变成红点的记录（用与防止UI红点的重复点击）
     */
    public static final String CLICK_RED_DOT = "click_red_dot";
    /**
     * 点击变成红点的记录的时间（计算结果大于0才消失）
     */
    public static final String TIME_TAB = "time_tab";
    /**
     * 签署主类ID
     */
    public static final String MAIN_TYPE_ID = "main_type_id";
    /**
     * 签署主类名称 用于显示标题
     */
    public static final String MAIN_TYPE_NAME = "main_type_name";

    public static final String FACE_STATUS = "face_status";

    public static final String GOVERNMENT_STATUS = "government_status";
    public static final String END_TIME = "end_time";
    public static final String START_TIME = "start_time";
    /**
     * 邀请码
     */
    public static final String INVIRE_CODE = "invite_code";
    /**
     * 沟通企业的id
     */
    public static final String HOME_COMMUNICATE_COMPANY_ID = "home_communicate_company_id";
    /**
     * 沟通企业的名字
     */
    public static final String HOME_COMMUNICATE_COMPANY_NAME = "home_communicate_company_name";
    /**
     * 沟通企业的logo
     */
    public static final String HOME_COMMUNICATE_COMPANY_LOGO = "home_communicate_company_logo";
    /**
     * 首页个人操作手册需要保存的数据
     */
    public static final String HOME_PERSON_COPERATION_MANUAL = "home_person_operation_manual";
    /**
     * 首页审批企业的id
     */
    public static final String HOME_APPROVAL_COMPANY_ID = "home_approval_company_id";
    /**
     * 首页审批企业名称
     */
    public static final String HOME_APPROVAL_COMPANY_NAME = "home_approval_company_name";
    /**
     * 是否设置密码
     */
    public static final String IS_SET_LOGIN_PWD = "is_find_login_pwd";

    /**
     * 是否设置签署密码（印章密码）
     */
    public static final String IS_SET_SIGN_PWD = "is_set_sign_pwd";

    /**
     * 发送者昵称
     */
    public static final String SEND_NAME = "send_name";

    public static final String BUSSINESS_TALK_USER_NAME = "bussiness_talk_user_name";
    public static final String BUSSINESS_TALK_USER_MOBILE = "bussiness_talk_user_mobile";

    /**
     * 照片上传的大小
     */
    public static final String SIGN_PHOTO_WIDTH = "sign_photo_width";
    /**
     * Height gets a key of its own next to the width key above, so the two dimensions are stored
     * and read separately.
     */
    public static final String SIGN_PHOTO_HEIGHT = "sign_photo_height";

    public static final String GOVERNMENT_COMPANYID = "government_companyId";

    /**
     * have no password and sign
     */
    public static final String IS_SET_SIGN_WAY = "is_set_sign_way";

    public static final String ONLINE_TODRAFT_COMPANY_ID ="online_to_draft_company_id";
    public static final String ONLINE_TODRAFT_COMPANY_NAME ="online_to_draft_company_name";
    /**
     * The constant name ends in MAIN_TYPE, but the stored key text is "online_to_draft_main_type".
     */
    public static final String ONLINE_TODRAFT_COMPANY_MAIN_TYPE ="online_to_draft_main_type";
    /**
     * 合同签约主类型
     */
    public static final String CONTRACT_LIST_MAIN_TYPE_ID ="contract_list_main_type_id";
    public static final String CONTRACT_LIST_MAIN_TYPE_NAME ="contract_list_main_type_name";
    /**
     * 主类型id
     */
    public static final String MAIN_TYPE_FILE_ISSUE_ID ="main_type_issue_id";
    /**
     * 主类型名称
     */
    public static final String MAIN_TYPE_FILE_ISSUE_NAME ="main_type_issue_name";
}
