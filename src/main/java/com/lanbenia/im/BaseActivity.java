/*
 * A template base for the IM screens. onCreate wraps each subclass layout in a shared toolbar
 * frame, applies the optional hooks, then hands off to initData. getP creates the presenter lazily
 * and attaches it to this view. onDestroy undoes each setup step: it hides the loading dialog,
 * removes the EventBus registration and detaches the presenter.
 */
package com.lanbenia.im;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.lanbenia.im.view.BaseView;

import org.greenrobot.eventbus.EventBus;

import cn.droidlover.xdroidmvp.mvp.XPresent;

/**
 * Base of the IM module's screens: a toolbar (title and right button) over the screen's layout,
 * its presenter attached while the screen lives, a loading dialog, and the event bus when the
 * screen asks for it.
 */
public abstract class BaseActivity<P extends XPresent> extends AppCompatActivity implements BaseView<P> {

    protected Activity context;
    private P p;
    private ProgressDialog loading;

    public abstract int getLayoutId();

    public abstract P newP();

    public abstract void initData(Bundle savedInstanceState);

    public String title() {
        return null;
    }

    /**
     * Zero keeps the frame's background; any other value is passed to setBackgroundResource as a
     * resource id.
     */
    public int bgColor() {
        return 0;
    }

    public boolean onBindEvent() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_im_base);
        ViewGroup content = findViewById(R.id.content_container);
        // Passing true attaches the subclass layout under content_container.
        getLayoutInflater().inflate(getLayoutId(), content, true);
        if (bgColor() != 0) {
            content.setBackgroundResource(bgColor());
        }
        String title = title();
        if (title == null) {
            findViewById(R.id.toolbar).setVisibility(android.view.View.GONE);
        } else {
            setToolBarTitle(title);
        }
        if (onBindEvent()) {
            EventBus.getDefault().register(this);
        }
        // Called last, so subclass code finds its views inflated and the toolbar already titled or
        // hidden.
        initData(savedInstanceState);
    }

    public P getP() {
        // Built on first use only. If newP returns null, getP returns null, and newP is tried
        // again on the next call.
        if (p == null) {
            p = newP();
            if (p != null) {
                p.attachV(this);
            }
        }
        return p;
    }

    public void setToolBarTitle(String title) {
        ((Toolbar) findViewById(R.id.toolbar)).setTitle(title);
    }

    @Override
    public void showLoading() {
        if (loading == null) {
            loading = new ProgressDialog(this);
            // Not cancelable, so the back button cannot close it; only dismissLoading hides it,
            // and onDestroy also runs that.
            loading.setCancelable(false);
        }
        loading.show();
    }

    @Override
    public void dismissLoading() {
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }

    @Override
    public Activity getAppContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        dismissLoading();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (p != null) {
            p.detachV();
        }
        super.onDestroy();
    }
}
