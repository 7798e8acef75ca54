/*
 * Connects SelectWordFileFragment's recycler view and its preview and next buttons to the inflated
 * layout. It also sends taps on both buttons to the fragment's click method. unbind clears every
 * field and listener it set and may run only once.
 */
package com.sellevo.signedblock.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class SelectWordFileFragment_ViewBinding implements Unbinder {
  private SelectWordFileFragment target;

  /**
   * Views are kept so unbind can still remove their listeners after nulling the fragment's fields.
   */
  private View mPreviewView;

  private View mNextView;

  @UiThread
  public SelectWordFileFragment_ViewBinding(final SelectWordFileFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type. The string names the
    // field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.select_file_rv, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.select_file_tv_preview, "field 'mTvPreview' and method 'click'");
    target.mTvPreview = Utils.castView(view, R.id.select_file_tv_preview, "field 'mTvPreview'", TextView.class);
    mPreviewView = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still pending, so a
    // double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_file_tv_next, "field 'mTvNext' and method 'click'");
    target.mTvNext = Utils.castView(view, R.id.select_file_tv_next, "field 'mTvNext'", TextView.class);
    mNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectWordFileFragment target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvPreview = null;
    target.mTvNext = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous classes.
    mPreviewView.setOnClickListener(null);
    mPreviewView = null;
    mNextView.setOnClickListener(null);
    mNextView = null;
  }
}
