/*
 * Connects SelectPdfFileFragment's recycler view and its preview and next buttons to the inflated
 * layout. It also sends taps on both buttons to the fragment's click method. unbind undoes every
 * assignment and listener and may run only once.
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

public class SelectPdfFileFragment_ViewBinding implements Unbinder {
  private SelectPdfFileFragment target;

  /**
   * Views are kept so unbind can clear their listeners after the fragment's fields are nulled.
   */
  private View mPreviewView;

  private View mNextView;

  @UiThread
  public SelectPdfFileFragment_ViewBinding(final SelectPdfFileFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type. The
    // string names the field for that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.select_file_rv, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.select_file_tv_preview, "field 'mTvPreview' and method 'click'");
    target.mTvPreview = Utils.castView(view, R.id.select_file_tv_preview, "field 'mTvPreview'", TextView.class);
    mPreviewView = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still pending, so a
    // quick double tap reaches click once.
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
    SelectPdfFileFragment target = this.target;
    // A second unbind throws, because target was nulled by the first.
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
