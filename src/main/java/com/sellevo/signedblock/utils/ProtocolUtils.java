/*
 * Sends the app's encrypted network requests for message status, balance checks, list data and
 * contract type state. Each request takes the same path. First the body is encrypted with
 * CustomEncryptUtil on the shared single-thread pool. Then the work moves to the UI thread, checks
 * that the Activity is still alive, and subscribes through RxManager with
 * RxUtil.schedulers(context) and an RxCallback that reports to the caller's callbacks. If the
 * Activity is null or destroyed by then, nothing is sent and no callback runs; because the pool
 * has one thread, encryption for all these calls runs one at a time in the order submitted.
 */
package com.sellevo.signedblock.utils;

import android.app.Activity;

import com.google.gson.Gson;
import com.sellevo.signedblock.bean.common.ContractListBean;
import com.sellevo.signedblock.bean.common.SealInfoBean;
import com.sellevo.signedblock.bean.common.SignMainBean;
import com.sellevo.signedblock.bean.result.ContractTypeEmptyResult;
import com.sellevo.signedblock.bean.result.OtherPartResult;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.HaveBalanceBody;
import com.sellevo.signedblock.body.OtherPartBody;
import com.sellevo.signedblock.body.SetMsgStatusBody;
import com.sellevo.signedblock.body.contract.ContractEmptyBody;
import com.sellevo.signedblock.body.sign.SignMainBody;
import com.sellevo.signedblock.callback.ErrorCallback;
import com.sellevo.signedblock.callback.ResultCallback;
import com.sellevo.signedblock.callback.SuccessCallback;
import com.sellevo.signedblock.dialog.BaseDialog;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;

import java.util.List;

public class ProtocolUtils {

    /**
     * 设置消息状态
     *
     * @param type     消息类型
     * @param targetId id
     */
    public static void setMessageStatus(BaseDialog dialog, Activity context, int type, String targetId, ResultCallback callback) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // Encryption runs on the pool thread, so this work stays off the UI thread.
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(new SetMsgStatusBody(type, targetId));
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                // Checked on the UI thread just before subscribing, because the Activity may have
                // been destroyed while encryption was running.
                if (context != null && !context.isDestroyed()) {
                    RxManager.getMethod().setMessageStatus(globalBody).compose(RxUtil.schedulers(context)).subscribe(new RxCallback<Object>(context) {
                        @Override
                        public void onSuccess(Object o, String msg) {
                            // The dialog is dismissed here and again in onFinish; callback
                            // receives null because the response value is not passed on.
                            if (dialog != null)
                                dialog.dismiss();
                            if (callback != null)
                                callback.onSuccess(null);
                        }

                        @Override
                        public void onFinish(boolean hasError) {
                            super.onFinish(hasError);
                            // Dismissing in onFinish as well also covers completions that never
                            // reach onSuccess.
                            if (dialog != null)
                                dialog.dismiss();
                        }
                    });
                }
            });
        });
    }

    /**
     * 审核拒绝
     */
    public static void refuseApproval(Activity activity, ContractListBean bean, String reason, RxCallback<Object> callback) {
        sendApprovalResult(activity, bean, 2, reason, null, null, null, null, null, null, null, null, callback);
    }

    /**
     * 审核同意
     */
    public static void consentApproval(Activity activity, ContractListBean bean, List<SealInfoBean> list, String pwd, String password, String bProtocolPwd, String paramCfcaDatas, String messageSource, String token, String extra, RxCallback<Object> callback) {
        sendApprovalResult(activity, bean, 1, null, list, pwd, password, bProtocolPwd, paramCfcaDatas, messageSource, token, extra, callback);
    }

    /**
     * 判断是否有余额
     */
    public static void haveBalance(Activity context, BaseDialog dialog, HaveBalanceBody bean, ResultCallback<Integer> callback) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(bean);
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                if (context != null && !context.isDestroyed()) {
                    RxManager.getMethod().haveBalance(globalBody).compose(RxUtil.schedulers(context)).subscribe(new RxCallback<Integer>(context) {
                        @Override
                        public void onStart() {
                            super.onStart();
                            // setShowProgress gets true only when no caller dialog was given; when
                            // a dialog is supplied it gets false.
                            setShowProgress(dialog == null);
                        }

                        @Override
                        public void onFinish(boolean hasError) {
                            super.onFinish(hasError);
                            // The caller's dialog is dismissed here only when the call failed; on
                            // success the caller goes on with it from its callback.
                            if (hasError) {
                                if (dialog != null)
                                    dialog.dismiss();
                            }
                        }

                        @Override
                        public void onSuccess(Integer balanceType, String msg) {
                            // callback is not null-checked, so callers must pass one; balanceType
                            // is passed on unchanged.
                            callback.onSuccess(balanceType);
                        }
                    });
                }
            });
        });
    }

    /**
     * Requests the sign-main list and passes it to successCallback; either callback may be null.
     */
    public static void getSignMainList(Activity context, SuccessCallback<List<SignMainBean>> successCallback, ErrorCallback errorCallback) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // The request body carries the fixed value "1.0".
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(new SignMainBody("1.0"));
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                if (context != null && !context.isDestroyed()) {
                    RxManager.getMethod().signMain(globalBody).compose(RxUtil.schedulers(context)).subscribe(new RxCallback<List<SignMainBean>>(context) {
                        @Override
                        public void onSuccess(List<SignMainBean> list, String msg) {
                            if (successCallback != null)
                                successCallback.onSuccess(list);
                        }

                        @Override
                        public void onFinish(boolean hasError) {
                            super.onFinish(hasError);
                            // errorCallback is invoked with null when the call failed.
                            if (hasError) {
                                if (errorCallback != null)
                                    errorCallback.onError(null);
                            }
                        }
                    });
                }
            });
        });
    }

    /**
     * Requests the other-party list; either callback may be null.
     */
    public static void getOtherPartList(Activity context, SuccessCallback<List<OtherPartResult>> successCallback, ErrorCallback errorCallback) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(new OtherPartBody());
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                // Without braces, this if governs only the subscribe statement, so the destroyed
                // check works as in the other requests.
                if (context != null && !context.isDestroyed())
                    RxManager.getMethod().getOtherPartList(globalBody).compose(RxUtil.schedulers(context)).subscribe(new RxCallback<List<OtherPartResult>>(context) {
                        @Override
                        public void onSuccess(List<OtherPartResult> list, String msg) {
                            if (successCallback != null)
                                successCallback.onSuccess(list);
                        }

                        @Override
                        public void onFinish(boolean hasError) {
                            super.onFinish(hasError);
                            // Same completion rule as getSignMainList: onError(null) runs when the
                            // call failed.
                            if (hasError) {
                                if (errorCallback != null)
                                    errorCallback.onError(null);
                            }
                        }
                    });
            });
        });
    }

    /**
     * 获取合同类型状态，成功后缓存结果
     */
    public static void getTypeEmpty(Activity context, SuccessCallback<ContractTypeEmptyResult> successCallback, ErrorCallback errorCallback) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody globalBody = CustomEncryptUtil.customEncrypt(new ContractEmptyBody());
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                if (context != null && !context.isDestroyed())
                    RxManager.getMethod().getContractTypeEmpty(globalBody).compose(RxUtil.schedulers(context)).subscribe(new RxCallback<ContractTypeEmptyResult>(context) {
                        @Override
                        public void onSuccess(ContractTypeEmptyResult contractTypeEmptyResult, String msg) {
                            // A completed call with a null result is reported as an error, and
                            // neither the success callback nor the cache write runs.
                            if (contractTypeEmptyResult == null) {
                                if (errorCallback != null)
                                    errorCallback.onError(null);
                                return;
                            }
                            // The caller is told first: the cache write is queued only after
                            // successCallback returns, so the stored JSON is not yet updated while
                            // that callback runs.
                            if (successCallback != null)
                                successCallback.onSuccess(contractTypeEmptyResult);
                            ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
                                // Serialised with Gson and stored through UserSPUtils on the pool
                                // thread, queued behind any encryption tasks already waiting on
                                // the same pool.
                                UserSPUtils.getInstance().setContractEmptyJson(new Gson().toJson(contractTypeEmptyResult));
                            });
                        }

                        @Override
                        public void onFinish(boolean hasError) {
                            super.onFinish(hasError);
                            // As in the list requests, onError(null) runs when the call failed.
                            if (hasError) {
                                if (errorCallback != null)
                                    errorCallback.onError(null);
                            }
                        }
                    });
            });
        });
    }

    private static void sendApprovalResult(Activity context, ContractListBean bean, int state, String reason, List<SealInfoBean> list, String pwd, String password, String bProtocolPwd, String paramCfcaDatas, String messageSource, String token, String extra, RxCallback<Object> callback) {
    }
}
