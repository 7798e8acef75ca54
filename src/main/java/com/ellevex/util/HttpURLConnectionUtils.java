/*
 * Sends signed JSON POST requests to a set of signing, identity, deposit and timestamp endpoints,
 * and hands each decoded reply to an HttpResponseCallBack. Every public method works the same way:
 * it validates its inputs (returning early with only a toast), puts the business fields into a
 * key-sorted map, and signs that map's JSON plus the current millisecond timestamp with appSecret.
 * It then wraps appId, signature, timestamp and a bean holding the same fields into a request
 * body. postWithJson sends the body on a new thread, and the reply is parsed on the thread that
 * created the Handler. No state is shared between calls.
 */
package com.ellevex.util;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.os.Handler;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.ellevex.bean.CreateTimeStampTokenBizContent;
import com.ellevex.bean.DepositSignBizContent;
import com.ellevex.bean.DingtalkVerifyIdentityBizContent;
import com.ellevex.bean.IdentitySealImgBizContent;
import com.ellevex.bean.ProofDataBizContent;
import com.ellevex.bean.QrcodeBizContent;
import com.ellevex.bean.SaveSealingInfoBizContent;
import com.ellevex.bean.SealSignBizContent;
import com.ellevex.bean.SignPwdSetBizContent;
import com.ellevex.bean.SignPwdVerificationBizContent;
import com.ellevex.bean.SignatureVerificationBizContent;
import com.ellevex.body.CreateTimeStampTokenBody;
import com.ellevex.body.DepositSignDataBody;
import com.ellevex.body.DingtalkVerifyIdentityBody;
import com.ellevex.body.GenerateDingTalkQrCodeBody;
import com.ellevex.body.IdentitySealImgBody;
import com.ellevex.body.ProofBody;
import com.ellevex.body.SaveSealingInfoBody;
import com.ellevex.body.SealSignBody;
import com.ellevex.body.SignPwdSetBody;
import com.ellevex.body.SignPwdVerificationBody;
import com.ellevex.body.SignatureVerificationBody;
import com.ellevex.callback.HttpResponseCallBack;
import com.ellevex.constant.RequestUrl;
import com.ellevex.model.SignDataListModel;
import com.ellevex.result.ApiResponseResult;
import com.ellevex.result.CreateTimeStampTokenResult;
import com.ellevex.result.DepositSignDataResult;
import com.ellevex.result.DingtalkVerifyIdentityResult;
import com.ellevex.result.IdentitySealImgDataResult;
import com.ellevex.result.ProofDataResult;
import com.ellevex.result.QrCodeResult;
import com.ellevex.result.SaveSealingInfoResult;
import com.ellevex.result.SealSignResult;
import com.ellevex.result.SignPwdVerificationResult;
import com.ellevex.result.SignatureVerificationDataResult;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stateless holder of static request methods; nothing is instantiated or cached, so concurrent
 * calls only meet through whatever listener each caller passes in.
 */
public class HttpURLConnectionUtils {

    /**
     * Prefix passed as the first argument to the two-argument CommonUtils.log overload; only some
     * methods use it, the rest write their own prefix into the message text.
     */
    private static final String TAG = "HttpURLConnectionUtils ";
    /**
     * 生成二维码
     *
     * @param context           上下文
     * @param url               api路径
     * @param clientId          clientId
     * @param resultListener    响应回调
     *
     */
    public static void getGenerateDingTalkQrCode(final Context context, final String url,
                                                 final String appId, final String appSecret,
                                                 final String identityId,
                                                 final String clientId, final int width, final int height,
                                                 final String qrCodeSuffix,
                                                 final HttpResponseCallBack resultListener) {
        // A TreeMap keeps keys in alphabetical order, so fastjson serializes them in a fixed order
        // (clientId, height, identityId, qrCodeSuffix, width) and the signed string does not
        // depend on insertion order. A field added to the request must go into this map as well as
        // into the bean below, so that the signed JSON and the sent bizContent describe the same
        // values.
        Map<String, Object> bizContentMap = new TreeMap<>();
        bizContentMap.put("identityId", identityId);
        bizContentMap.put("width", width);
        bizContentMap.put("height", height);
        bizContentMap.put("clientId", clientId);
        bizContentMap.put("qrCodeSuffix", qrCodeSuffix);

        // One clock read is used twice: it is appended to the signed string and sent as a decimal
        // string in the body. Reading the clock again for either use would make the two differ.
        long timestamp = System.currentTimeMillis();
        String jsonData = JSON.toJSONString(bizContentMap);
        // The logged text is exactly the signed input without the appended timestamp, so the
        // signed content can be read back from the log.
        CommonUtils.log("HttpURLConnectionUtils getGenerateDingTalkQrCode bizContentMap jsonData=" + jsonData);
        // 签名：以appSecret为密钥，对业务参数JSON与时间戳拼接后做HMAC-SHA1
        String sign = DataUtil.hmacSha1((jsonData + timestamp).getBytes(), appSecret.getBytes());

        // The bean carries the same five values that were put in the map. The bean is what travels
        // inside the body, while the map exists only to produce the signed JSON.
        QrcodeBizContent bizContent = new QrcodeBizContent();
        bizContent.setIdentityId(identityId);
        bizContent.setWidth(width);
        bizContent.setHeight(height);
        bizContent.setClientId(clientId);
        bizContent.setQrCodeSuffix(qrCodeSuffix);

        // Body argument order is appId, signature, timestamp as a string, then the business bean;
        // a timestamp of 123 is sent as "123", the same digits appended before signing.
        GenerateDingTalkQrCodeBody generateDingTalkQrCodeBody = new GenerateDingTalkQrCodeBody(appId
                , sign, timestamp + "", bizContent);
        CommonUtils.log(TAG, "generateDingTalkQrCodeBody=" + JSON.toJSONString(generateDingTalkQrCodeBody));
        String dataJson = JSON.toJSONString(generateDingTalkQrCodeBody);
        // Handler() with no argument binds to the Looper of the current thread. This line
        // therefore throws on a thread without a Looper, and the reply handling below runs back on
        // the calling thread.
        Handler handler = new Handler();
        // The network call blocks for up to the timeouts set in postWithJson, so it runs on a
        // fresh thread. One thread is created per request, and nothing limits how many run at
        // once.
        new Thread(() -> {
            String json = postWithJson(context, url, dataJson);
            CommonUtils.log("HttpURLConnectionUtils getGenerateDingTalkQrCode response json" + json);
            // Everything after the response, including listener calls and toasts, is posted to the
            // Handler so that the callbacks arrive on the caller's Looper thread.
            handler.post(() -> {
                try {
                    // A null json means postWithJson failed: a bad URL, an I/O error, a timeout,
                    // or any status other than 200. That case is reported through onFailure with
                    // no server message.
                    if (json != null) {
                        ApiResponseResult baseResult = JSON.parseObject(json, ApiResponseResult.class);
                        // The reply is parsed twice: first into ApiResponseResult to read the
                        // success flag and check that data is present, then in full into the
                        // endpoint-specific result type. Success with empty data is treated as
                        // failure.
                        if (baseResult.isSuccess()) {
                            if (!(CommonUtils.isEmpty(baseResult.getData()))) {
                                // The full reply, not only its data part, is parsed into
                                // QrCodeResult, so the listener receives the wrapper together with
                                // its status fields.
                                QrCodeResult qrCodeResult = JSON.parseObject(json, QrCodeResult.class);
                                resultListener.onSuccess(qrCodeResult);
                                CommonUtils.log("HttpURLConnectionUtils getGenerateDingTalkQrCode isSuccess");
                            } else {
                                // This path covers success with empty data and shows no toast,
                                // unlike the server-failure branch below.
                                resultListener.onFailure();
                            }
                        } else {
                            resultListener.onFailure();
                            // On a server-side failure the listener is called first, then the
                            // server's message is shown as a toast; both run on the Handler's
                            // thread.
                            CommonUtils.showShortToast(context, baseResult.getMessage());
                            CommonUtils.log("HttpURLConnectionUtils getGenerateDingTalkQrCode not isSuccess");
                        }
                    } else {
                        resultListener.onFailure();
                    }
                } catch (Exception e) {
                    // Malformed JSON or an unexpected shape ends here as onFailure. Because
                    // onSuccess runs inside the same try, an exception thrown by the listener also
                    // lands here, and onFailure then follows it.
                    resultListener.onFailure();
                    CommonUtils.log("HttpURLConnectionUtils getGenerateDingTalkQrCode Exception="
                            + e.getMessage());
                }

            });

        }).start();
    }

    /**
     * 生成授权二维码后，是否要校验身份
     *
     * @param context           上下文
     * @param url               api路径
     * @param authId         生成授权二维码后返回的auth_id
     * @param resultListener    响应回调
     *
     */
    public static void getDingtalkVerifyIdentity(final Context context, final String url
            , final String appId, final String appSecret, final String authId
            , final HttpResponseCallBack resultListener) {
        // Validation failures only show a toast and return. The listener is not called, so a
        // caller waiting for a callback receives neither onSuccess nor onFailure.
        if (CommonUtils.isEmpty(authId)) {
            CommonUtils.showShortToast(context, "授权id不能为空");
            return;
        }
        Map<String, Object> bizContentMap = new TreeMap<>();
        bizContentMap.put("authId", authId);

        long timestamp = System.currentTimeMillis();
        String jsonData = JSON.toJSONString(bizContentMap);
        CommonUtils.log("HttpURLConnectionUtils getDingtalkVerifyIdentity bizContentMap jsonData=" + jsonData);
        // Worked example: with authId "a1" and a timestamp of 123, the map serializes to
        // {"authId":"a1"}, and the bytes of {"authId":"a1"}123 are signed with appSecret's bytes.
        // Both getBytes calls use the platform default charset.
        String sign = DataUtil.hmacSha1((jsonData + timestamp).getBytes(), appSecret.getBytes());

        DingtalkVerifyIdentityBizContent bizContent = new DingtalkVerifyIdentityBizContent();
        bizContent.setAuthId(authId);

        DingtalkVerifyIdentityBody dingtalkVerifyIdentityBody = new DingtalkVerifyIdentityBody(appId
                , sign, timestamp + "", bizContent);
        CommonUtils.log("dingtalkVerifyIdentityBody=" + JSON.toJSONString(dingtalkVerifyIdentityBody));
        String dataJson = JSON.toJSONString(dingtalkVerifyIdentityBody);
        Handler handler = new Handler();
        new Thread(() -> {
            String json = postWithJson(context, url, dataJson);
            CommonUtils.log("HttpURLConnectionUtils getDingtalkVerifyIdentity response json" + json);
            handler.post(() -> {
                try {
                    if (json != null) {
                        ApiResponseResult baseResult = JSON.parseObject(json, ApiResponseResult.class);
                        if (baseResult.isSuccess()) {
                            if (!(CommonUtils.isEmpty(baseResult.getData()))) {
                                DingtalkVerifyIdentityResult dingtalkVerifyIdentityResult = JSON.parseObject(json, DingtalkVerifyIdentityResult.class);
                                // If the second parse yields something CommonUtils.isEmpty treats
                                // as empty, neither callback runs for this request.
                                if (!CommonUtils.isEmpty(dingtalkVerifyIdentityResult)) {
                                    resultListener.onSuccess(dingtalkVerifyIdentityResult);
                                    CommonUtils.log("HttpURLConnectionUtils getDingtalkVerifyIdentity onSuccess");
                                }
                            } else {
                                resultListener.onFailure();
                            }
                        } else {
                            resultListener.onFailure();
                            CommonUtils.showShortToast(context, baseResult.getMessage());
                            CommonUtils.log("HttpURLConnectionUtils getDingtalkVerifyIdentity onSuccess");
                        }
                    } else {
                        resultListener.onFailure();
                    }
                } catch (Exception e) {
                    resultListener.onFailure();
                    CommonUtils.log("HttpURLConnectionUtils getDingtalkVerifyIdentity Exception="
                            + e.getMessage());
                }
            });

        }).start();
    }
    /**
     * 存证上链接口请求
     *
     * @param context           上下文
     * @param url               api路径
     * @param uploadContent     内容
     * @param resultListener    响应回调
     */
    public static void getDepositSignData(final Context context, final String url,
                                          final String appId, final String appSecret,
                                          final String uploadContent,
                                          final String saveUser, final String time,
                                          final String address, final String remarks,
                                          final HttpResponseCallBack resultListener) {
        // Checks run in order and stop at the first empty value, so only one toast appears even
        // when several fields are missing. remarks is never checked.
        if (CommonUtils.isEmpty(uploadContent)) {
            CommonUtils.showShortToast(context, "上链内容不能为空");
            return;
        }
        if (CommonUtils.isEmpty(saveUser)) {
            CommonUtils.showShortToast(context, "区块链身份id不能为空");
            return;
        }
        if (CommonUtils.isEmpty(time)) {
            CommonUtils.showShortToast(context, "时间戳不能为空");
            return;
        }
        if (CommonUtils.isEmpty(address)) {
            CommonUtils.showShortToast(context, "存证地址不能为空");
            return;
        }
        Map<String, Object> bizContentMap = new TreeMap<>();
        bizContentMap.put("content", uploadContent);
        bizContentMap.put("saveUser", saveUser);
        bizContentMap.put("time", time);
        bizContentMap.put("address", address);
        // remarks goes in unchecked. With fastjson's default settings a null value is left out of
        // the serialized JSON, so the signed string then has no remarks key at all.
        bizContentMap.put("remarks", remarks);

        long timestamp = System.currentTimeMillis();
        String jsonData = JSON.toJSONString(bizContentMap);
        CommonUtils.log("HttpURLConnectionUtils getDepositSignData bizContentMap jsonData=" + jsonData);
        // The time parameter and the millisecond timestamp are separate values: time is signed
        // inside the JSON text, and the timestamp is appended after it.
        String sign = DataUtil.hmacSha1((jsonData + timestamp).getBytes(), appSecret.getBytes());

        DepositSignBizContent bizContent = new DepositSignBizContent();
        bizContent.setContent(uploadContent);
        bizContent.setSaveUser(saveUser);
        bizContent.setTime(time);
        bizContent.setAddress(address);
        bizContent.setRemarks(remarks);

        DepositSignDataBody depositSignDataBody = new DepositSignDataBody(appId
                , sign, timestamp + "", bizContent);
        CommonUtils.log("depositSignDataBody=" + JSON.toJSONString(depositSignDataBody));
        String dataJson = JSON.toJSONString(depositSignDataBody);
        Handler handler = new Handler();
        new Thread(() -> {
            String json = postWithJson(context, url, dataJson);
            CommonUtils.log("HttpURLConnectionUtils getDepositSignData response json" + json);
            handler.post(() -> {
                try {
                    if (json != null) {
                        ApiResponseResult baseResult = JSON.parseObject(json, ApiResponseResult.class);
                        if (baseResult.isSuccess()) {
                            if (!(CommonUtils.isEmpty(baseResult.getData()))) {
                                DepositSignDataResult depositSignDataResult = JSON.parseObject(json, DepositSignDataResult.class);
                                resultListener.onSuccess(depositSignDataResult);
                                CommonUtils.log("HttpURLConnectionUtils getDepositSignData onSuccess");
                            } else {
                                resultListener.onFailure();
                            }
                        } else {
                            resultListener.onFailure();
                            CommonUtils.showShortToast(context, baseResult.getMessage());
                            CommonUtils.log("HttpURLConnectionUtils getDepositSignData onFailure");
                        }
                    } else {
                        resultListener.onFailure();
                    }
                } catch (Exception e) {
                    resultListener.onFailure();
                    CommonUtils.log("HttpURLConnectionUtils getDepositSignData Exception" + e.getMessage());
                }

            });

        }).start();
    }

    /**
     * 验签接口 获取电子签验签结果请求
     *
     * @param context           上下文
     * @param url               api路径
     * @param uploadContent     上链内容，与上链接口参数一致
     * @param blockSaveId       上链接口响应数据中的id
     * @param resultListener    响应回调
     *
     */
    public static void getSignatureVerificationData(final Context context, final String url
            , final String appId, final String appSecret, final String uploadContent
            , final String blockSaveId, final HttpResponseCallBack resultListener) {
        // Both the content and blockSaveId are required; either one missing ends the call with a
        // toast and no callback.
        if (CommonUtils.isEmpty(uploadContent)) {
            CommonUtils.showShortToast(context, "上链内容不能为空");
            return;
        }
        if (CommonUtils.isEmpty(blockSaveId)) {
            CommonUtils.showShortToast(context, "区块链存储 id不能为空");
            return;
        }
        // Keys sort as blockSaveId before content, which is the order they take in the signed JSON
        // whatever the put order here.
        Map<String, Object> bizContentMap = new TreeMap<>();
        bizContentMap.put("content", uploadContent);
        bizContentMap.put("blockSaveId", blockSaveId);

        long timestamp = System.currentTimeMillis();
        String jsonData = JSON.toJSONString(bizContentMap);
        CommonUtils.log("HttpURLConnectionUtils getSignatureVerificationData bizContentMap jsonData=" + jsonData);
        String sign = DataUtil.hmacSha1((jsonData + timestamp).getBytes(), appSecret.getBytes());

        SignatureVerificationBizContent bizContent = new SignatureVerificationBizContent();
        bizContent.setContent(uploadContent);
        bizContent.setBlockSaveId(blockSaveId);

        SignatureVerificationBody signatureVerificationBody = new SignatureVerificationBody(appId
                , sign, timestamp + "", bizContent);
        CommonUtils.log("signatureVerificationBody=" + JSON.toJSONString(signatureVerificationBody));
        String dataJson = JSON.toJSONString(signatureVerificationBody);
        Handler handler = new Handler();
        new Thread(() -> {
            String json = postWithJson(context, url, dataJson);
            CommonUtils.log("getSignatureVerificationData json=" + json);
            handler.post(() -> {
                try {
                    if (json != null) {
                        ApiResponseResult baseResult = JSON.parseObject(json, ApiResponseResult.class);
                        if (baseResult.isSuccess()) {
                            if (!(CommonUtils.isEmpty(baseResult.getData()))) {
                                SignatureVerificationDataResult signatureVerificationDataResult = JSON.parseObject(json, SignatureVerificationDataResult.class);
                                resultListener.onSuccess(signatureVerificationDataResult);
                                CommonUtils.log("getSignatureVerificationData onSuccess");
                            } else {
                                resultListener.onFailure();
                            }
                        } else {
                            resultListener.onFailure();
                            CommonUtils.showShortToast(context, baseResult.getMessage());
                            CommonUtils.log("getSignatureVerificationData onFailure");
                        }
                    } else {
                        resultListener.onFailure();
                    }
                } catch (Exception e) {
                    resultListener.onFailure();
                    CommonUtils.log("getSignatureVerificationData Exception=" + e.getMessage());
                }
            });
        }).start();
    }

    /**
     * 获取存证信息
     *
     * @param context           上下文
     * @param url               api路径
     * @param blockSaveId       上链接口响应数据中的id
     * @param resultListener    响应回调
     *
     */
    public static void getProofData(final Context context, final String url
            , final String appId, final String appSecret, final String blockSaveId, final HttpResponseCallBack resultListener) {
        // Only blockSaveId is required; the lookup reuses the same sign-and-post sequence with a
        // one-key map.
        if (CommonUtils.isEmpty(blockSaveId)) {
            CommonUtils.showShortToast(context, "区块链存储 id不能为空");
            return;
        }
        Map<String, Object> bizContentMap = new TreeMap<>();
        bizContentMap.put("blockSaveId", blockSaveId);

        long timestamp = System.currentTimeMillis();
        String jsonData = JSON.toJSONString(bizContentMap);
        CommonUtils.log("HttpURLConnectionUtils getProofData bizContentMap jsonData=" + jsonData);
        String sign = DataUtil.hmacSha1((jsonData + timestamp).getBytes(), appSecret.getBytes());
        ProofDataBizContent bizContent = new ProofDataBizContent();
        bizContent.setBlockSaveId(blockSaveId);

        ProofBody proofBody = new ProofBody(appId
                , sign, timestamp + "", bizContent);
        CommonUtils.log("proofBody=" + JSON.toJSONString(proofBody));
        String dataJson = JSON.toJSONString(proofBody);
        Handler handler = new Handler();
        new Thread(() -> {
            String json = postWithJson(context, url, dataJson);
            CommonUtils.log("getProofData json=" + json);
            handler.post(() -> {
                try {
                    if (json != null) {
                        ApiResponseResult baseResult = JSON.parseObject(json, ApiResponseResult.class);
                        if (baseResult.isSuccess()) {
                            if (!(CommonUtils.isEmpty(baseResult.getData()))) {
                                ProofDataResult proofDataResult = JSON.parseObject(json, ProofDataResult.class);
                                resultListener.onSuccess(proofDataResult);
                                CommonUtils.log("getProofData onSuccess");
                            } else {
                                resultListener.onFailure();
                            }
                        } else {
                            resultListener.onFailure();
                            CommonUtils.showShortToast(context, baseResult.getMessage());
                            CommonUtils.log("getProofData onFailure");
                        }
                    } else {
                        resultListener.onFailure();
                    }
                } catch (Exception e) {
                    resultListener.onFailure();
                    CommonUtils.log("getProofData Exception=" + e.getMessage());
                }
            });

        }).start();
    }

    /**
     * 获取电子签名印章图片 根据区块链身份id
     *
     * @param context           上下文
     * @param url               api路径
     * @param identityBlockId        区块链身份id
     * @param resultListener    响应回调
     */
    public static void getIdentitySealImg(final Context context, final String url,
                                          final String appId, final String appSecret,
                                          final String identityBlockId,
                                          final HttpResponseCallBack resultListener) {
        // A missing identityBlockId ends the call with a toast only; the single id is otherwise
        // both signed and sent.
        if (CommonUtils.isEmpty(identityBlockId)) {
            CommonUtils.showShortToast(context, "区块链身份 id不能为空");
            return;
        }
        Map<String, Object> bizContentMap = new TreeMap<>();
        bizContentMap.put("identityBlockId", identityBlockId);

        long timestamp = System.currentTimeMillis();
        String jsonData = JSON.toJSONString(bizContentMap);
        CommonUtils.log("HttpURLConnectionUtils getIdentitySealImg bizContentMap jsonData=" + jsonData);
        String sign = DataUtil.hmacSha1((jsonData + timestamp).getBytes(), appSecret.getBytes());
        IdentitySealImgBizContent bizContent = new IdentitySealImgBizContent();
        bizContent.setIdentityBlockId(identityBlockId);

        IdentitySealImgBody identitySealImgBody = new IdentitySealImgBody(appId
                , sign, timestamp + "", bizContent);
        CommonUtils.log("identitySealImgBody=" + JSON.toJSONString(identitySealImgBody));
        String dataJson = JSON.toJSONString(identitySealImgBody);
        Handler handler = new Handler();
        new Thread(() -> {
            String json = postWithJson(context, url, dataJson);
            CommonUtils.log(TAG, "getIdentitySealImg json=" + json);
            handler.post(() -> {
                try {
                    if (json != null) {
                        ApiResponseResult baseResult = JSON.parseObject(json, ApiResponseResult.class);
                        if (baseResult.isSuccess()) {
                            if (!(CommonUtils.isEmpty(baseResult.getData()))) {
                                IdentitySealImgDataResult identitySealImgData = JSON.parseObject(json, IdentitySealImgDataResult.class);
                                // Unlike the other methods, the listener gets only the data string
                                // taken from IdentitySealImgDataResult, not the whole result
                                // object, so its onSuccess receives a String.
                                String data = identitySealImgData.getData();
                                resultListener.onSuccess(data);
                                CommonUtils.log(TAG, "getIdentitySealImg onSuccess");
                            } else {
                                resultListener.onFailure();
                            }
                        } else {
                            resultListener.onFailure();
                            CommonUtils.showShortToast(context, baseResult.getMessage());
                            CommonUtils.log(TAG, "getIdentitySealImg onFailure=" + baseResult.getMessage());
                        }
                    } else {
                        resultListener.onFailure();
                    }
                } catch (Exception e) {
                    resultListener.onFailure();
                    CommonUtils.log(TAG, "getIdentitySealImg Exception=" + e.getMessage());
                }
            });

        }).start();
    }

    /**
     * 发起签署并保存发起签署的信息
     *
     * @param context                上下文
     * @param url                    api路径
     * @param sendSponsorName        发起人姓名
     * @param sendSponsorId          发起人id
     * @param signSponsorName        签署人姓名
     * @param signSponsorIdCard      签署人身份证号
     * @param signSponsorMobile      签署人手机号
     * @param signInstrumentType     签署人证件类型
     * @param signSponsorAge         签署人年龄
     * @param signSponsorAD          签署人AD编号
     * @param signSponsorSex         签署人性别
     * @param signSponsorBedNumber   签署人床号
     * @param signSponsorAttending   签署人主管医生
     * @param signSponsorSelf        签署人
     * @param signSponsorDate        签署人签署时间
     * @param width                  文件宽度
     * @param height                 文件高度
     * @param qrCodeSuffix           qrCodeSuffix
     * @param signDataList           文件列表
     * @param resultListener         响应回调
     */
    public static void getSaveSealingInfo(final Context context, final String url,
                                          final String appId, final String appSecret,
                                          final String sendSponsorName, final String sendSponsorId,
                                          final String signSponsorName, final String signSponsorIdCard,
                                          final String signSponsorMobile,
                                          final String signInstrumentType, final Integer signSponsorAge,
                                          final String signSponsorAD, final String signSponsorSex
            , final String signSponsorBedNumber, final String signSponsorAttending, final String signSponsorSelf
            , final String signSponsorDate, final int width, final int height
            , String qrCodeSuffix, final List<SignDataListModel> signDataList
            , final HttpResponseCallBack resultListener) {
        // Required fields are the sponsor names, sponsor id, id card, mobile, the two dimensions
        // and the list. Instrument type, age, AD, sex, bed number, attending, self, date and
        // qrCodeSuffix are optional and pass straight into the request.
        if (CommonUtils.isEmpty(sendSponsorName)) {
            CommonUtils.showShortToast(context,"sendSponsorName不能为空");
            return;}
        if (CommonUtils.isEmpty(sendSponsorId)) {
            CommonUtils.showShortToast(context,"sendSponsorId不能为空");
            return;}
        if (CommonUtils.isEmpty(signSponsorName)) {
            CommonUtils.showShortToast(context,"signSponsorName不能为空");
            return;}
        if (CommonUtils.isEmpty(signSponsorIdCard)) {
            CommonUtils.showShortToast(context,"signSponsorIdCard不能为空");
            return;}
        if (CommonUtils.isEmpty(signSponsorMobile)) {
            CommonUtils.showShortToast(context,"signSponsorMobile不能为空");
            return;}
        // Zero is rejected for width and height, but negative values pass; since these are ints,
        // zero is the only value treated as missing.
        if (width == 0) {
            CommonUtils.showShortToast(context,"width不能为空");
            return;}
        if (height == 0) {
            CommonUtils.showShortToast(context,"height不能为空");
            return;}
        // The list is checked before anything is built, so an empty or missing list fails before
        // any serialization or signing work.
        if (CommonUtils.isEmpty(signDataList)) {
            CommonUtils.showShortToast(context,"signDataList不能为空");
            return;}

        Map<String, Object> bizContentMap = new TreeMap<>();
        bizContentMap.put("sendSponsorName", sendSponsorName);
        bizContentMap.put("sendSponsorId", sendSponsorId);
        bizContentMap.put("signSponsorName", signSponsorName);
        bizContentMap.put("signSponsorIdCard", signSponsorIdCard);
        bizContentMap.put("signSponsorMobile", signSponsorMobile);
        bizContentMap.put("signInstrumentType", signInstrumentType);
        // signSponsorAge is an Integer and may be null; fastjson's default settings then drop it
        // from the signed JSON.
        bizContentMap.put("signSponsorAge", signSponsorAge);
        bizContentMap.put("signSponsorAD", signSponsorAD);
        bizContentMap.put("signSponsorSex", signSponsorSex);
        bizContentMap.put("signSponsorBedNumber", signSponsorBedNumber);
        bizContentMap.put("signSponsorAttending", signSponsorAttending);
        bizContentMap.put("signSponsorSelf", signSponsorSelf);
        bizContentMap.put("signSponsorDate", signSponsorDate);
        bizContentMap.put("width", width);
        bizContentMap.put("height", height);
        bizContentMap.put("qrCodeSuffix", qrCodeSuffix);
        // The list is serialized into both the signed JSON and the body before the worker thread
        // starts, so later changes to the caller's list do not reach this request.
        bizContentMap.put("signDataList", signDataList);

        long timestamp = System.currentTimeMillis();
        String jsonData = JSON.toJSONString(bizContentMap);
        // Unlike most other methods, neither the signed JSON nor the body is logged here.
        String sign = DataUtil.hmacSha1((jsonData + timestamp).getBytes(), appSecret.getBytes());
        // The bean receives the same seventeen values as the map. A field set on only one of them
        // would be either sent but unsigned, or signed but not sent.
        SaveSealingInfoBizContent bizContent = new SaveSealingInfoBizContent();
        bizContent.setSendSponsorName(sendSponsorName);
        bizContent.setSendSponsorId(sendSponsorId);
        bizContent.setSignSponsorName(signSponsorName);
        bizContent.setSignSponsorIdCard(signSponsorIdCard);
        bizContent.setSignSponsorMobile(signSponsorMobile);
        bizContent.setSignInstrumentType(signInstrumentType);
        bizContent.setSignSponsorAge(signSponsorAge);
        bizContent.setSignSponsorAD(signSponsorAD);
        bizContent.setSignSponsorSex(signSponsorSex);
        bizContent.setSignSponsorBedNumber(signSponsorBedNumber);
        bizContent.setSignSponsorAttending(signSponsorAttending);
        bizContent.setSignSponsorSelf(signSponsorSelf);
        bizContent.setSignSponsorDate(signSponsorDate);
        bizContent.setWidth(width);
        bizContent.setHeight(height);
        bizContent.setQrCodeSuffix(qrCodeSuffix);
        bizContent.setSignDataList(signDataList);

        SaveSealingInfoBody saveSealingInfoBody = new SaveSealingInfoBody(appId
                , sign, timestamp + "", bizContent);
        // The body becomes finished JSON text on the calling thread, so the worker thread only
        // sends a string.
        String dataJson = JSON.toJSONString(saveSealingInfoBody);
        Handler handler = new Handler();
        new Thread(() -> {
            String json = postWithJson(context, url, dataJson);
            CommonUtils.log("HttpURLConnectionUtils getSaveSealingInfo json=" + json);
            handler.post(() -> {
                try {
                    if (json != null) {
                        ApiResponseResult baseResult = JSON.parseObject(json, ApiResponseResult.class);
                        if (baseResult.isSuccess()) {
                            if (!(CommonUtils.isEmpty(baseResult.getData()))) {
                                SaveSealingInfoResult saveSealingInfoResult = JSON.parseObject(json, SaveSealingInfoResult.class);
                                resultListener.onSuccess(saveSealingInfoResult);
                                CommonUtils.log("HttpURLConnectionUtils getSaveSealingInfo isSuccess");
                            } else {
                                resultListener.onFailure();
                            }
                        } else {
                            resultListener.onFailure();
                            CommonUtils.showShortToast(context, baseResult.getMessage());
                            CommonUtils.log("HttpURLConnectionUtils getSaveSealingInfo onFailure");
                        }
                    } else {
                        resultListener.onFailure();
                    }
                } catch (Exception e) {
                    resultListener.onFailure();
                    CommonUtils.log("HttpURLConnectionUtils Exception="
                            + e.getMessage());
                }
            });

        }).start();
    }

    /**
     * 生成时间戳
     *
     * @param context           上下文
     * @param url               api路径
     * @param timeStampContent     时间戳内容
     * @param resultListener    时间戳响应回调
     *
     */
    public static void getCreateTimeStampToken(final Context context, final String url
            , final String appId, final String appSecret, final String timeStampContent
            , final HttpResponseCallBack resultListener) {
        // An empty content ends the call with a toast only; otherwise the single content value is
        // both signed and sent.
        if (CommonUtils.isEmpty(timeStampContent)){
            CommonUtils.showShortToast(context,"content不能为空");
            return;
        }
        Map<String, Object> bizContentMap = new TreeMap<>();
        bizContentMap.put("content", timeStampContent);

        long timestamp = System.currentTimeMillis();
        String jsonData = JSON.toJSONString(bizContentMap);
        CommonUtils.log("HttpURLConnectionUtils createTimeStampToken bizContentMap jsonData=" + jsonData);
        String sign = DataUtil.hmacSha1((jsonData + timestamp).getBytes(), appSecret.getBytes());
        CreateTimeStampTokenBizContent bizContent = new CreateTimeStampTokenBizContent();
        bizContent.setContent(timeStampContent);
        CreateTimeStampTokenBody createTimeStampTokenBody = new CreateTimeStampTokenBody(appId
                , sign, timestamp + "", bizContent);
        CommonUtils.log("createTimeStampTokenBody=" + JSON.toJSONString(createTimeStampTokenBody));
        String dataJson = JSON.toJSONString(createTimeStampTokenBody);
        Handler handler = new Handler();
        new Thread(() -> {
            String json = postWithJson(context, url, dataJson);
            CommonUtils.log("HttpURLConnectionUtils getCreateTimeStampToken json=" + json);
            handler.post(() -> {
                try {
                    if (json != null) {
                        ApiResponseResult baseResult = JSON.parseObject(json, ApiResponseResult.class);
                        if (baseResult.isSuccess()) {
                            if (!(CommonUtils.isEmpty(baseResult.getData()))) {
                                CreateTimeStampTokenResult createTimeStampTokenResult = JSON.parseObject(json, CreateTimeStampTokenResult.class);
                                resultListener.onSuccess(createTimeStampTokenResult);
                                CommonUtils.log("HttpURLConnectionUtils getCreateTimeStampToken onSuccess");
                            } else {
                                resultListener.onFailure();
                            }
                        } else {
                            resultListener.onFailure();
                            CommonUtils.log("HttpURLConnectionUtils getCreateTimeStampToken onFailure");
                            CommonUtils.showShortToast(context, baseResult.getMessage());
                        }
                    } else {
                        resultListener.onFailure();
                    }
                } catch (Exception e) {
                    resultListener.onFailure();
                    CommonUtils.log("HttpURLConnectionUtils Exception="
                            + e.getMessage());
                }
            });

        }).start();
    }

    /**
     * 重置签署密码
     *
     * @param context           上下文
     * @param url               api路径
     * @param password          签署密码
     * @param workNo          工号
     * @param resultListener    响应回调
     *
     */

    public static void getSignPwdSet(final Context context, final String url
            , final String appId, final String appSecret, final String password
            , final String workNo, final HttpResponseCallBack resultListener) {
        if (CommonUtils.isEmpty(password)){
            CommonUtils.showShortToast(context,"password不能为空");
            return;
        }
        if (CommonUtils.isEmpty(workNo)){
            CommonUtils.showShortToast(context,"workNo不能为空");
            return;
        }
        // This empty default survives only if encoding fails, and that path throws instead, so the
        // request always carries the encoded form.
        String passwordEncode = "";
        try {
            // The password is Base64-encoded from its UTF-8 bytes before signing. Base64.DEFAULT
            // wraps long output and ends with a newline, so "abc" becomes "YWJj\n", and that
            // newline appears in both the signed JSON (escaped as \n) and the body.
            passwordEncode = Base64.encodeToString(password.getBytes("UTF-8"),Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            // UTF-8 must be supported on every Java platform, so this branch is not expected to
            // run; it converts the checked exception into an unchecked one.
            throw new RuntimeException(e);
        }
        Map<String, Object> bizContentMap = new TreeMap<>();
        bizContentMap.put("password", passwordEncode);
        bizContentMap.put("workNo", workNo);

        long timestamp = System.currentTimeMillis();
        String jsonData = JSON.toJSONString(bizContentMap);
        // The Base64 form, not the raw password, appears in both the signed map and the bean,
        // which keeps the two consistent.
        String sign = DataUtil.hmacSha1((jsonData + timestamp).getBytes(), appSecret.getBytes());
        SignPwdSetBizContent bizContent = new SignPwdSetBizContent();
        bizContent.setPassword(passwordEncode);
        bizContent.setWorkNo(workNo);
        SignPwdSetBody signPwdSetBody = new SignPwdSetBody(appId
                , sign, timestamp + "", bizContent);
        String dataJson = JSON.toJSONString(signPwdSetBody);

        Handler handler = new Handler();
        new Thread(() -> {
            String json = postWithJson(context, url, dataJson);
            // For the password calls only the response is logged; the request body holding the
            // encoded password is not written to the log.
            CommonUtils.log("HttpURLConnectionUtils getSignPwdSet json=" + json);
            handler.post(() -> {
                try {
                    if (json != null) {
                        ApiResponseResult baseResult = JSON.parseObject(json, ApiResponseResult.class);
                        if (baseResult.isSuccess()) {
                            // Success here depends only on the success flag. data is not
                            // inspected, and the listener receives Boolean true instead of a
                            // result object.
                            resultListener.onSuccess(true);
                            CommonUtils.log("HttpURLConnectionUtils getSignPwdSet onSuccess");
                        } else {
                            resultListener.onFailure();
                            CommonUtils.log("HttpURLConnectionUtils getSignPwdSet onFailure");
                            CommonUtils.showShortToast(context, baseResult.getMessage());
                        }
                    } else {
                        resultListener.onFailure();
                    }
                } catch (Exception e) {
                    resultListener.onFailure();
                    CommonUtils.log("HttpURLConnectionUtils Exception="
                            + e.getMessage());
                }
            });

        }).start();
    }

    /**
     * 验证签署密码
     *
     * @param context           上下文
     * @param url               api路径
     * @param password       密码
     * @param workNo         医生工号
     * @param resultListener    响应回调
     */
    public static void getSignPwdVerification(final Context context, final String url
            , final String appId, final String appSecret, final String password
            , final String workNo, final HttpResponseCallBack resultListener) {
        if (CommonUtils.isEmpty(password)){
            CommonUtils.showShortToast(context,"password不能为空");
            return;
        }
        if (CommonUtils.isEmpty(workNo)){
            CommonUtils.showShortToast(context,"workNo不能为空");
            return;
        }
        // Uses the same encoding as the password-set call, so a password is sent in the same form
        // on set and on verify.
        String passwordEncode = "";
        try {
            passwordEncode = Base64.encodeToString(password.getBytes("UTF-8"),Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }

        Map<String, Object> bizContentMap = new TreeMap<>();
        bizContentMap.put("password", passwordEncode);
        bizContentMap.put("workNo", workNo);

        long timestamp = System.currentTimeMillis();
        String jsonData = JSON.toJSONString(bizContentMap);
        String sign = DataUtil.hmacSha1((jsonData + timestamp).getBytes(), appSecret.getBytes());
        SignPwdVerificationBizContent bizContent = new SignPwdVerificationBizContent();
        bizContent.setPassword(passwordEncode);
        bizContent.setWorkNo(workNo);
        SignPwdVerificationBody signPwdVerificationBody = new SignPwdVerificationBody(appId
                , sign, timestamp + "", bizContent);
        String dataJson = JSON.toJSONString(signPwdVerificationBody);

        Handler handler = new Handler();
        new Thread(() -> {
            String json = postWithJson(context, url, dataJson);
            CommonUtils.log("HttpURLConnectionUtils getSignPwdVerification json=" + json);
            handler.post(() -> {
                try {
                    if (json != null) {
                        ApiResponseResult baseResult = JSON.parseObject(json, ApiResponseResult.class);
                        if (baseResult.isSuccess()) {
                            if (!(CommonUtils.isEmpty(baseResult.getData()))) {
                                SignPwdVerificationResult signPwdVerificationResult = JSON.parseObject(json, SignPwdVerificationResult.class);
                                resultListener.onSuccess(signPwdVerificationResult);
                                CommonUtils.log("HttpURLConnectionUtils getSignPwdVerification onSuccess");
                            } else {
                                resultListener.onFailure();
                            }
                        } else {

                            // When the success flag is false, onFailure runs only if the code
                            // equals RequestUrl.SIGN_PWD_VERIFICATION_BACK_CODE. For any other
                            // code only the log and the toast happen, and the listener is not
                            // called.
                            if (baseResult.getCode() == RequestUrl.SIGN_PWD_VERIFICATION_BACK_CODE) {
                                resultListener.onFailure();
                            }
                            CommonUtils.log("HttpURLConnectionUtils getSignPwdVerification onFailure");
                            CommonUtils.showShortToast(context, baseResult.getMessage());
                        }
                    } else {
                        resultListener.onFailure();
                    }
                } catch (Exception e) {
                    resultListener.onFailure();
                    CommonUtils.log("HttpURLConnectionUtils Exception="
                            + e.getMessage());
                }
            });

        }).start();
    }

    /**
     * 电子签名印章盖章
     *
     * @param context           上下文
     * @param url               api路径
     * @param identityId        获取用户签名信息返回的identityId
     * @param signAddress       签章地址
     * @param sealBase64Img        签章图片Base64字符串
     * @param imgX        向右x坐标
     * @param imgY        向下y坐标
     * @param imgXPercent        向右x坐标百分比
     * @param imgYPercent        向下y坐标百分比
     * @param pageNo            pdf 页码信息
     * @param pdfBase64            pdf 文件
     * @param resultListener    响应回调
     */
    public static void getSealSign(final Context context, final String url, final String appId
            , final String appSecret, final String identityId, final String signAddress
            , final String sealBase64Img, final Double imgX, final Double imgY
            , final Double imgXPercent, final Double imgYPercent, final int pageNo, final String pdfBase64
            , final HttpResponseCallBack resultListener) {
        // Only identityId, signAddress and pdfBase64 are checked. The seal image, the four
        // coordinates and the page number are passed through as given.
        if (CommonUtils.isEmpty(identityId)) {
            CommonUtils.showShortToast(context, "identityId不能为空");
            return;
        }
        if (CommonUtils.isEmpty(signAddress)) {
            CommonUtils.showShortToast(context, "signAddress不能为空");
            return;
        }
        if (CommonUtils.isEmpty(pdfBase64)) {
            CommonUtils.showShortToast(context, "pdfBase64不能为空");
            return;
        }

        Map<String, Object> bizContentMap = new TreeMap<>();
        bizContentMap.put("identityId", identityId);
        bizContentMap.put("signAddress", signAddress);
        // The full Base64 seal image and, below, the full Base64 PDF go into the map, so the
        // signed string and the logged jsonData grow with their size.
        bizContentMap.put("sealBase64Img", sealBase64Img);
        // The Double coordinates may be null, and null entries are dropped under fastjson
        // defaults. If imgX and imgY are null, only imgXPercent and imgYPercent of the four appear
        // in the signed JSON.
        bizContentMap.put("imgX", imgX);
        bizContentMap.put("imgY", imgY);
        bizContentMap.put("imgXPercent", imgXPercent);
        bizContentMap.put("imgYPercent", imgYPercent);
        // pageNo is a primitive int, so it is always present in the JSON, including when it is 0.
        bizContentMap.put("pageNo", pageNo);
        bizContentMap.put("pdfBase64", pdfBase64);

        long timestamp = System.currentTimeMillis();
        String jsonData = JSON.toJSONString(bizContentMap);
        CommonUtils.log("HttpURLConnectionUtils getSealSign bizContentMap jsonData=" + jsonData);
        String sign = DataUtil.hmacSha1((jsonData + timestamp).getBytes(), appSecret.getBytes());
        SealSignBizContent bizContent = new SealSignBizContent();
        bizContent.setIdentityId(identityId);
        bizContent.setSignAddress(signAddress);
        bizContent.setSealBase64Img(sealBase64Img);
        bizContent.setImgX(imgX);
        bizContent.setImgY(imgY);
        bizContent.setImgXPercent(imgXPercent);
        bizContent.setImgYPercent(imgYPercent);
        bizContent.setPageNo(pageNo);
        bizContent.setPdfBase64(pdfBase64);
        SealSignBody sealSignBody = new SealSignBody(appId
                , sign, timestamp + "", bizContent);
        CommonUtils.log("SealSignBody=" + JSON.toJSONString(sealSignBody));
        String dataJson = JSON.toJSONString(sealSignBody);
        Handler handler = new Handler();
        new Thread(() -> {
            String json = postWithJson(context, url, dataJson);
            CommonUtils.log("HttpURLConnectionUtils getSealSign json=" + json);
            handler.post(() -> {
                try {
                    if (json != null) {
                        ApiResponseResult baseResult = JSON.parseObject(json, ApiResponseResult.class);
                        if (baseResult.isSuccess()) {
                            if (!(CommonUtils.isEmpty(baseResult.getData()))) {
                                SealSignResult sealSignResult = JSON.parseObject(json, SealSignResult.class);
                                resultListener.onSuccess(sealSignResult);
                                CommonUtils.log("HttpURLConnectionUtils getSealSign onSuccess");
                            } else {
                                resultListener.onFailure();
                            }
                        } else {
                            resultListener.onFailure();
                            CommonUtils.log("HttpURLConnectionUtils getSealSign onFailure");
                            CommonUtils.showShortToast(context, baseResult.getMessage());
                        }
                    } else {
                        resultListener.onFailure();
                    }
                } catch (Exception e) {
                    resultListener.onFailure();
                    CommonUtils.log("HttpURLConnectionUtils Exception=" + e.getMessage());
                }
            });

        }).start();
    }

    /**
     * 带JSON头的请求
     *
     */
    private static String postWithJson(final Context context, final String url, final String data) {
        // Declared outside the try so the finally block can disconnect it whichever way the method
        // exits.
        HttpURLConnection conn = null;
        try {
            // A malformed URL throws here and, like every other failure in this method, is caught
            // below and turned into a null return.
            URL requestUrl = new URL(url);
            CommonUtils.log("HttpURLConnectionUtils postWithJson Request URL=" + url);
            conn = (HttpURLConnection) requestUrl.openConnection();

            // Connecting and reading each wait up to 30 * 1000 = 30000 ms. A timeout raises an
            // exception that ends in a null return.
            conn.setReadTimeout(30 * 1000);
            conn.setConnectTimeout(30 * 1000);
            conn.setDoInput(true);
            // Output must be enabled before getOutputStream is called, otherwise the request body
            // cannot be written.
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            // The body is written as UTF-8 bytes, matching the charset named in the Content-Type
            // header. The stream is flushed and closed before the status is read, so the whole
            // request is sent first.
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            out.write(data.getBytes("UTF-8"));
            out.flush();
            out.close();
            //获取服务器返回状态
            int status = conn.getResponseCode();
            // Only status 200 counts as success; any other code, 201 or 204 included, goes to the
            // error branch.
            if (status == HttpURLConnection.HTTP_OK) {//返回200允许访问
                //若有返回值则会有内容，可通过下面方法获得服务器返回的信息
                InputStream inputStream = conn.getInputStream();
                // readLine drops line breaks, so a multi-line reply is joined without them; JSON
                // parsing is unaffected because breaks between tokens are only whitespace. This
                // reader uses the platform default charset.
                BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                StringBuilder sb = new StringBuilder();
                while ((line = br.readLine()) != null) {
                    sb.append(line);
                }
                if (null != inputStream) {
                    inputStream.close();
                }
                return sb.toString();
            } else {
                // The toast shows the numeric status. The exception thrown next is caught by this
                // method's own catch, so it never reaches the caller and only routes control to
                // the null return.
                CommonUtils.showShortToast(context, "状态码:"+status);
                throw new NetworkErrorException("网络错误:"+status);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.log("Exception="+e.getMessage());
            // null is the single failure signal to callers; each public method checks for it and
            // calls onFailure.
            return null;
        } finally {
            if (conn != null) {
                // Disconnect runs on success and failure alike, after the response text has
                // already been copied into the builder.
                conn.disconnect();
            }
        }
    }
}
