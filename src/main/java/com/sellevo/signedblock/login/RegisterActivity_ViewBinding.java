/*
 * Connects RegisterActivity to its layout. The constructor looks up each required view by id,
 * assigns the typed ones to the activity's fields, and gives each clickable view a debouncing
 * listener that calls the activity's click(View). Every clickable view is also kept in a field of
 * this binding, so unbind can detach its listener. unbind clears the activity's fields and
 * listeners and can run only once.
 */
package com.sellevo.signedblock.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sellevo.signedblock.R;

/**
 * Binds RegisterActivity's views and routes its clicks to click(), in the form of the other
 * _ViewBinding classes.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. It also marks whether unbind has already run.
   */
  private RegisterActivity target;

  /**
   * Each of these view fields exists only so unbind can remove the listener that was set on that
   * view.
   */
  private View viewIvClearPhoneNumber;

  private View viewIvClearPassword;

  private View viewIvPasswordStatus;

  private View viewBtnRegisterNextStep;

  private View viewIvAgreement;

  private View viewTvPrivacyProtocol;

  private View viewTvRegisterProtocol;

  /**
   * Uses the window's decor view as the root for lookups, so the activity's content view must be
   * set before this runs.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong type throws at binding time,
   * naming the field or method in the message.
   */
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Views with no click handler are assigned straight to the activity's fields.
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mPhoneNumber'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPassword'", EditText.class);
    // Clickable views are looked up once as View, then cast for the field, and the same instance
    // gets the listener.
    view = Utils.findRequiredView(source, R.id.iv_clear_phone_number, "field 'mClearPhone' and method 'click'");
    target.mClearPhone = Utils.castView(view, R.id.iv_clear_phone_number, "field 'mClearPhone'", ImageView.class);
    viewIvClearPhoneNumber = view;
    // DebouncingOnClickListener drops further clicks until the main thread has had a pass, so a
    // quick double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_password, "field 'mClearPassword' and method 'click'");
    target.mClearPassword = Utils.castView(view, R.id.iv_clear_password, "field 'mClearPassword'", ImageView.class);
    viewIvClearPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_password_status, "field 'mPasswordStatus' and method 'click'");
    target.mPasswordStatus = Utils.castView(view, R.id.iv_password_status, "field 'mPasswordStatus'", ImageView.class);
    viewIvPasswordStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The two line views are kept as plain View, with no cast and no listener.
    target.mViewNumberLine = Utils.findRequiredView(source, R.id.view_register_number_line, "field 'mViewNumberLine'");
    target.mViewPasswordLine = Utils.findRequiredView(source, R.id.view_register_password_line, "field 'mViewPasswordLine'");
    view = Utils.findRequiredView(source, R.id.btn_register_next_step, "field 'mNext' and method 'click'");
    target.mNext = Utils.castView(view, R.id.btn_register_next_step, "field 'mNext'", Button.class);
    viewBtnRegisterNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_agreement, "field 'mAgree' and method 'click'");
    target.mAgree = Utils.castView(view, R.id.iv_agreement, "field 'mAgree'", ImageView.class);
    viewIvAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mNotice = Utils.findRequiredViewAsType(source, R.id.tv_register_notice, "field 'mNotice'", TextView.class);
    target.mInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'mInviteCode'", EditText.class);
    // The protocol links are bound only for their clicks and have no field in the activity. The
    // view handed to click tells them apart.
    view = Utils.findRequiredView(source, R.id.tv_privacy_protocol, "method 'click'");
    viewTvPrivacyProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_protocol, "method 'click'");
    viewTvRegisterProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * Clears all bindings: the target first, then the activity's fields, then each listener.
   */
  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity, so a use after unbind gets null.
    target.mPhoneNumber = null;
    target.mPassword = null;
    target.mClearPhone = null;
    target.mClearPassword = null;
    target.mPasswordStatus = null;
    target.mViewNumberLine = null;
    target.mViewPasswordLine = null;
    target.mNext = null;
    target.mAgree = null;
    target.mNotice = null;
    target.mInviteCode = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold the
    // anonymous listeners that point back to the activity.
    viewIvClearPhoneNumber.setOnClickListener(null);
    viewIvClearPhoneNumber = null;
    viewIvClearPassword.setOnClickListener(null);
    viewIvClearPassword = null;
    viewIvPasswordStatus.setOnClickListener(null);
    viewIvPasswordStatus = null;
    viewBtnRegisterNextStep.setOnClickListener(null);
    viewBtnRegisterNextStep = null;
    viewIvAgreement.setOnClickListener(null);
    viewIvAgreement = null;
    viewTvPrivacyProtocol.setOnClickListener(null);
    viewTvPrivacyProtocol = null;
    viewTvRegisterProtocol.setOnClickListener(null);
    viewTvRegisterProtocol = null;
  }
}
