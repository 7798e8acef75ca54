/*
 * Drives the SMS-code login screen: it checks the phone number, requests a code, runs a resend
 * countdown and submits the login. Both network calls take the same path: the request body is
 * built and encrypted on a single-thread pool, then the call is made from the UI thread, but only
 * while the fragment's activity is still alive. A successful code request sets isSendedVfCode and
 * starts the countdown, and login will not proceed until that flag is set. The countdown runs on
 * an io thread over the shared mSecond field and sends each value to the fragment on the main
 * thread. isDestroy, set after a successful login, stops it.
 */
package com.sellevo.signedblock.view_model;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.hjq.toast.Toaster;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.bean.common.UserBean;
import com.sellevo.signedblock.body.GlobalBody;
import com.sellevo.signedblock.body.LoginBody;
import com.sellevo.signedblock.body.auth.AuthCodeBody;
import com.sellevo.signedblock.dialog.InfoDialog;
import com.sellevo.signedblock.login.VerificationCodeLoginFragment;
import com.sellevo.signedblock.network.RxCallback;
import com.sellevo.signedblock.network.RxManager;
import com.sellevo.signedblock.network.RxUtil;
import com.sellevo.signedblock.network.ThreadPoolManager;
import com.sellevo.signedblock.network.UserManager;
import com.sellevo.signedblock.utils.CustomEncryptUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VfCodeViewModel {

    VerificationCodeLoginFragment mFragment;

    private final int SEND_CODE_COUNT_DOWN_SECOND = 60;
    /**
     * Remaining seconds, written by startCountDown on the calling thread and then decremented by
     * the io-thread loop it starts.
     */
    private int mSecond;
    /**
     * Set only after a successful login; the countdown loop checks it on each pass and exits
     * early.
     */
    boolean isDestroy;
    /**
     * Becomes true after a code request succeeds and stays true for this instance; login requires
     * it.
     */
    boolean isSendedVfCode;
    private String TAG = "VfCodeViewModel";

    public VfCodeViewModel(VerificationCodeLoginFragment fragment) {
        mFragment = fragment;
    }

    public void init() {
        Long startTime = null;
        try {
            // The stored value is treated as the moment the countdown ends. A missing entry or a
            // value of another type leaves startTime null, which skips the restore.
            startTime = (Long) YqlMemoryUtils.getInstance().getData("key_vf_code_time");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (startTime != null) {
            // Rounds the remaining milliseconds to the nearest second: 12,400 ms left gives 12.4 +
            // 0.5 = 12.9, truncated to 12, while 600 ms gives 1. A time already past yields zero
            // or less and starts nothing.
            int second = (int) (((startTime - System.currentTimeMillis()) * 1.0f / 1000) + 0.5f);
            if (second > 0) {
                startCountDown(second);
            }
        }

        mFragment.setPhoneNumber((String) YqlMemoryUtils.getInstance().getData("key_vf_code_phone_number"));

    }

    public void login(String phoneNumber, String vfCode) {
        if (TextUtils.isEmpty(phoneNumber)) {
            Toaster.showShort("请您先输入手机号");
            return;
        }

        if (!RegexUtils.isMobileExact(phoneNumber)) {
            Toaster.showShort(R.string.phone_no_specification);
            mFragment.getViewData().tips = StringUtils.getString(R.string.phone_no_specification);
            mFragment.tvLoginNotice.setVisibility(View.VISIBLE);
            mFragment.tvLoginNotice.setText(mFragment.getViewData().tips);
            return;
        } else {
            mFragment.tvLoginNotice.setVisibility(View.GONE);
        }

        // Login needs a code already requested in this instance and a non-empty code; otherwise
        // the user is told to request one first.
        if (mFragment.getViewModel().isSendedVfCode() && !TextUtils.isEmpty(vfCode)
                && RegexUtils.isMobileExact(phoneNumber)) {

            // If the agreement is not accepted, the login is deferred to the dialog's click
            // callback instead of running now.
            if (!mFragment.ismAgreement()) {
                //同意隐私协议
                InfoDialog infoDialog = new InfoDialog(mFragment.getLifecycleActivity(),
                        "", v -> {
                    loginHomePage(phoneNumber, vfCode);
                });
                infoDialog.showDialog();
                return;
            }

            loginHomePage(phoneNumber, vfCode);
        } else {
            Toaster.showShort("请您先点击获取验证码");
        }
    }

    private void loginHomePage(String phoneNumber, String vfCode) {
        KeyboardUtils.hideSoftInput(mFragment.getLifecycleActivity());
        // The dialog cannot be cancelled and is dismissed in onFinish, so it covers the screen for
        // the whole request.
        AlertDialog dialog = showLoginDialog();
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            // Encryption runs off the main thread; the request itself is then started from the UI
            // thread.
            GlobalBody body = CustomEncryptUtil.customEncrypt(new LoginBody(phoneNumber,
                    2, vfCode, 1));
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                // Skips the request if the activity was destroyed while the body was being built.
                if (mFragment != null
                        && !mFragment.getLifecycleActivity().isDestroyed()) {
                    RxManager.getMethod().login(body).compose(RxUtil.schedulers(mFragment.getLifecycleActivity()))
                            .subscribe(new RxCallback<UserBean>(mFragment.getLifecycleActivity()) {
                                @Override
                                public void onSuccess(UserBean model, String msg) {
                                    // Stops any running countdown loop before leaving for the main
                                    // screen.
                                    isDestroy = true;
                                    UserManager.getInstance().login(model);
                                    MainActivity.open(mFragment.getLifecycleActivity());
                                    mFragment.getLifecycleActivity().finish();
                                }

                                @Override
                                public void onFinish(boolean hasError) {
                                    super.onFinish(hasError);
                                    dialog.dismiss();
                                }
                            });
                }
            });
        });
    }

    private AlertDialog showLoginDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mFragment.getLifecycleActivity());
        builder.setCancelable(false);
        builder.setView(View.inflate(mFragment.getLifecycleActivity(), R.layout.dialog_login, null));
        return builder.show();
    }

    private void sendAuthCode(String phoneNumber) {
        ThreadPoolManager.getInstance().getSingleThreadPool().execute(() -> {
            GlobalBody body = CustomEncryptUtil.customEncrypt(new AuthCodeBody("1.0", phoneNumber, 3));
            com.blankj.utilcode.util.ThreadUtils.runOnUiThread(() -> {
                if (mFragment != null
                        && !mFragment.getLifecycleActivity().isDestroyed()) {
                    RxManager.getMethod().authCode(body)
                            .compose(RxUtil.schedulers(mFragment.getLifecycleActivity()))
                            .subscribe(new RxCallback<Object>(mFragment.getLifecycleActivity()) {
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    setShowProgress(true);
                                }

                                @Override
                                public void onSuccess(Object model, String msg) {
                                    // Only a successful request unlocks login and restarts the
                                    // countdown at 60 seconds.
                                    isSendedVfCode = true;
                                    startCountDown(SEND_CODE_COUNT_DOWN_SECOND);
                                }
                            });
                }
            });

        });
    }

    final void startCountDown(int second) {
        // Zero or negative values start nothing, which is how init skips an end time that has
        // already passed.
        if (second <= 0) {
            return;
        }
        mSecond = second;
        mFragment.setCountDownSecond(second);
        //采用Schedulers.io()线程来进行事件的生产
        Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                        // The first value is emitted without waiting. For second = 3 the fragment
                        // shows 3, then 2 at once, 1 a second later and 0 after two seconds; at 0
                        // the countdown is hidden and the loop ends.
                        while (mSecond > 0 && !isDestroy) {
                            mSecond--;

                            emitter.onNext(mSecond);
                            SystemClock.sleep(1000);
                        }
                        // 结束
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io())  // 子线程生产事件
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    // Values that arrive after the activity is destroyed are dropped; the io loop
                    // itself keeps running until mSecond reaches zero or isDestroy is set.
                    if (mFragment == null ||
                            mFragment.getLifecycleActivity().isDestroyed()) {
                        return;
                    }
                    mFragment.setCountDownSecond(integer);
                    if (integer <= 0) {
                        mFragment.hideCountDownSecond();
                    }
                });
    }

    public void clickSendVfCode() {
        // Checks the number read from the fragment at click time, which is the same value then
        // sent.
        if (!RegexUtils.isMobileExact(mFragment.getPhoneNumber())) {
            Toaster.showShort(R.string.phone_no_specification);
            return;
        }

        sendAuthCode(mFragment.getPhoneNumber());
    }

    public boolean isSendedVfCode() {
        return isSendedVfCode;
    }
}
