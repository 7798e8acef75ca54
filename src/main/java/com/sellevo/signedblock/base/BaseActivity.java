/*
 * Shared base for the app's screens. onCreate sets up a common toolbar frame (activity_base) and
 * inflates the subclass layout from getLayout into its content container. It then binds views with
 * ButterKnife and calls initView, initData and initEvent in that order. Lifecycle callbacks report
 * to ActivityManager, ActivityCollector and MobclickAgent, and onDestroy unbinds views and clears
 * the Rx subscriptions added through addSubscription. Helpers cover a limited loading overlay,
 * list dividers and animations, a blue toolbar style, a fixed font scale and a locale-wrapped base
 * context.
 */
package com.sellevo.signedblock.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LayoutAnimationController;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.shjysoft.zgj.TTCBLEManage;
import com.umeng.analytics.MobclickAgent;
import com.sellevo.signedblock.R;
import com.sellevo.signedblock.activity.MainActivity;
import com.sellevo.signedblock.bean.common.Constant;
import com.sellevo.signedblock.callback.loadsir.LoadingCallback;
import com.sellevo.signedblock.callback.loadsir.PostUtil;
import com.sellevo.signedblock.dialog.WaitDialog;
import com.sellevo.signedblock.lauguage.MultiLanguageUtil;
import com.sellevo.signedblock.login.AuthCodeActivity;
import com.sellevo.signedblock.login.ForgotPasswordActivity;
import com.sellevo.signedblock.login.GuideActivity;
import com.sellevo.signedblock.login.LoginActivity;
import com.sellevo.signedblock.login.RegisterActivity;
import com.sellevo.signedblock.login.RegisterSuccessActivity;
import com.sellevo.signedblock.login.SplashActivity;
import com.sellevo.signedblock.manager.ActivityManager;
import com.sellevo.signedblock.utils.ActivityCollector;
import com.sellevo.signedblock.utils.CommonUtils;
import com.sellevo.signedblock.utils.StatusBarUtil;
import com.sellevo.signedblock.utils.ThreadUtils;
import com.sellevo.signedblock.view.MyLayoutAnimationHelper;
import com.sellevo.signedblock.web.WebViewActivity;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public abstract class BaseActivity extends AppCompatActivity {

    public Activity mActivity;

    protected FrameLayout frameLayout;

    protected Toolbar mBaseToolbar;

    protected TextView mBaseTvTitle;

    protected TextView mBaseTvMore;

    protected TextView mBaseTvMoreAndBg;

    protected ImageView mBaseIvBack;

    protected ImageView mBaseBlueIvBack;

    protected ImageView mBaseIvMore;

    /**
     * ButterKnife binds the inflated content into this target. It defaults to this activity and is
     * read only once, in onCreate, so setBindViewObject takes effect only if called before then,
     * for example from beforeOnCreate.
     */
    private Object mBindViewObject = this;

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityManager.createActivity(this);

        // beforeOnCreate runs ahead of super.onCreate and setContentView, so whatever a subclass
        // does there happens before any view exists.
        beforeOnCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;

        // getSupportActionBar returns null when the theme has no action bar; the exception that
        // follows is swallowed so such themes still reach setContentView.
        try {
            getSupportActionBar().hide();
        } catch (Exception e) {
        }

        setContentView(R.layout.activity_base);

        ActivityCollector.addActivity(this);

        frameLayout = findViewById(R.id.content_container);

        mBaseToolbar = findViewById(R.id.tl_base);

        mBaseTvTitle = findViewById(R.id.base_tv_title);
        mBaseTvTitle.setSelected(true);
        mBaseTvMore = findViewById(R.id.base_tv_more);
        mBaseTvMoreAndBg = findViewById(R.id.base_tv_more_and_bg);
        mBaseIvBack = findViewById(R.id.base_iv_back);
        mBaseBlueIvBack = findViewById(R.id.iv_back);
        mBaseIvMore = findViewById(R.id.base_iv_more);

        // The view is inflated with no parent, so its root layout_ attributes are dropped and it
        // takes the FrameLayout's default params, which fill the container.
        View view = View.inflate(this, getLayout(), null);
        frameLayout.addView(view);

        // The inflated content view is the binding source, so only views inside the subclass
        // layout are bound, not the base toolbar views.
        mUnbinder = ButterKnife.bind(mBindViewObject, view);

        ImmersionBar.with(this).titleBar(mBaseToolbar).init();

        // For MainActivity, the non-light status bar is applied 500 ms later on the main thread.
        // Every other activity switches to light status bar mode at once.
        if (null != mActivity) {
            if (mActivity instanceof MainActivity) {
                ThreadUtils.runDelayedOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        StatusBarUtil.setAndroidNativeLightStatusBar(mActivity, false);
                        LogUtils.d(TAG, "setAndroidNativeLightStatusBar false");
                    }
                }, 500);
            } else {
                LogUtils.d(TAG, "setAndroidNativeLightStatusBar true");
                StatusBarUtil.setAndroidNativeLightStatusBar(this, true);
            }

        }

        initView(savedInstanceState);
        initData();

        // Both back buttons call finish. The grey one is wired before initEvent, so a subclass can
        // replace its listener there. The blue one is wired after initEvent, so any listener a
        // subclass set on it there is replaced.
        mBaseIvBack.setOnClickListener(v -> finish());

        initEvent();

        mBaseBlueIvBack.setOnClickListener(v -> finish());

        if (null != mActivity && !(mActivity instanceof MainActivity)
                && !(mActivity instanceof LoginActivity)
                && !(mActivity instanceof SplashActivity)
                && !(mActivity instanceof GuideActivity)
                && !(mActivity instanceof RegisterActivity)
                && !(mActivity instanceof RegisterSuccessActivity)
                && !(mActivity instanceof ForgotPasswordActivity)
                && !(mActivity instanceof AuthCodeActivity)) {
            if (mActivity instanceof WebViewActivity) {
            }
        }
    }

    /**
     * Initializes the TTCBLEManage singleton with the given activity. Nothing in this class calls
     * it, so subclasses that need it must call it themselves.
     */
    protected void initZgjManage(Activity activity) {
        TTCBLEManage.getInstance().withContext( activity ).create();
    }

    /**
     * At most two loading overlays are registered per activity. With loadingCount at 0 or 1, a
     * LoadSir service showing LoadingCallback is registered on the view and the count goes up; at
     * 2 the call returns. The service is passed to PostUtil.postSuccessDelayed with an 800 ms
     * delay.
     */
    public void setLoadView(View view) {
        if (loadingCount > 1) {
            return;
        }
        LoadSir loadSir = new LoadSir.Builder().addCallback(new LoadingCallback())
                .setDefaultCallback(LoadingCallback.class)
                .build();
        LoadService loadService = loadSir.register(view, s -> {

        });
        PostUtil.postSuccessDelayed(loadService, 800);
        loadingCount++;
    }

    private int loadingCount = 0;

    /**
     * colorRes is turned into a colour here, while sizeRes is passed on as a dimension resource
     * id.
     */
    protected void setHorizontalDivider(RecyclerView recyclerView, int colorRes, int sizeRes) {
        HorizontalDividerItemDecoration divider = new HorizontalDividerItemDecoration.Builder(
                this).color(getColor(colorRes)).sizeResId(sizeRes).build();
        recyclerView.addItemDecoration(divider);
    }


    /**
     * The view must be a ViewGroup, or the cast throws ClassCastException. The layout animation
     * runs on its next layout pass.
     */
    protected void setViewAnimator(View view) {
        LayoutAnimationController controller = MyLayoutAnimationHelper.makeLayoutAnimationController();

        ViewGroup viewGroup = (ViewGroup) view;
        viewGroup.setLayoutAnimation(controller);
        viewGroup.scheduleLayoutAnimation();
    }

    /**
     * With a change duration of zero, item changes show without a change animation. A null
     * animator is left as it is.
     */
    protected void setRvItemAnimator(RecyclerView recyclerView) {
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator != null) {
            animator.setChangeDuration(0);
        }
    }

    /**
     * Switches to the theme-coloured toolbar: the status bar goes to non-light mode, the grey back
     * button is hidden, the blue back button shows a white arrow and the title turns white.
     */
    protected void setActionBarBlueBackground() {
        ImmersionBar.with(this).titleBar(mBaseToolbar).init();
        StatusBarUtil.setAndroidNativeLightStatusBar(this, false);
        mBaseToolbar.setBackgroundColor(getColor(R.color.theme_color));
        mBaseIvBack.setVisibility(View.GONE);
        mBaseBlueIvBack.setVisibility(View.VISIBLE);
        mBaseBlueIvBack.setImageDrawable(getDrawable(R.mipmap.white_left_back));
        mBaseTvTitle.setTextColor(getColor(R.color.white));
    }

    /**
     * Set to this in onCreate and null before then, the same as mActivity, which getContext, toast
     * and createWaitDialog use.
     */
    public Context mContext;

    public Activity getContext() {
        return mActivity;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped through MultiLanguageUtil before it is attached, so this
        // activity's resources resolve against the context it returns.
        super.attachBaseContext(MultiLanguageUtil.attachBaseContext(newBase));
    }

    @Override
    protected void onResume() {
        // Any requested orientation other than landscape is replaced with portrait, so only
        // activities that ask for landscape can leave portrait.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 隐藏状态栏
     *
     * @param hideStatusBar
     */
    protected void hideStatusBar(boolean hideStatusBar) {
        // The flag is only ever added; passing false does not clear an earlier fullscreen flag.
        if (hideStatusBar) {
            // 隐藏状态栏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Created on the first addSubscription call. onUnsubscribe clears it rather than disposing it,
     * so it stays usable afterwards.
     */
    private CompositeDisposable mCompositeSubscription;

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initEvent();

    protected abstract int getLayout();

    public void beforeOnCreate(Bundle savedInstanceState) {
    }

    public void onUnsubscribe() {
        if (mCompositeSubscription != null && !mCompositeSubscription.isDisposed()) {
            mCompositeSubscription.clear();
        }
    }

    public void addSubscription(Observable observable, Observer subscriber) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeDisposable();
        }
        // Work runs on the io scheduler; the observer receives results on the main thread. The
        // subscription is kept until onUnsubscribe, which onDestroy calls.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mCompositeSubscription.add((Disposable) disposable))
                .subscribe(subscriber);
    }

    /**
     * Tag for the status bar log lines in onCreate; it is public and not final, so subclasses can
     * change it.
     */
    public String TAG = "pttq_app";

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Deregisters from both trackers, then unbinds the ButterKnife views and clears pending Rx
        // subscriptions, so observers stop getting results after destruction.
        ActivityManager.destroyActivity(this);

        ActivityCollector.removeActivity(this);

        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        onUnsubscribe();
    }

    @Override
    protected void onStart() {
        super.onStart();

        ActivityManager.activityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();

        ActivityManager.activityStop(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If a child started for result returns RESULT_CODE_FINISH, this activity finishes too.
        // For example, A starts B for result, B sets that code and finishes, and A finishes when
        // it receives it, so a chain of screens closes.
        if (resultCode == Constant.RESULT_CODE_FINISH) {
            finish();
        }
    }

    /**
     * 绑定View的对象
     */
    public void setBindViewObject(Object bindViewObject) {
        this.mBindViewObject = bindViewObject;
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // Forces a font scale of 1.0 so the system font size setting does not enlarge text. With a
        // user scale of 1.3, the configuration is reset to 1.0 and applied; later calls see 1.0
        // and skip the update.
        if (res != null && res.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = res.getConfiguration();
            configuration.fontScale = 1.0f;  // 设置默认正常字体。
            res.updateConfiguration(configuration, res.getDisplayMetrics());
        }
        return res;
    }

    public void toast(CharSequence msg) {
        CommonUtils.toast(getContext(), msg);
    }

    public WaitDialog createWaitDialog(String msg) {
        return new WaitDialog(mActivity, msg);
    }

    /**
     * Returns the Luban/image folder under the app-specific external files directory. mkdirs
     * returns false when the folder already exists or cannot be made, and the path is returned in
     * both cases.
     */
    public String getPath() {
        File dir = new File(mContext.getExternalFilesDir(null), "Luban/image/");
        if (dir.mkdirs()) {
            return dir.getAbsolutePath();
        } else {
            return dir.getAbsolutePath();
        }
    }
}
