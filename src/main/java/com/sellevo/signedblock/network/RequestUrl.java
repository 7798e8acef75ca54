/*
 * Holds the client's network constants as compile-time values: three base URLs, request paths for
 * account, company, seal, contract, approval, payment and file services, a header name with two
 * version strings, an IV and a public key, and the integer result codes a response may carry. As
 * interface fields every one is implicitly public, static and final, so nothing here holds state
 * or needs calls in any order. Paths carry no host, and pairing a path with a base URL is left to
 * the code that builds each request. The compiler copies these constants into each user, so
 * changing a value means rebuilding those users.
 */
package com.sellevo.signedblock.network;

public interface RequestUrl {
     /**
      * Each base URL ends in '/' and its path is only the root. Under standard relative URL
      * resolution, a path with a leading slash and one without therefore reach the same place. If
      * a base ever gains a deeper path, the slash-prefixed entries below would drop that path
      * while the others would keep it.
      */
     String BASE_URL = "https://app-backend.example/";
     /**
      * A host separate from BASE_URL. Nothing in this interface says which paths go to it; that
      * choice sits with callers.
      */
     String BASEURL_SHANGTANG = "https://v2-auth-api.visioncloudapi.com/";
     String BASEURL_PHP_CHAT = "https://chat-backend.example/";

    /**
     * Upload paths under the /zuul/ prefix. MULTIPART_UPLOAD_FILE_OLD below has neither that
     * prefix nor a leading slash, while UPLOAD_FILE_OLD keeps the prefix. So the old and new forms
     * differ in more than a version segment.
     */
    String MULTIPART_UPLOAD_FILE = "/zuul/api/file/v2/batchUpload";
    String UPLOAD_IMG_TO_PDF = "/zuul/api/file/v2/imgToPdf";
    String UPLOAD_WORD_TO_PDF = "/zuul/api/file/v2/wordToPdf";
    String UPLOAD_FILE = "/zuul/api/file/v2/upload";
    String MULTIPART_UPLOAD_FILE_OLD = "api/file/bacthFileUpload";
    String UPLOAD_FILE_OLD = "/zuul/api/file/upload";
    String GET_SIGN_DATE_INFO = "/api/file/getDateImg";
    String SEND_EMAIL = "api/file/sendEmail";
    /**
     * Also routed under /zuul/, unlike the other simplicitysign paths that follow.
     */
    String ADD_CONFERENCES_FILES = "/zuul/api/simplicitysign/addConferencesFiles";

    String GET_SIGN_OR_SEAL = "api/simplicitysign/searchEsealInfo";
    String ADD_COMPANY_STAFF = "api/simplicitysign/addCompanyUser";
    /**
     * Many endpoints come in pairs: a current entry, often a newXxx or v2 path, and an _OLD entry
     * with the earlier path. For example, newAddRoleUser here pairs with addRoleUser in
     * SET_ROLE_USER_OLD. Each is its own string, so moving a caller from one to the other means
     * changing which constant it references.
     */
    String SET_ROLE_USER = "api/simplicitysign/newAddRoleUser";
    String SET_ROLE_USER_OLD = "api/simplicitysign/addRoleUser";
    String SEAL_AUTH_TO_ROLE = "/api/simplicitysign/addSealUserList";
    String ADD_ROLE = "api/simplicitysign/newAddRole";
    String UPLOAD_HEAD_PORTRAIT = "/api/usercenter/modifyUserInfo";
    String GET_RESOURCE_CHECK_PERMISSION = "/api/simplicitysign/getUserResource";
    String ADD_ROLE_OLD = "api/simplicitysign/addRole";
    String DELETE_STAFF = "api/simplicitysign/delCompanyUser";
    String DELETE_ROLE = "api/simplicitysign/newDelRole";
    String DELETE_ROLE_OLD = "api/simplicitysign/delRole";
    String GET_COMPANY_USER_LIST = "api/simplicitysign/newGetCompanyUserList";
    String GET_COMPANY_USER_LIST_OLD = "api/simplicitysign/getCompanyUserList";
    String GET_ROLE_LIST = "api/simplicitysign/newGetRoleList";
    String GET_USUAL_SIGNATORY = "api/simplicitysign/contract/listCommonlyUsedUser";
    String ADD_SIGN = "api/simplicitysign/addSignature";
    String GET_ROLE_LIST_OLD = "api/simplicitysign/getRoleList";
    String GET_ROLE_USER_LIST = "api/simplicitysign/newGetRoleUserList";
    String GET_ROLE_USER_LIST_OLD = "api/simplicitysign/getRoleUserList";
    String DELETE_USER = "api/simplicitysign/delSealUser";
    String ADD_SEAL = "/api/simplicitysign/addSeal";
    String ADD_USER = "api/simplicitysign/addSealUser";
    String SET_ADMIN = "api/simplicitysign/addCompanyManages";
    String GET_COMPANY_COUNT = "api/simplicitysign/getCompanyCount";
    String AUTH_HISTORY = "api/simplicitysign/getfileToAuth";
    String UPDATE_FILE_AUTH = "api/simplicitysign/updatefileToAuth";
    String GET_USER = "api/simplicitysign/getSealUser";
    String GET_SEAL_LIST = "/api/simplicitysign/listSeal";
    String AUTH_ONLINE_CODE = "api/usercenter/getOnlineVerificationCode";
    /**
     * The older approval-flow family. The _NEW entries further down use the /approval/ sub-path
     * and different action names, so they are not drop-in path swaps.
     */
    String ADD_APPROVAL_FLOW = "api/simplicitysign/addApprovalFlow";
    String EDIT_APPROVAL_FLOW = "api/simplicitysign/addFlowRole";
    String DEL_APPROVAL_FLOW = "api/simplicitysign/delApprovalFlow";
    /**
     * Payment actions live under api/payment/, a separate service segment from the
     * api/simplicitysign/ majority, even though they are joined to a base URL the same way.
     */
    String AGREE_INVITE_AGENCY = "api/payment/agreeInvitation";
    String ALIPAY_IOFO = "api/payment/alipay";
    String SEND_INVITE_AGENCY = "api/payment/launchInvitation";
    String SEARCH_USER_AGENCY = "api/payment/searchUser";
    String PAY_PWD = "api/payment/setPayPwd";
    String GET_APPROVAL_FLOW_LIST = "api/simplicitysign/getApprovalFlowList";
    String HAVE_BALANCE = "api/simplicitysign/isBalance";
    String CHECK_PAY_PWD_STATUS = "api/payment/checkPayPwdStatus";
    String BALANCE_PAY_IOFO = "api/payment/balancepay";
    String CHANGE_LEGAL_PEOPLE = "/api/simplicitysign/changeLegalPeople";
    String WECHAT_PAY_IOFO = "api/payment/weixin";
    /**
     * The only path under the api/attence/ segment.
     */
    String SEARCH_PERSONAL_CLOCK_INFO_RECORDS_LIST = "api/attence/searchPersonalClockInRecords";
    String REST_PAY_PWD = "api/payment/restPayPwd";
    String LEGAL_PEOPLE_ID = "api/payment/getCorporationId";
    String COMMIT_ENTERPRISE = "api/simplicitysign/saveOrUpdateCompanyInfo";
    String COMMIT_ID_CARD = "api/simplicitysign/saveOrUpdateIdCard";
    String COMMIT_MANUAL_CHECK = "api/simplicitysign/auditingAdd";
    String FACE_RESULT = "api/simplicitysign/saveOrUpdateViVo";
    String SIGN_FACE_RESULT = "api/simplicitysign/faceAuth";
    String GET_SYSTEM_MESSAGE = "/api/usercenter/main";
    String SET_OR_UPDATE_SIGN_PWD = "api/usercenter/conPwdUpdate";
    String CHECK_OUT_SIGN_PWD = "api/usercenter/conPwdCheckout";
    String DELETE_CONTRACT = "api/simplicitysign/delContract";
    /**
     * Unlike its neighbours, this is a bare segment with no api/ prefix and no service name, so it
     * lands directly under whichever base it is joined to.
     */
    String QUERY_KEYWORD_SELECT = "keyWordSelect";
    String CONTRACT_LIST = "/api/simplicitysign/contract/sealingList";
    /**
     * v2 counterpart of CONTRACT_LIST. Both strings exist side by side, and only the one a caller
     * references is requested.
     */
    String CONTRACT_LIST_NEW = "/api/simplicitysign/contract/v2/sealingList";
    String CONTARCT_DETAIL = "/api/simplicitysign/contract/contractInfo";
    String CONTRACT_DUMP_EMAIL = "api/simplicitysign/contract/sendEmail";
    String CHECK_SIGN = "/api/simplicitysign/contract/checkSign";
    String CANCLE_CONTRACT_TEMPLATE = "/api/certificate/contract/template/collection/delContractTemplate";
    String COLECT_CONTRACT_TEMPLATE = "/api/certificate/contract/template/collection/addContractTemplate";
    String CONTRACT_TEMPLATE_COLECT_LIST = "/api/certificate/contract/template/collection/getContractTemplateCollectionPages";
    /**
     * The contract-template paths sit under /api/certificate/ rather than /api/simplicitysign/.
     */
    String CONTRACT_TEMPLATE_DETAIL = "/api/certificate/contract/template/getContractTemplateDetail";
    String CONTRACT_COUNT = "api/simplicitysign/querySealingCount";
    String GET_CONTRACT_COUNT = "api/simplicitysign/contract/getContractCount";
    String CONTRACT_TEMPLATE_TAB_LIST = "/api/certificate/contract/template/type/getCommonView";
    String CONTRACT_TEMPLATE_LIST = "/api/certificate/contract/template/getContractTemplatePages";
    String HANDLE_SEALING = "api/simplicitysign/contract/handleSealing";
    String CONTRACT_DELETE_FOLDER = "api/simplicitysign/deleteFolder";
    String CONTRACT_ADD_FOLDER = "api/simplicitysign/addFolder";
    String CONTRACT_LIST_FOLDER = "api/simplicitysign/listFolder";
    String CHANGE_CONTRACT_LIST_NAME = "api/simplicitysign/updateSealing";
    String MOVE_CONTRACT_FOLDER = "api/simplicitysign/moveFolder";
    String GET_FUNC_PERMISS_BY_USER_ID = "/api/simplicitysign/func/permission/getFuncPermissByUserId";
    String UPDATE_CONTRACT_FOLDER = "api/simplicitysign/updateFolder";
    String QUERY_CONTRACT_LIST = "api/simplicitysign/listFolderSealing";
    String QUERY_CONTRACT_DETAIL = "api/simplicitysign/getSealingDetail";
    String SEARCH_CONTRACT = "api/simplicitysign/querySearchSealingList";
    String SEAL_LIST = "api/simplicitysign/getUserESeal";
    String DELETE_COMMONY_SIGN_USER = "api/simplicitysign/contract/delCommonlyUsedUser";
    String ADD_PERSON_SIGN = "api/simplicitysign/searchUser";
    /**
     * PERMISSION_SETTING_LIST below holds exactly the same path. The two are independent
     * constants, so editing one leaves the other pointing at the old path.
     */
    String SEAL_AUTH_ROLE_LIST = "api/simplicitysign/getCompanySearlUserList";
    String ADD_CERTIFICATE_SIGN = "api/simplicitysign/searchCompany";
    String PERMISSION_SETTING_LIST = "api/simplicitysign/getCompanySearlUserList";
    String OTHER_PART_LIST = "api/simplicitysign/getAuthUserList";
    String SIGN_LIST = "api/simplicitysign/getSignature";
    String SIGN_STATUS = "api/simplicitysign/getMyPackageCount";
    String QUERY_AUDIT_STATUS = "api/simplicitysign/auRecord";
    String GENERATE_SIGNATURE_PDF = "api/simplicitysign/contract/generateElectronicSignature";
    String PACKAGE_LIST = "api/payment/getPackageList";
    String APPROVAL_CONTRACT = "api/simplicitysign/approveSealing";
    String UPDATE_PAY_PWD = "api/payment/updatePayPwd";
    String BUY_ORDER = "api/payment/addOrder";
    String AUTH_ON_OR_AUTH_BACK = "api/simplicitysign/getAuthFile";
    String FEEDBACK = "api/usercenter/opinions";
    String MONEY_CONVERT = "api/payment/moneyConvert";
    String MY_PACKAGE = "api/payment/getMyPackage";
    String VERSION_UPDATE = "api/usercenter/getAppUpgrade";
    String LOGIN = "api/usercenter/login";
    String FILE_AUTH = "api/simplicitysign/fileToAuth";
    String DRAFT_CONTRACT = "/api/certificate/draftingDocuments";
    String LOGOUT = "api/usercenter/logout";
    String REGISTER = "api/usercenter/register";
    String RUSH_SIGN = "api/simplicitysign/rushSealing";
    String COMMIT_WAIT_ME_SIGN = "api/simplicitysign/doSealing";
    String AUTH_CODE = "api/usercenter/getVerificationCode";
    String INVITE_CODE = "api/usercenter/validationInvitationCode";
    String NEW_PASSWORD = "api/usercenter/updatePassword";
    String CHECK_PAY_PWD = "api/payment/checkPayPwdConsistent";
    String LOCATION = "api/simplicitysign/addUserAddress";
    /**
     * Version labels are kept as strings, not numbers. String.equals matches exact text only, so
     * "2.0" would not equal SUBVERSION_2_0_0.
     */
    String OLD_SUBVERSION = "1.0";
    String SUBVERSION_2_0_0 = "2.0.0";
    /**
     * Only a header name. The values sent under it are not fixed in this interface.
     */
    String HEADER_KEY = "url_type";
    String LIST_POST_USER = "/api/simplicitysign/listPostUser";
    /**
     * Sixteen decimal digits, which encode to 16 bytes in ASCII or UTF-8, the IV length a 128-bit
     * block cipher such as AES expects. Being a constant, the same value ships in every build.
     */
    String IV_PARAMETER = "1571925183403747";
    String SEAL_DETAIL = "/api/simplicitysign/sealDetail";
    String HOME_DESKTOP = "/api/simplicitysign/getResources";
    String USER_INFO = "api/usercenter/getUserInfo";
    String COMMIT_WAIT_PROCESS = "api/simplicitysign/doHandle";
    String COMMIT_ALL_SEAL_DATA = "/api/simplicitysign/contract/sendSealing";
    /**
     * Hexadecimal text rather than raw bytes. A user must hex-decode it, two characters per byte,
     * before giving it to a crypto API. Because it is compiled into the client, replacing it means
     * shipping a new build.
     */
    String PUBLIC_KEY = "0402F96C2673B31E0F66FFD582B3EF61D00DD664241580DEB0131165070704EB3975959A4E18E1C796B5DD6254DEDF2B59416E31EDAC2DB1044195C512AF60D8C5";
    String STAFF_INFO_SETTING = "/api/simplicitysign/companySet";
    String MY_ORDER = "api/payment/getOrderList";
    String ALL_CONTRACT_COUNT = "api/simplicitysign/queryAllSealingCount";
    /**
     * Same path as HOME_DESKTOP. The two names resolve to one endpoint but are edited separately.
     */
    String HOME_LIST = "/api/simplicitysign/getResources";
    String CHOOSE_SEAL_LIST = "api/simplicitysign/contract/listAvailableSeal";
    /**
     * Newer approval-flow actions under /approval/. ADD_APPROVAL_FLOW_NEW uses
     * operatingApprovalFlow, while EDIT_APPROVAL_FLOW_NEW uses operating.
     */
    String DEL_APPROVAL_FLOW_NEW = "/api/simplicitysign/approval/delApprovalFlow";
    String EDIT_APPROVAL_FLOW_NEW = "/api/simplicitysign/approval/operating";
    String ADD_APPROVAL_FLOW_NEW = "/api/simplicitysign/approval/operatingApprovalFlow";
    String CHANGE_SEAL_DATA = "/api/simplicitysign/modifySeal";
    String SEND_ACTIVITY_INVITE = "api/paperless/shareAvtivity";
    String SEL_TAKE_PART_IN_ACTIVITY_INFO="/api/paperless/particiPants";
    String SIGNIN_PEOPLE_LIST_IMAGE_SEAL="/api/paperless/signActivity";
    String CONTRACT_TYPE_EMPTY = "api/simplicitysign/queryThreeCategoriesSealingCount";
    String GET_SEAL_TYPES = "/api/simplicitysign/getSealTypes";
    String DELATE_SEAL = "/api/simplicitysign/delSeal";
    String INITIATE_BUSSINESS_TALK = "/api/certificate/addNegotiation";
    String JOB_LIST = "/api/certificate/jobList";
    String MODIFY_JOB = "/api/certificate/modifyJob";
    String GO_TO_SIGN_SETTING_PAGE_SUBMIT = "/api/certificate/saveJob";
    String QUERY_MSG_LIST = "api/simplicitysign/queryMessageList";
    String SET_MESSAGE_STATUS = "api/simplicitysign/setMessage";
    String READ_POST = "/api/simplicitysign/readPost";
    String CERTIFICATE_INFO = "/api/simplicitysign/getAuthenticationInfo";
    String TASK_PROOF_REPORT = "/api/simplicitysign/task/taskExReport";
    String APPROVAL_PROOF_REPORT = "/api/simplicitysign/approval/exReport";
    String GENERATE_APPROVAL_PDF = "/api/simplicitysign/approval/generateApprovalPDF";
    String APPROVAL_MAIN_LIST = "/api/simplicitysign/approval/approvals";
    String APPROVAL_CHECK_SIGN = "/api/simplicitysign/approval/checkSign";
    String APPROVAL_PROCESS = "/api/simplicitysign/approval/approvalProcess";
    String AUTH_NOT_LEGAL_PERSON = "/api/simplicitysign/authNotLegalPerson";
    String SET_ADMIN_APPROVAL = "/api/simplicitysign/operationMgr";
    /**
     * Starting a seal application goes through the approval sub-path, the same service as the
     * other /approval/ entries around it.
     */
    String SEAL_APPLY_FOR = "/api/simplicitysign/approval/initiateApproval";
    String NOT_LEGAL_COMMIT_COMPANY_INFO = "/api/simplicitysign/submitLegalPersonData";
    String SUBMIT_INVITE_FRIENT = "/api/simplicitysign/updateConferencesUser";
    String GET_ATTACTH_FILE = "/api/simplicitysign/getFileEnclosure";
    String APPROVAL_PROCESS_PROGRESS = "/api/simplicitysign/approval/getApprovalProcess";
    String SET_CONTRACT_HAVE_READ = "api/simplicitysign/contractIsRead";
    String GET_APPROVAL_FLOW_ROLE = "/api/simplicitysign/approval/getFlowRole";
    String APPROVAL_DETAIL = "/api/simplicitysign/approval/approvalDetail";
    String ADD_MGR_APPLY = "/api/simplicitysign/addMgrApply";
    String ADD_EXECUTOR = "/api/simplicitysign/approval/addExecutor";
    String DELETE_EXECUTOR = "/api/simplicitysign/approval/delExecutor";
    String CONFIRM_CONTRACT_MSG = "/api/simplicitysign/handleDocuments";
    String REVOKE_APPROVAL = "/api/simplicitysign/approval/withdrawApproval";
    String APPROVAL_REJECT = "/api/simplicitysign/approval/reject";
    String HANDLE_APPROVAL = "/api/simplicitysign/approval/handleApproval";
    String UNVIEWED_LIST = "/api/simplicitysign/readList";
    /**
     * Department listing is the only path under the api/compysys/ segment.
     */
    String GET_DEPART_LIST = "api/compysys/groupDepartList";
    String MODIFY_APPROVAL_FOLW = "/api/simplicitysign/approval/modifyApprovalFlow";
    String FILTER_APPROVAL_TYPE = "/api/simplicitysign/approval/approvalTypeAll";
    String SET_NOTIFY = "api/usercenter/messageSet";
    /**
     * Same endpoint as NEW_PASSWORD, the one that sets the login password.
     */
    String SET_LOGIN_PWD = "api/usercenter/updatePassword";
    String CANCLE_COMPANY_AUTH = "/api/simplicitysign/cancelCompanyAuth";
    String SIGN_PWD_SMS_CODE_SELECT = "api/usercenter/vcodeSelect";
    String CHECK_USER_TALK_TOKEN = "api/usercenter/checkUserTalkToken";
    String SET_SIGN_AND_SEAL = "api/simplicitysign/setSeal";
    String SIGN_PROCESS = "api/simplicitysign/getSealingProcess";
    String SIGN_MAIN = "api/simplicitysign/getSealingBody";
    /**
     * A contract-level path, distinct from the approval and task proof-report paths
     * TASK_PROOF_REPORT and APPROVAL_PROOF_REPORT.
     */
    String BLOCK_PROOF = "api/simplicitysign/contract/proof";
    String ADD_OR_DELETE_USER_FUNCTIONS = "/api/simplicitysign/funcToUser/saveOrUpdateList";
    String AUTH_USER_FUNCTIONS_LIST = "/api/simplicitysign/funcToUser/list";
    String ADD_OR_UPDATE_ROLE_FUNC_PERMISSION = "/api/simplicitysign/func/permission/addOrUpdateRoleFuncPermission";
    String GET_ROLE_PERMISSION_BY_ROLE_ID = "/api/simplicitysign/func/permission/getRolePermissionByRoleId";
    String CLOSE_BUY_BUTTON = "/api/usercenter/closeBuyButton";
    String CANCLE_ACCOUNT = "api/usercenter/cancelAccount";
    String SAVE_DRAFT = "api/simplicitysign/saveDraft";
    String COMPANY_AUTH = "/api/simplicitysign/companyAuth";
    String AGREE_ENTRY_APPLY = "/api/simplicitysign/confirmCompany";
    String BIND_BUSINESS_CONTRACT = "/api/simplicitysign/bindContract";
    String POST_REMINDER = "/api/simplicitysign/postReminder";
    /**
     * Current counterpart of GET_APPROVAL_FLOW_LIST. It has a different action name
     * (approvalFlows) and sits under /approval/.
     */
    String GET_APPROVAL_FLOW_LIST_NEW = "/api/simplicitysign/approval/approvalFlows";
    String CHECK_SEALING_SMS_CODE = "api/simplicitysign/contract/checkSealingSmsCode";
    String CONVERT_PDF_BY_PARAMS = "/api/simplicitysign/convertPdfByParams";
    String GET_IN_KIND_LOG = "/api/simplicitysign/getInKindLog";
    String BIND_COMPANY_MOBILE = "/api/simplicitysign/bindCompanyMobile";
    String RUSH_SIGN_NEW = " /api/simplicitysign/v2/rushSealing";
    String CONTRACT_HISTORY_LIST = "/api/certificate/getHistoryFiles";
    String SEL_CONTRACT_TEMPLATE_LIST = "/api/simplicitysign/listContractTemplate";


    /**
     * Add, unbind and bind actions for in-kind records. GET_IN_KIND_LOG above reads the log these
     * entries write to by name.
     */
    String ADD_IN_KIND_LOG="/api/simplicitysign/addInKindLog";
    String UNTIE_IN_KIND="/api/simplicitysign/untieInKind";
    String BIND_IN_KIND="/api/simplicitysign/bindInKind";


    /**
     * Result codes are plain ints, not an enum, so any int from a response can be compared against
     * them. As compile-time constants they can also be switch case labels. All eleven values are
     * distinct: success is 200, general errors are 1 and 2, token expiry is -1, busy is 9999, and
     * service-specific cases use five- or seven-digit numbers.
     */
    int CODE_SYSTEM_ERROR = 2;
    /**
     * Success is 200, the HTTP OK value. Code that tests for success must compare against this
     * value rather than against zero.
     */
    int CODE_SUCCESS = 200;
    int CODE_PARAMETOR_ERROR = 1;
    /**
     * The only negative code here. EXPIRATION_LOGIN_STATUS is a separate value, so handling one
     * does not cover the other.
     */
    int CODE_TOKEN_EXPIRED = -1;
    /**
     * Kept apart from CODE_SYSTEM_ERROR, so a retry path keyed on 9999 does not catch 2.
     */
    int CODE_SYSTEM_BUSY = 9999;//系统繁忙,此时请开发者稍候再试

    /**
     * 用户在线状态长时间未操作
     */
    int EXPIRATION_LOGIN_STATUS = 1000005;

    /**
     * 不在提现时间范围内
     */
    int NOT_IN_TIME_WITHDRAWAL = 90012;

    /**
     * 用户身份证信息没有录入
     */
    int USER_IDCARD_EMPTY = 1200004;
    /**
     * A separate value, 1200003, one below USER_IDCARD_EMPTY. A comparison against either constant
     * never matches the other.
     */
    int USER_IDCARD_EMPTY2 = 1200003;

    /**
     * 没有设置签署时间
     */
    int NOT_SET_CLOCK = 1800030;

    /**
     * 没有设置密码
     */
    int NOT_SET_SIGN_PWD = 1800009;


}
