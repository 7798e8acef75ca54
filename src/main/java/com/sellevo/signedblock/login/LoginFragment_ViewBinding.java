/*
 * Binds LoginFragment's nine view fields and wires four click targets to its click method: the
 * clear and eye icons, the login button and the forgot-password text. Each listener is a
 * DebouncingOnClickListener, which drops further clicks arriving before its posted reset runs, so
 * a quick double tap triggers click once. The four clickable views are kept in fields so unbind
 * can detach their listeners after clearing the fragment's fields. A second unbind throws
 * IllegalStateException.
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

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * Kept, like the next three fields, only so unbind can remove the listener that refers to the
   * fragment.
   */
  private View clearPasswordView;

  private View passwordStatusView;

  private View loginButtonView;

  private View forgetPasswordView;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // The description text goes into the exception thrown when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_login_clear_password, "field 'mClearPassword' and method 'click'");
    // Fails with an exception if the view found is not an ImageView.
    target.mClearPassword = Utils.castView(view, R.id.iv_login_clear_password, "field 'mClearPassword'", ImageView.class);
    clearPasswordView = view;
    // Forwards the clicked view, so click can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_password_status, "field 'mPasswordStatus' and method 'click'");
    target.mPasswordStatus = Utils.castView(view, R.id.iv_login_password_status, "field 'mPasswordStatus'", ImageView.class);
    passwordStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mLoginButton' and method 'click'");
    target.mLoginButton = Utils.castView(view, R.id.btn_login, "field 'mLoginButton'", Button.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // These six views have no click handler, so they are looked up and typed in one step.
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_login_phone_number, "field 'mPhoneNumber'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'mPassword'", EditText.class);
    target.mNotice = Utils.findRequiredViewAsType(source, R.id.tv_login_notice, "field 'mNotice'", TextView.class);
    target.mPasswordNotice = Utils.findRequiredViewAsType(source, R.id.tv_login_notice2, "field 'mPasswordNotice'", TextView.class);
    target.mViewPhoneNumber = Utils.findRequiredView(source, R.id.view_phone_number, "field 'mViewPhoneNumber'");
    target.mViewPassword = Utils.findRequiredView(source, R.id.view_password, "field 'mViewPassword'");
    // The forgot-password text has only a click binding and no field; its view is kept solely for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'click'");
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind hit the check above.
    this.target = null;

    target.mClearPassword = null;
    target.mPasswordStatus = null;
    target.mLoginButton = null;
    target.mPhoneNumber = null;
    target.mPassword = null;
    target.mNotice = null;
    target.mPasswordNotice = null;
    target.mViewPhoneNumber = null;
    target.mViewPassword = null;

    // Each listener captures the fragment, so detaching them stops the views from keeping it
    // reachable after unbind.
    clearPasswordView.setOnClickListener(null);
    clearPasswordView = null;
    passwordStatusView.setOnClickListener(null);
    passwordStatusView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
  }
}
