/*
 * Declares the app's HTTP API as a Retrofit service interface, which Retrofit turns into an
 * implementation at runtime. Every method is a POST that returns an RxJava Observable, and almost
 * all of them wrap their payload in BaseResponse. Most calls send a GlobalBody as the request
 * body, while others pass @Query/@QueryMap values or multipart parts for uploads. Paths that begin
 * with "/" resolve from the host root and ignore any path on the base URL; the rest are resolved
 * relative to the base URL. Several methods share one path but declare different result types, so
 * the same reply is parsed into whichever bean the caller picked.
 */
package com.sellevo.signedblock.network;

import com.sellevo.signedblock.base.BaseResponse;
import com.sellevo.signedblock.bean.AttachFilesResult;
import com.sellevo.signedblock.bean.HomeListResult;
import com.sellevo.signedblock.bean.ReadPeopleListResult;
import com.sellevo.signedblock.bean.common.AddPersonSignBean;
import com.sellevo.signedblock.bean.common.AlipayBean;
import com.sellevo.signedblock.bean.common.AllContractCountBean;
import com.sellevo.signedblock.bean.common.ApprovalCheckSignBean;
import com.sellevo.signedblock.bean.common.ApprovalProcessBean;
import com.sellevo.signedblock.bean.common.BalancePayBean;
import com.sellevo.signedblock.bean.common.BuyOrderBean;
import com.sellevo.signedblock.bean.common.CertificateBean;
import com.sellevo.signedblock.bean.common.CheckSignBean;
import com.sellevo.signedblock.bean.common.CheckUseSealPermissionBean;
import com.sellevo.signedblock.bean.common.ContractCount;
import com.sellevo.signedblock.bean.common.ContractCountBean;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.bean.common.ContractListParentBean;
import com.sellevo.signedblock.bean.common.LastAuditRecordBean;
import com.sellevo.signedblock.bean.common.LaunchSignSuccessBean;
import com.sellevo.signedblock.bean.common.MessageListBean;
import com.sellevo.signedblock.bean.common.MyOrderBean;
import com.sellevo.signedblock.bean.common.MyPackageBean;
import com.sellevo.signedblock.bean.common.OCRBean;
import com.sellevo.signedblock.bean.common.PackageListBean;
import com.sellevo.signedblock.bean.common.ReturnUserBean;
import com.sellevo.signedblock.bean.common.SealListBean;
import com.sellevo.signedblock.bean.common.SelContractTemplateListBean;
import com.sellevo.signedblock.bean.common.SelectFileApprovalProcessListBean;
import com.sellevo.signedblock.bean.common.SetUserBean;
import com.sellevo.signedblock.bean.common.SignDateInfoBean;
import com.sellevo.signedblock.bean.common.SignListBean;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.bean.common.SignOrSealListBean;
import com.sellevo.signedblock.bean.common.SignStatusBean;
import com.sellevo.signedblock.bean.common.UploadFamilyFileBean;
import com.sellevo.signedblock.bean.common.UploadFileBean;
import com.sellevo.signedblock.bean.common.UserBean;
import com.sellevo.signedblock.bean.common.UsualSignatoryListBean;
import com.sellevo.signedblock.bean.common.VersionBean;
import com.sellevo.signedblock.bean.common.WechatPayBean;
import com.sellevo.signedblock.bean.contract.ContractApprovalListBean;
import com.sellevo.signedblock.bean.contract.ContractApprovalListDetailBean;
import com.sellevo.signedblock.bean.organization.DepartBean;
import com.sellevo.signedblock.bean.result.ApprovalBlockProofResult;
import com.sellevo.signedblock.bean.result.ApprovalDetailResult;
import com.sellevo.signedblock.bean.result.ApprovalProcessProgressList;
import com.sellevo.signedblock.bean.result.AuthHistoryResult;
import com.sellevo.signedblock.bean.result.BlockProofResult;
import com.sellevo.signedblock.bean.result.ContractFolderList;
import com.sellevo.signedblock.bean.result.ContractTemplateListResult;
import com.sellevo.signedblock.bean.result.ContractTypeEmptyResult;
import com.sellevo.signedblock.bean.result.EquipmentPositionBean;
import com.sellevo.signedblock.bean.result.HomeSystemMessageBean;
import com.sellevo.signedblock.bean.result.LoginImRequestParamResult;
import com.sellevo.signedblock.bean.result.OtherPartResult;
import com.sellevo.signedblock.bean.result.SetContractTrackingBean;
import com.sellevo.signedblock.bean.result.SignInParticipantsResult;
import com.sellevo.signedblock.bean.result.UnviewedListResult;
import com.sellevo.signedblock.bean.result.business_negotiation.ContractHistoryFileList;
import com.sellevo.signedblock.bean.result.business_negotiation.ContractTemplateDetailResult;
import com.sellevo.signedblock.bean.result.business_negotiation.InitiateBusinessTalkResult;
import com.sellevo.signedblock.bean.seal.SealDetailsBean;
import com.sellevo.signedblock.bean.seal.SealTypesBean;
import com.sellevo.signedblock.bean.setting.ApprovalFlowBean;
import com.sellevo.signedblock.bean.setting.AuthUserFunctionBean;
import com.sellevo.signedblock.bean.setting.DraftListBean;
import com.sellevo.signedblock.bean.setting.FuncPermissByUserIdBean;
import com.sellevo.signedblock.bean.setting.PermissionSettingBean;
import com.sellevo.signedblock.bean.setting.RoleBean;
import com.sellevo.signedblock.bean.setting.RoleMemberBean;
import com.sellevo.signedblock.bean.setting.StaffBean;
import com.sellevo.signedblock.body.GlobalBody;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 功能描述：所有接口定义
 */
public interface RequestMethod {


    /**
     * 获取验证码
     */
    @POST("api/usercenter/getVerificationCode")
    Observable<BaseResponse<Object>> authCode(@Body GlobalBody object);

    /**
     * Posts the GlobalBody to getOnlineVerificationCode. It has the same shape as authCode just
     * above, which posts to getVerificationCode, so a caller picks between them by endpoint only.
     * The payload type is Object, so no bean is bound and callers can only rely on what
     * BaseResponse itself carries. The path has no leading slash, so it is appended to the base
     * URL's own path. Unlike login and versionUpdate, it sends no CONNECT_TIMEOUT, READ_TIMEOUT or
     * WRITE_TIMEOUT headers.
     */
    @POST("api/usercenter/getOnlineVerificationCode")
    Observable<BaseResponse<Object>> authOnlineCode(@Body GlobalBody object);

    /**
     * 校验邀请码接口
     */
    @POST("api/usercenter/validationInvitationCode")
    Observable<BaseResponse<Object>> inviteCode(@Body GlobalBody object);

    /**
     * 登录接口
     */
    @Headers({
            "CONNECT_TIMEOUT:8",
            "READ_TIMEOUT:8",
            "WRITE_TIMEOUT:8"
    })
    @POST("api/usercenter/login")
    Observable<BaseResponse<UserBean>> login(@Body GlobalBody object);

    /**
     * 注册
     */
    @POST("api/usercenter/register")
    Observable<BaseResponse<UserBean>> register(@Body GlobalBody object);

    /**
     * 短信验证码 修改密码
     */
    @POST("api/usercenter/updatePassword")
    Observable<BaseResponse<Object>> newPassword(@Body GlobalBody object);

    /**
     * 设置登录密码
     */
    @POST("api/usercenter/updatePassword")
    Observable<BaseResponse<Object>> setLoginPwd(@Body GlobalBody object);

    /**
     * 判断版本更新接口
     */
    @Headers({
            "CONNECT_TIMEOUT:8",
            "READ_TIMEOUT:8",
            "WRITE_TIMEOUT:8"
    })
    @POST("api/usercenter/getAppUpgrade")
    Observable<BaseResponse<VersionBean>> versionUpdate(@Body GlobalBody object);

    /**
     * 退出登录
     */
    @POST("api/usercenter/logout")
    Observable<BaseResponse<Object>> logout(@Body GlobalBody object);

    /**
     * 注销账号
     */
    @POST("api/usercenter/cancelAccount")
    Observable<BaseResponse<Object>> cancleAccount(@Body GlobalBody object);

    /**
     * 获取个人用户信息
     */
    @POST("api/usercenter/getUserInfo")
    Observable<BaseResponse<UserBean>> userInfo();

    /**
     * 反馈意见接口
     */
    @POST("api/usercenter/opinions")
    Observable<BaseResponse<Object>> feedback(@Body GlobalBody object);

    /**
     * 消息通知设置
     */
    @POST("api/usercenter/messageSet")
    Observable<BaseResponse<Object>> setNotifySetting(@Body GlobalBody object);

    /**
     * 获取我的印章列表
     */
    @POST("api/simplicitysign/getUserESeal")
    Observable<BaseResponse<List<SealListBean>>> sealList();

    /**
     * 获取签名界面信息
     */
    @POST("api/simplicitysign/getSignature")
    Observable<BaseResponse<List<SignListBean>>> signList();

    /**
     * 添加签名
     */
    @POST("api/simplicitysign/addSignature")
    Observable<BaseResponse<Object>> addSign(@Body GlobalBody object);

    /**
     * 设置印章类型接口
     */
    @POST("api/simplicitysign/setSeal")
    Observable<BaseResponse<Object>> setSignAndSeal(@Body GlobalBody object);

    /**
     * 获取合同各分类数量
     */
    @POST("api/simplicitysign/queryAllSealingCount")
    Observable<BaseResponse<AllContractCountBean>> getAllContractCount(@Body GlobalBody object);

    /**
     * 获取合同数量统计
     */
    @POST("api/simplicitysign/querySealingCount")
    Observable<BaseResponse<ContractCountBean>> contractCount(@Body GlobalBody object);

    /**
     * 印章、签名列表接口
     */
    @POST("api/simplicitysign/searchEsealInfo")
    Observable<BaseResponse<List<SignOrSealListBean>>> getSignOrSealList(@Body GlobalBody object);

    /**
     * 可用印章列表
     */
    @POST("api/simplicitysign/contract/listAvailableSeal")
    Observable<BaseResponse<List<SignOrSealListBean>>> selectTheSealList(@Body GlobalBody object);

    /**
     * 更改合同名称
     */
    @POST("api/simplicitysign/updateSealing")
    Observable<BaseResponse<Object>> changeContractListName(@Query("id") String id, @Query("contractName") String contractName);

    /**
     * 合同签章签署接口
     */
    @POST("api/simplicitysign/contract/handleSealing")
    Observable<BaseResponse<Object>> handleSealing(@Body GlobalBody object);

    /**
     * 待印合同列表接口
     */
    @POST("/api/simplicitysign/contract/v2/sealingList")
    Observable<BaseResponse<ContractListParentBean>> getContractListNew(@Body GlobalBody object);

    /**
     * 删除合同
     */
    @POST("api/simplicitysign/delContract")
    Observable<BaseResponse<Object>> deleteContract(@Body GlobalBody object);

    /**
     * 保存草稿
     */
    @POST("api/simplicitysign/saveDraft")
    Observable<BaseResponse<Object>> saveDraft(@Body GlobalBody object);

    /**
     * 设置合同已读
     */
    @POST("api/simplicitysign/contractIsRead")
    Observable<BaseResponse<Object>> setContractHaveRead(@Body GlobalBody object);

    /**
     * 添加印章接口
     */
    @POST("/api/simplicitysign/addSeal")
    Observable<BaseResponse<Object>> addSeal(@Body GlobalBody object);

    /**
     * 删除印章
     */
    @POST("/api/simplicitysign/delSeal")
    Observable<BaseResponse<Object>> deleteSeal(@Body GlobalBody object);

    /**
     * 印章详情
     */
    @POST("/api/simplicitysign/sealDetail")
    Observable<BaseResponse<SealDetailsBean>> sealDetail(@Body GlobalBody object);

    /**
     * 获取印章使用类型下拉框接口
     */
    @POST("/api/simplicitysign/getSealTypes")
    Observable<BaseResponse<List<SealTypesBean>>> getSealTypes(@Body GlobalBody object);

//    ================================== 授权 START ==================================

    /**
     * 获取授权页面信息列表接口
     */
    @POST("api/simplicitysign/getCompanySearlUserList")
    Observable<BaseResponse<List<PermissionSettingBean>>> getPermissionSettingList(@Body GlobalBody object);

    /**
     * 通过印章ID获取授权过的人员列表
     */
    @POST("api/simplicitysign/getCompanySearlUserList")
    Observable<BaseResponse<List<StaffBean>>> getSealAuthToRoleList(@Body GlobalBody object);


    /**
     * 获取在公司内的用户列表
     */
    @POST("api/simplicitysign/newGetCompanyUserList")
    Observable<BaseResponse<List<StaffBean>>> getCompanyUserList(@Body GlobalBody object);


    /**
     * 授权接口
     */
    @POST("api/simplicitysign/addSealUser")
    Observable<BaseResponse<ReturnUserBean>> addUser(@Body GlobalBody object);

    /**
     * 取消授权接口
     */
    @POST("api/simplicitysign/delSealUser")
    Observable<BaseResponse<Object>> deleteUser(@Body GlobalBody object);

    /**
     * 获取印章授权用户
     */
    @POST("api/simplicitysign/getSealUser")
    Observable<BaseResponse<List<SetUserBean>>> getUser(@Body GlobalBody object);

    /**
     * 获取设置的角色列表接口
     */
    @POST("api/simplicitysign/getRoleList")
    Observable<BaseResponse<List<RoleBean>>> getRoleListOld(@Body GlobalBody object);

    /**
     * 获取角色的人员列表接口
     */
    @POST("api/simplicitysign/getRoleUserList")
    Observable<BaseResponse<List<RoleMemberBean>>> getRoleMemberListOld(@Body GlobalBody object);

    /**
     * 获取公司用户列表接口
     */
    @POST("api/simplicitysign/getCompanyUserList")
    Observable<BaseResponse<List<StaffBean>>> getCompanyUserListOld(@Body GlobalBody object);

    /**
     * 获取公司用户列表接口
     */
    @POST("api/simplicitysign/getCompanyUserList")
    Observable<BaseResponse<List<AddPersonSignBean>>> getCompanyUserListOld2(@Body GlobalBody object);

    /**
     * 获取公司用户列表接口
     */
    @POST("api/simplicitysign/getCompanyUserList")
    Observable<BaseResponse<List<DraftListBean>>> getCompanyUserListOld3(@Body GlobalBody object);

    /**
     * 添加角色成员接口
     */
    @POST("api/simplicitysign/addRoleUser")
    Observable<BaseResponse<Object>> setRoleMemberListOld(@Body GlobalBody object);

    /**
     * 删除角色
     */
    @POST("api/simplicitysign/delRole")
    Observable<BaseResponse<Object>> deleteRoleOld(@Body GlobalBody object);

    /**
     * 添加角色
     */
    @POST("api/simplicitysign/addRole")
    Observable<BaseResponse<Object>> addRoleOld(@Body GlobalBody object);
//    =========================== 授权 END ==================================

    /**
     * 根据账号找回支付密码
     */
    @POST("api/payment/restPayPwd")
    Observable<BaseResponse<Object>> restPayPwd(@Body GlobalBody object);

    /**
     * 修改支付密码
     */
    @POST("api/payment/updatePayPwd")
    Observable<BaseResponse<Object>> updatePayPwd(@Body GlobalBody object);

    /**
     * 设置支付密码
     */
    @POST("api/payment/setPayPwd")
    Observable<BaseResponse<Object>> payPwd(@Body GlobalBody object);

    /**
     * 修改性别 修改姓名 修改昵称 接口
     */
    @POST("/api/usercenter/modifyUserInfo")
    Observable<BaseResponse<UploadFileBean>> uploadSexStatus(@QueryMap Map<String, String> params);

    /**
     * 修改头像
     */
    @Headers({
            "CONNECT_TIMEOUT:120",
            "READ_TIMEOUT:120",
            "WRITE_TIMEOUT:120"
    })
    @Multipart
    @POST("/api/usercenter/modifyUserInfo")
    Observable<BaseResponse<UploadFileBean>> uploadHeadPortrait(@QueryMap Map<String, String> params, @Part MultipartBody.Part fileBody);

    /**
     * Sends one multipart part to the relative path httpfiles. It carries the same
     * url_type:shangtang header as identifyIdCardPhoto and identifyBusinessLicensePhoto, so any
     * code that routes on that header treats it like those OCR calls. The result is a bare
     * Observable<Object> rather than BaseResponse, so callers get the raw converted reply with no
     * status wrapper to check. It sends no 120-second timeout headers, unlike the other multipart
     * uploads in this interface.
     */
    @Headers("url_type:shangtang")
    @Multipart
    @POST("httpfiles")
    Observable<Object> testUploadFile(@Part MultipartBody.Part file);

    /**
     * 发送邮件
     */
    @POST("api/file/sendEmail")
    Observable<BaseResponse<Object>> dumpEmail(@Body GlobalBody object);

    /**
     * 合同发送邮件
     */
    @POST("api/simplicitysign/contract/sendEmail")
    Observable<BaseResponse<Object>> contractDumpEmail(@Body GlobalBody object);

    /**
     * 非法人上传执照接口
     */
    @Headers({
            "CONNECT_TIMEOUT:120",
            "READ_TIMEOUT:120",
            "WRITE_TIMEOUT:120"
    })
    @Multipart
    @POST("/api/simplicitysign/submitLegalPersonData")
    Observable<BaseResponse<UploadFileBean>> notLegalCommitEnterpriseInfo(@QueryMap Map<String, String> params,
                                                                          @Part MultipartBody.Part fileBuilder);

    /**
     * 上传图片转PDF
     */
    @Headers({
            "CONNECT_TIMEOUT:120",
            "READ_TIMEOUT:120",
            "WRITE_TIMEOUT:120"
    })
    @Multipart
    @POST("/zuul/api/file/v2/imgToPdf")
    Observable<BaseResponse<UploadFileBean>> uploadImgToPdf(@Part List<MultipartBody.Part> params);

    /**
     * 上传Word转PDF
     */
    @Headers({
            "CONNECT_TIMEOUT:120",
            "READ_TIMEOUT:120",
            "WRITE_TIMEOUT:120"
    })
    @Multipart
    @POST("/zuul/api/file/v2/wordToPdf")
    Observable<BaseResponse<UploadFileBean>> uploadWordToPdf(@Part List<MultipartBody.Part> params);

    /**
     * 上传单个文件接口
     */
    @Headers({
            "CONNECT_TIMEOUT:120",
            "READ_TIMEOUT:120",
            "WRITE_TIMEOUT:120"
    })
    @Multipart
    @POST("/zuul/api/file/v2/upload")
    Observable<BaseResponse<UploadFileBean>> uploadSingleFileNew(@Part MultipartBody.Part file);

    @Headers({
            "CONNECT_TIMEOUT:120",
            "READ_TIMEOUT:120",
            "WRITE_TIMEOUT:120"
    })
    @Multipart
    @POST("/zuul/api/file/upload")
    Observable<BaseResponse<UploadFileBean>> uploadSingleFileOld(@QueryMap Map<String, String> params,
                                                                 @Part MultipartBody.Part file);

    /**
     * 上传多个文件接口
     */
    @Headers({
            "CONNECT_TIMEOUT:120",
            "READ_TIMEOUT:120",
            "WRITE_TIMEOUT:120"
    })
    @Multipart
    @POST("/zuul/api/file/v2/batchUpload")
    Observable<BaseResponse<UploadFileBean>> batchUploadFile(@Part List<MultipartBody.Part> params);

    @Headers({
            "CONNECT_TIMEOUT:120",
            "READ_TIMEOUT:120",
            "WRITE_TIMEOUT:120"
    })
    @Multipart
    @POST("api/file/bacthFileUpload")
    Observable<BaseResponse<UploadFileBean>> batchUploadFileOld(@QueryMap Map<String, String> params,
                                                                @PartMap Map<String, RequestBody> file);

    /**
     * 获取签署日期图片信息
     */
    @POST("/api/file/getDateImg")
    Observable<BaseResponse<SignDateInfoBean>> getSignDateInfo();

    /**
     * 调用商汤科技身份证识别接口
     * 个人
     */
    @Headers("url_type:shangtang")
    @Multipart
    @POST("ocr/idcard/stateless")
    Observable<BaseResponse<OCRBean>> identifyIdCardPhoto(@Part MultipartBody.Part image);

    /**
     * 营业执照识别
     */
    @Headers("url_type:shangtang")
    @Multipart
    @POST("ocr/business_license/stateless")
    Observable<Object> identifyBusinessLicensePhoto(@Part MultipartBody.Part image);

    /**
     * 获取用户证书状态
     */
    @POST("/api/simplicitysign/getAuthenticationInfo")
    Observable<BaseResponse<List<CertificateBean>>> certificateInfo(@Body GlobalBody body);

    /**
     * 保存身份证信息
     */
    @POST("api/simplicitysign/saveOrUpdateIdCard")
    Observable<BaseResponse<Object>> commitIdCard(@Body GlobalBody object);

    /**
     * 上传材料审核接口
     */
    @POST("api/simplicitysign/saveOrUpdateViVo")
    Observable<BaseResponse<CertificateBean>> faceResult(@Body GlobalBody object);

    /**
     * 提交法人修改接口
     */
    @POST("/api/simplicitysign/changeLegalPeople")
    Observable<BaseResponse<Object>> changeLegalPeople(@Body GlobalBody object);

    /**
     * 添加手机接口
     */
    @POST("/api/simplicitysign/bindCompanyMobile")
    Observable<BaseResponse<Object>> bindCompanyMobile(@Body GlobalBody object);

    /**
     * 修改印章信息接口
     */
    @POST("/api/simplicitysign/modifySeal")
    Observable<BaseResponse<Object>> changeSealData(@Body GlobalBody object);

    /**
     * 生成电子签名pdf
     */
    @POST("api/simplicitysign/contract/generateElectronicSignature")
    Observable<BaseResponse<Object>> generateElectronicSignaturePdf(@Body GlobalBody object);

    /**
     * 消息获取列表
     */
    @POST("api/simplicitysign/queryMessageList")
    Observable<BaseResponse<MessageListBean>> queryMsgList(@Body GlobalBody object);


    /**
     * 同意邀请
     */
    @POST("api/payment/agreeInvitation")
    Observable<BaseResponse<Object>> agreeInviteAgency(@Body GlobalBody object);

    /**
     * 发起邀请
     */
    @POST("api/payment/launchInvitation")
    Observable<BaseResponse<Object>> sendInviteAgency(@Body GlobalBody object);

    /**
     * 搜索用户
     */
    @POST("api/payment/searchUser")
    Observable<BaseResponse<List<AddPersonSignBean>>> searchUserAgency(@Body GlobalBody object);

    /**
     * 查询法人
     */
    @POST("api/payment/getCorporationId")
    Observable<BaseResponse<Object>> getLegalPeopleId(@Query("id") String id);

    /**
     * 添加文件夹
     */
    @POST("api/simplicitysign/addFolder")
    Observable<BaseResponse<Object>> contractAddFolder(@Query("userId") String userId,
                                                       @Query("folderName") String folderName,
                                                       @Query("folderType") int folderType,
                                                       @Query("type") int type,
                                                       @Query("companyId") String companyId);

    /**
     * 查看文件夹
     */
    @POST("api/simplicitysign/listFolder")
    Observable<BaseResponse<List<ContractFolderList>>> contractListFolder(@Query("userId") String userId,
                                                                          @Query("folderType") int folderType,
                                                                          @Query("type") int type,
                                                                          @Query("companyId") String companyId,
                                                                          @Query("pageNo") int pageNo,
                                                                          @Query("pageSize") int pageSize);

    /**
     * 删除文件夹
     */
    @POST("api/simplicitysign/deleteFolder")
    Observable<BaseResponse<Object>> contractDeleteFolder(@Query("userId") String userId,
                                                          @Query("folderName") String folderName,
                                                          @Query("id") String id,
                                                          @Query("folderType") int folderType);

    /**
     * 修改文件夹
     */
    @POST("api/simplicitysign/updateFolder")
    Observable<BaseResponse<Object>> updateContractFolder(@Query("id") String id,
                                                          @Query("userId") String userId,
                                                          @Query("folderName") String folderName,
                                                          @Query("folderType") int folderType);

    /**
     * 移动文件夹
     */
    @POST("api/simplicitysign/moveFolder")
    Observable<BaseResponse<Object>> moveContractFolder(@Query("userId") String userId,
                                                        @Query("folderId") int folderId,
                                                        @Query("contractId") String contractId);

//    ================================== 支 付 START ===========================

    /**
     * 支付宝支付接口
     */
    @POST("api/payment/alipay")
    Observable<BaseResponse<AlipayBean>> alipayInfo(@Body GlobalBody object);

    /**
     * 余额支付接口
     */
    @POST("api/payment/balancepay")
    Observable<BaseResponse<BalancePayBean>> balancePayInfo(@Body GlobalBody object);

    /**
     * 微信支付接口
     */
    @POST("api/payment/weixin")
    Observable<BaseResponse<WechatPayBean>> wechatPayInfo(@Body GlobalBody object);

    /**
     * 去支付接口
     */
    @POST("api/payment/addOrder")
    Observable<BaseResponse<BuyOrderBean>> buyOrder(@Body GlobalBody object);

    /**
     * 查询是否有余额
     */
    @POST("api/simplicitysign/isBalance")
    Observable<BaseResponse<Integer>> haveBalance(@Body GlobalBody object);

    /**
     * 我的套餐
     */
    @POST("api/payment/getMyPackage")
    Observable<BaseResponse<List<MyPackageBean>>> myPackage(@Body GlobalBody object);

    /**
     * 套餐列表
     */
    @POST("api/payment/getPackageList")
    Observable<BaseResponse<List<PackageListBean>>> packageList(@Body GlobalBody object);

    /**
     * 获取统计我的签署状态
     */
    @POST("api/simplicitysign/getMyPackageCount")
    Observable<BaseResponse<SignStatusBean>> signStatus(@Body GlobalBody object);

    /**
     * 验证支付密码
     */
    @POST("api/payment/checkPayPwdConsistent")
    Observable<BaseResponse<Object>> checkOutPayPwd(@Body GlobalBody object);

    /**
     * 验证支付密码
     */
    @POST("api/payment/checkPayPwdConsistent")
    Observable<BaseResponse<Object>> checkPayPwd(@Body GlobalBody object);

    /**
     * 查询支付密码状态
     */
    @POST("api/payment/checkPayPwdStatus")
    Observable<BaseResponse<Object>> checkPayPwdStatus(@Query("user_id") String userId);

    /**
     * 获取我的订单
     */
    @POST("api/payment/getOrderList")
    Observable<BaseResponse<List<MyOrderBean>>> myOrder(@Body GlobalBody object);

    /**
     * 余额转换成套餐
     */
    @POST("api/payment/moneyConvert")
    Observable<BaseResponse<Object>> moneyConvert(@Body GlobalBody object);

    /**
     * 开通、关闭购买功能
     */
    @POST("/api/usercenter/closeBuyButton")
    Observable<BaseResponse<Object>> closeBuyButton();

//    ================================ 支 付 END ======================================

    /**
     * 印章管理权限设置
     */
    @POST("/api/simplicitysign/companySet")
    Observable<BaseResponse<Object>> staffInfoSetting(@Body GlobalBody object);

    /**
     * 查询审核状态
     */
    @POST("api/simplicitysign/auRecord")
    Observable<BaseResponse<LastAuditRecordBean>> queryAuditStatus(@Query("user_id") String userId);

    /**
     * 设置授权密码验证码
     */
    @POST("api/usercenter/vcodeSelect")
    Observable<BaseResponse<Object>> signPwdSmsCodeSelect(@Query("account") String account, @Query("vcode") String vcode);

    /**
     * 设置授权密码新密码校验
     */
    @POST("api/usercenter/conPwdCheckout")
    Observable<BaseResponse<Object>> checkOutSignPwd(@Body GlobalBody object);

    /**
     * 设置授权密码
     */
    @POST("api/usercenter/conPwdUpdate")
    Observable<BaseResponse<Object>> setOrUpdatePwd(@Body GlobalBody object);

    /**
     * 获取企业数量
     */
    @POST("api/simplicitysign/getCompanyCount")
    Observable<BaseResponse<Integer>> getCompanyCount();

    /**
     * 获取业务部门
     */
    @POST("api/compysys/groupDepartList")
    Observable<BaseResponse<List<DepartBean>>> getDepartList(@Body GlobalBody object);

    /**
     * 获取授权文件列表
     */
    @POST("api/simplicitysign/getAuthFile")
    Observable<BaseResponse<List<ContractListBean>>> getAuthFileList(@Body GlobalBody object);

    /**
     * 获取待印接口
     */
    @POST("/api/simplicitysign/contract/sealingList")
    Observable<BaseResponse<List<ContractListBean>>> getContractList(@Body GlobalBody object);

    /**
     * 签名签章列表中单个待印接口
     */
    @POST("api/simplicitysign/getSealingDetail")
    Observable<BaseResponse<ContractListBean>> queryContractDetail(@Body GlobalBody object);

    /**
     * 获取合同详情
     */
    @POST("/api/simplicitysign/contract/contractInfo")
    Observable<BaseResponse<ContractApprovalListDetailBean>> getContractDetail(@Body GlobalBody object);

    /**
     * 获取合同详情
     */
    @POST("/api/simplicitysign/contract/contractInfo")
    Observable<BaseResponse<ContractApprovalListDetailBean>> getContractDetailNew(@Body GlobalBody object);

    /**
     * 获取文件授权记录
     */
    @POST("api/simplicitysign/getfileToAuth")
    Observable<BaseResponse<List<AuthHistoryResult>>> getAuthHistory(@Body GlobalBody object);

    /**
     * 文件授权
     */
    @POST("api/simplicitysign/fileToAuth")
    Observable<BaseResponse<Object>> fileAuth(@Body GlobalBody object);

    /**
     * 更新文件授权
     */
    @POST("api/simplicitysign/updatefileToAuth")
    Observable<BaseResponse<Object>> updateAuth(@Body GlobalBody object);

    /**
     * 获取授权用户列表
     */
    @POST("api/simplicitysign/getAuthUserList")
    Observable<BaseResponse<List<OtherPartResult>>> getOtherPartList(@Body GlobalBody object);

    /**
     * 提交企业认证
     */
    @Headers({
            "CONNECT_TIMEOUT:120",
            "READ_TIMEOUT:120",
            "WRITE_TIMEOUT:120"
    })
    @Multipart
    @POST("/api/simplicitysign/companyAuth")
    Observable<BaseResponse<Object>> commitEnterprise(@QueryMap Map<String, String> params,
                                                      @PartMap Map<String, RequestBody> file);

    /**
     * 确认企业加入申请
     */
    @POST("/api/simplicitysign/confirmCompany")
    Observable<BaseResponse<Object>> agreeEntryApply(@Body GlobalBody object);

    /**
     * @Description: 新版PDF生成pdf
     */
    @POST("/api/simplicitysign/convertPdfByParams")
    Observable<BaseResponse<UploadFileBean>> convertPdfByParams(@Body GlobalBody object);

    /**
     * @Description: 添加审批模板
     */
    @POST("api/simplicitysign/addApprovalFlow")
    Observable<BaseResponse<ApprovalFlowBean>> addApprovalFlow(@Body GlobalBody object);

    /**
     * @Description: 添加审批执行人
     */
    @POST("/api/simplicitysign/approval/addExecutor")
    Observable<BaseResponse<Object>> addExecutor(@Body GlobalBody object);

    /**
     * @Description: 删除审批执行人
     */
    @POST("/api/simplicitysign/approval/delExecutor")
    Observable<BaseResponse<Object>> deleteExecutor(@Body GlobalBody object);

    /**
     * @Description: 获取审批流程
     */
    @POST("api/simplicitysign/getApprovalFlowList")
    Observable<BaseResponse<List<ApprovalFlowBean>>> getApprovalFlow(@Body GlobalBody object);

    /**
     * @Description: 获取审批流程
     */
    @POST("api/simplicitysign/getApprovalFlowList")
    Observable<BaseResponse<List<SelectFileApprovalProcessListBean>>> getApprovalFlow2(@Body GlobalBody object);

    /**
     * @Description: 获取区块链存证信息
     */
    @POST("api/simplicitysign/contract/proof")
    Observable<BaseResponse<BlockProofResult>> getBlockProof(@Body GlobalBody object);

    /**
     * @Description: 获取userId的相关功能
     */
    @POST("/api/simplicitysign/getResources")
    Observable<BaseResponse<List<HomeListResult>>> getHomeList(@Body GlobalBody object);

    /**
     * @Description: 获取首页桌面功能
     */
    @POST("/api/simplicitysign/getResources")
    Observable<BaseResponse<List<HomeListResult.DataDTO>>> getHomeDesktop(@Body GlobalBody object);

    /**
     * 常用签署方
     */
    @POST("api/simplicitysign/contract/listCommonlyUsedUser")
    Observable<BaseResponse<List<UsualSignatoryListBean>>> getUsualSignatoryList(@Body GlobalBody object);

    /**
     * 常用签署方删除
     */
    @POST("api/simplicitysign/contract/delCommonlyUsedUser")
    Observable<BaseResponse<Object>> deleteUsualSignatory(@Body GlobalBody object);

    /**
     * 搜索企业签署方
     */
    @POST("api/simplicitysign/searchCompany")
    Observable<BaseResponse<List<UsualSignatoryListBean>>> addCertificateSign(@Body GlobalBody object);

    /**
     * 搜索个人签署方
     */
    @POST("api/simplicitysign/searchUser")
    Observable<BaseResponse<List<AddPersonSignBean>>> addPersonSign(@Body GlobalBody object);

    /**
     * 获取签署主体列表
     */
    @POST("api/simplicitysign/getSealingBody")
    Observable<BaseResponse<List<SignMainBean>>> signMain(@Body GlobalBody object);

    /**
     * @Description: 删除审批流程
     */
    @POST("api/simplicitysign/delApprovalFlow")
    Observable<BaseResponse<Object>> delApproovalFlow(@Body GlobalBody object);

    /**
     * @Description: 删除审批流程
     */
    @POST("/api/simplicitysign/approval/delApprovalFlow")
    Observable<BaseResponse<Object>> delApproovalFlowNew(@Body GlobalBody object);

    /**
     * 删除员工
     */
    @POST("api/simplicitysign/delCompanyUser")
    Observable<BaseResponse<Object>> deleteEnterepriseStaff(@Body GlobalBody object);

    /**
     * 设置员工
     */
    @POST("api/simplicitysign/addCompanyUser")
    Observable<BaseResponse<Object>> setEnterpriseStaff(@Body GlobalBody object);

    /**
     * 验证人脸成功接口
     */
    @POST("api/simplicitysign/faceAuth")
    Observable<BaseResponse<Object>> signFaceResult(@Body GlobalBody object);

    /**
     * 设置消息状态
     */
    @POST("api/simplicitysign/setMessage")
    Observable<BaseResponse<Object>> setMessageStatus(@Body GlobalBody object);

    /**
     * 绑定印章
     */
    @POST("/api/simplicitysign/bindInKind")
    Observable<BaseResponse<Object>> bindInKind(@Body GlobalBody object);

    /**
     * 解绑印章
     */
    @POST("/api/simplicitysign/untieInKind")
    Observable<BaseResponse<Object>> untieInKind(@Body GlobalBody object);

    /**
     * 获取印章更改记录
     */
    @POST("/api/simplicitysign/getInKindLog")
    Observable<BaseResponse<String[]>> getInKindLog(@Body GlobalBody object);

    /**
     * 编辑审批流程
     */
    @POST("api/simplicitysign/addFlowRole")
    Observable<BaseResponse<Object>> editApprovalFlow(@Body GlobalBody object);

    /**
     * 编辑审批流程
     */
    @POST("/api/simplicitysign/approval/operating")
    Observable<BaseResponse<Object>> editApprovalFlowNew(@Body GlobalBody object);

    /**
     * 发起签署
     */
    @POST("/api/simplicitysign/contract/sendSealing")
    Observable<BaseResponse<LaunchSignSuccessBean>> commitAllSealData(@Body GlobalBody object);

    /**
     * 合同签署
     */
    @POST("api/simplicitysign/doSealing")
    Observable<BaseResponse<LaunchSignSuccessBean>> commitWaitMeSign(@Body GlobalBody object);

    /**
     * @Description 待我处理
     */
    @POST("api/simplicitysign/doHandle")
    Observable<BaseResponse<LaunchSignSuccessBean>> commitWaitProcess(@Body GlobalBody object);

    /**
     * 生成审批pdf文档
     */
    @POST("/api/simplicitysign/approval/generateApprovalPDF")
    Observable<BaseResponse<UploadFileBean>> generateApprovalPdf(@Body GlobalBody object);

    /**
     * 立即审批动作
     */
    @POST("api/simplicitysign/approveSealing")
    Observable<BaseResponse<Object>> approvalContract(@Body GlobalBody object);

    /**
     * 手动添加审批人
     */
    @POST("api/simplicitysign/auditingAdd")
    Observable<BaseResponse<Object>> commitManualCheck(@Body GlobalBody object);

    /**
     * 发起用印审批
     */
    @POST("/api/simplicitysign/approval/initiateApproval")
    Observable<BaseResponse<Object>> sealApplyFor(@Body GlobalBody object);

    /**
     * 审批列表
     */
    @POST("/api/simplicitysign/approval/approvals")
    Observable<BaseResponse<List<ContractApprovalListBean>>> getApprovalMainList(@Body GlobalBody object);

    /**
     * 审批流程
     */
    @POST("/api/simplicitysign/approval/approvalProcess")
    Observable<BaseResponse<ApprovalProcessBean>> approvalProcess(@Body GlobalBody object);

    /**
     * 处理审批
     */
    @POST("/api/simplicitysign/approval/handleApproval")
    Observable<BaseResponse<Object>> handleApproval(@Body GlobalBody object);

    /**
     * 驳回审批
     */
    @POST("/api/simplicitysign/approval/reject")
    Observable<BaseResponse<Object>> approvalReject(@Body GlobalBody object);

    /**
     * 撤回审批
     */
    @POST("/api/simplicitysign/approval/withdrawApproval")
    Observable<BaseResponse<Object>> revokeApproval(@Body GlobalBody object);

    /**
     * 重新签署接口
     */
    @POST("api/simplicitysign/rushSealing")
    Observable<BaseResponse<Object>> rushSign(@Body GlobalBody object);

    /**
     * 标记已读
     */
    @POST(" /api/simplicitysign/v2/rushSealing")
    Observable<BaseResponse<Object>> makeRead(@Body GlobalBody object);

    /**
     * 查询签署
     */
    @POST("/api/simplicitysign/contract/checkSign")
    Observable<BaseResponse<CheckSignBean>> checkSign(@Body GlobalBody object);

    /**
     * 设置管理员
     */
    @POST("api/simplicitysign/addCompanyManages")
    Observable<BaseResponse<Object>> setAdmin(@Body GlobalBody object);

    /**
     * 授权或取消授权
     */
    @POST("/api/simplicitysign/addSealUserList")
    Observable<BaseResponse<Object>> cancleAuthOrSureAuth(@Body GlobalBody object);

    /**
     * 取消管理员
     */
    @POST("/api/simplicitysign/addSealUserList")
    Observable<BaseResponse<Object>> removeAdmin(@Body GlobalBody object);

    /**
     * 上传用户地址
     */
    @POST("api/simplicitysign/addUserAddress")
    Observable<BaseResponse<Object>> location(@Body GlobalBody object);

    /**
     * 校验签署短信验证码
     */
    @POST("api/simplicitysign/contract/checkSealingSmsCode")
    Observable<BaseResponse<Object>> checkSealingSmsCode(@Body GlobalBody object);

    /**
     * 参会人员列表
     */
    @POST("/api/paperless/particiPants")
    Observable<BaseResponse<List<SignInParticipantsResult>>> getActivitysListDetail(@Body GlobalBody object);

    /**
     * 参会人员图片签名
     */
    @POST("/api/paperless/signActivity")
    Observable<BaseResponse<Object>> commitSignInPeopleListImageSeal(@Body GlobalBody object);

    /**
     * 分享活动邀请
     */
    @POST("api/paperless/shareAvtivity")
    Observable<BaseResponse<Object>> sendActivityInvite(@Body GlobalBody object);

    /**
     * 判断印章管理员是否可授权
     */
    @POST("/api/simplicitysign/getUserResource")
    Observable<BaseResponse<CheckUseSealPermissionBean>> getCheckUseSealPermission(@Body GlobalBody object);

    /**
     * 获取三类合同数量
     */
    @POST("api/simplicitysign/queryThreeCategoriesSealingCount")
    Observable<BaseResponse<ContractTypeEmptyResult>> getContractTypeEmpty(@Body GlobalBody object);

    /**
     * 合同模板列表
     */
    @POST("/api/simplicitysign/listContractTemplate")
    Observable<BaseResponse<List<SelContractTemplateListBean>>> selContractTemplateList(@Body GlobalBody object);

    /**
     * 处理文件
     */
    @POST("/api/simplicitysign/handleDocuments")
    Observable<BaseResponse<Object>> confirmContractMsg(@Body GlobalBody object);

    /**
     * @Description: 查询合同修改记录
     */
    @POST("/api/certificate/getHistoryFiles")
    Observable<BaseResponse<List<ContractHistoryFileList>>> getContractHistoryFileList(@Body GlobalBody object);

    /**
     * @Description: 起草合同
     */
    @POST("/api/certificate/draftingDocuments")
    Observable<BaseResponse<Object>> draftContract(@Body GlobalBody object);

    /**
     * @Description:登录 im 需要请求的参数
     */
    @POST("api/usercenter/checkUserTalkToken")
    Observable<BaseResponse<LoginImRequestParamResult>> getLoginImRequestParam();

    /**
     * @Description 获取合同追踪任务列表
     */
    @POST("/api/certificate/jobList")
    Observable<BaseResponse<List<SetContractTrackingBean>>> jobList(@Body GlobalBody object);

    /**
     * @Description 提交合同追踪
     */
    @POST("/api/certificate/saveJob")
    Observable<BaseResponse<Object>> submitSetContractTracking(@Body GlobalBody object);

    /**
     * @Description 修改合同追踪
     */
    @POST("/api/certificate/modifyJob")
    Observable<BaseResponse<Object>> modifyJob(@Body GlobalBody object);

    /**
     *@Description 获取当前所有权限信息
     */
    @POST("/api/simplicitysign/func/permission/getFuncPermissByUserId")
    Observable<BaseResponse<List<FuncPermissByUserIdBean>>> getFuncPermissByUserId(@Body GlobalBody object);

    /**
     *@Description 根据角色id获取权限
     */
    @POST("/api/simplicitysign/func/permission/getRolePermissionByRoleId")
    Observable<BaseResponse<List<FuncPermissByUserIdBean>>> getRolePermissionByRoleId(@Body GlobalBody object);

    /**
     *@Description 添加或更新角色权限
     */
    @POST("/api/simplicitysign/func/permission/addOrUpdateRoleFuncPermission")
    Observable<BaseResponse<Object>> addOrUpdateRoleFuncPermission(@Body GlobalBody object);

    /**
     *@Description 获取合同数量
     */
    @POST("api/simplicitysign/contract/getContractCount")
    Observable<BaseResponse<ContractCount>> getContractCount(@Body GlobalBody object);

    /**
     *@Description 获取公司未查看待办记录
     */
    @POST("/api/simplicitysign/readList")
    Observable<BaseResponse<List<UnviewedListResult>>> getUnviewedList(@Body GlobalBody object);

    /**
     *@Description 已读人员列表
     */
    @POST("/api/simplicitysign/listPostUser")
    Observable<BaseResponse<List<ReadPeopleListResult>>> listPostUser(@Body GlobalBody object);

    /**
     *@Description app 查询消息主页
     */
    @POST("/api/usercenter/main")
    Observable<BaseResponse<HomeSystemMessageBean>> getHomeSystemMessage();

    /**
     *@Description 赋予/撤销权限
     */
    @POST("/api/simplicitysign/operationMgr")
    Observable<BaseResponse<Object>> setAdminApproval(@Body GlobalBody object);

    /**
     *@Description 保存或更新用户功能
     */
    @POST("/api/simplicitysign/funcToUser/saveOrUpdateList")
    Observable<BaseResponse<Object>> addOrDeleteUserFunction(@Body GlobalBody object);

    /**
     *@Description 获取用户状态管理列表
     */
    @POST("/api/simplicitysign/funcToUser/list")
    Observable<BaseResponse<List<AuthUserFunctionBean>>> getAuthUserFunctionList(@Body GlobalBody object);

    /**
     *@Description 发送提醒
     */
    @POST("/api/simplicitysign/postReminder")
    Observable<BaseResponse<Object>> postReminder(@Body GlobalBody object);

    /**
     *@Description 退出公司
     */
    @POST("/api/simplicitysign/cancelCompanyAuth")
    Observable<BaseResponse<Object>> cancleCompanyAuth(@Body GlobalBody object);

//==============合同模板===========
    /**
     *@Description 获取合同模板列表分类
     */
    @POST("/api/certificate/contract/template/type/getCommonView")
    Observable<BaseResponse<List<EquipmentPositionBean>>> getContractTemplateTabList();

    /**
     *@Description 获取合同模板列表
     */
    @POST("/api/certificate/contract/template/getContractTemplatePages")
    Observable<BaseResponse<ContractTemplateListResult>> getContractTemplateList(@Body GlobalBody object);
//==============合同模板===========

    /**
     *@Description 查询合同模板详情
     */
    @POST("/api/certificate/contract/template/getContractTemplateDetail")
    Observable<BaseResponse<ContractTemplateDetailResult>> contractTemplateDetail(@Body GlobalBody object);

    /**
     *@Description 查看模板收藏列表
     */
    @POST("/api/certificate/contract/template/collection/getContractTemplateCollectionPages")
    Observable<BaseResponse<ContractTemplateListResult>> getContractTemplateCollectList(@Body GlobalBody object);


    /**
     *@Description 根据合同模板id取消模板收藏
     */
    @POST("/api/certificate/contract/template/collection/delContractTemplate")
    Observable<BaseResponse<ContractTemplateDetailResult>> cancleContractTemplate(@Body GlobalBody object);

    /**
     * 收藏合同模板
     */
    @POST("/api/certificate/contract/template/collection/addContractTemplate")
    Observable<BaseResponse<Object>> collectContractTempalte(@Body GlobalBody object);

    /**
     * 发起合同协商
     */
    @POST("/api/certificate/addNegotiation")
    Observable<BaseResponse<InitiateBusinessTalkResult>> initiateBusinessTalk(@Body GlobalBody object);

    /**
     * 合同资料添加接口
     */
    @Headers({
            "CONNECT_TIMEOUT:120",
            "READ_TIMEOUT:120",
            "WRITE_TIMEOUT:120"
    })
    @Multipart
    @POST("/zuul/api/simplicitysign/addConferencesFiles")
    Observable<BaseResponse<List<UploadFamilyFileBean>>> addConferencesFiles(@QueryMap Map<String, String> params,
                                                                             @PartMap Map<String, RequestBody> partFile,
                                                                             @PartMap Map<String, RequestBody> partFile2);

    /**
     * 附加文件接口
     */
    @POST("/api/simplicitysign/getFileEnclosure")
    Observable<BaseResponse<List<AttachFilesResult>>> getAttachFiles(@Body GlobalBody object);

    /**
     * @describe 印章列表
     */
    @POST("/api/simplicitysign/listSeal")
    Observable<BaseResponse<List<SealListBean>>> getTheSealList(@Body GlobalBody object);

    /**
    * @describe 任务清单--审批流程进度
    */
    @POST("/api/simplicitysign/approval/getApprovalProcess")
    Observable<BaseResponse<List<ApprovalProcessProgressList>>>getApprovalProcessProgress(@Body GlobalBody object);

    /**
     * @describe 审批流程详情
     */
    @POST("/api/simplicitysign/approval/approvalDetail")
    Observable<BaseResponse<ApprovalDetailResult>> getApprovalDetail(@Body GlobalBody object);

    /**
     * 上传印章更改记录
     */
    @Headers({
            "CONNECT_TIMEOUT:120",
            "READ_TIMEOUT:120",
            "WRITE_TIMEOUT:120"
    })
    @Multipart
    @POST("/api/simplicitysign/addInKindLog")
    Observable<BaseResponse<List<UploadFamilyFileBean>>> addSealPhoto(@QueryMap Map<String, String> params,
                                                                      @PartMap Map<String, RequestBody> partFile);

    /**
     * 绑定业务合同
     */
    @POST("/api/simplicitysign/bindContract")
    Observable<BaseResponse<Object>> bindBusinessContract(@Body GlobalBody object);

    /**
     * 审批签署校验
     */
    @POST("/api/simplicitysign/approval/checkSign")
    Observable<BaseResponse<ApprovalCheckSignBean>> approvalCheckSign(@Body GlobalBody object);

    /**
     * 获取审批存证报告
     */
    @POST("/api/simplicitysign/approval/exReport")
    Observable<BaseResponse<ApprovalBlockProofResult>>getProofReport(@Body GlobalBody object);

}
