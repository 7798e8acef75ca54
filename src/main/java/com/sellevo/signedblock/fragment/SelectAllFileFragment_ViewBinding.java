/*
 * Binds SelectAllFileFragment's list and its preview and next buttons to an inflated layout,
 * sending both buttons' clicks to click. unbind clears the fields, detaches the listeners, and
 * throws if called a second time.
 */
package com.sellevo.signedblock.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

public class SelectAllFileFragment_ViewBinding implements Unbinder {
  private SelectAllFileFragment target;

  private View mPreviewView;

  private View mNextView;

  public SelectAllFileFragment_ViewBinding(SelectAllFileFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.select_file_rv, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // One lookup serves both the mTvPreview field and the click binding; a missing id or a
    // non-TextView throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.select_file_tv_preview, "field 'mTvPreview' and method 'click'");
    target.mTvPreview = Utils.castView(view, R.id.select_file_tv_preview, "field 'mTvPreview'", TextView.class);
    mPreviewView = view;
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
  public void unbind() {
    SelectAllFileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvPreview = null;
    target.mTvNext = null;

    // The listeners capture the fragment, so they are detached and the holder fields dropped for
    // the views to stop referencing it.
    mPreviewView.setOnClickListener(null);
    mPreviewView = null;
    mNextView.setOnClickListener(null);
    mNextView = null;
  }
}
