/*
 * ButterKnife view binding for ForgotPasswordActivity. The constructor fills the email, back arrow
 * and back row fields from the source view and attaches debouncing click listeners that call
 * onClickBack, onClickRelativeBack and onClickChangePass. unbind nulls those fields and listeners
 * and throws if it is called again.
 */
package com.dradetro.planit.Activity.Authentication;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradetro.planit.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  /**
   * The clickable views are held so that unbind can detach their listeners.
   */
  private View ivBtnBackView;

  private View rlBackView;

  private View btnChangePasswordView;

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    // The decor view is used as the root, so the layout must already be inflated when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    // This lookup throws if the layout lacks etEmail or if etEmail is not an EditText.
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'mEtEmail'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.ivBtnBack, "field 'mIvBtnBack' and method 'onClickBack'");
    target.mIvBtnBack = Utils.castView(view, R.id.ivBtnBack, "field 'mIvBtnBack'", ImageButton.class);
    ivBtnBackView = view;
    // The debouncing listener ignores a repeat click that arrives right after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'mRlBack' and method 'onClickRelativeBack'");
    target.mRlBack = Utils.castView(view, R.id.rlBack, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRelativeBack();
      }
    });
    // The button only needs a click handler here, so it has no matching field on the activity.
    view = Utils.findRequiredView(source, R.id.btnChangePassword, "method 'onClickChangePass'");
    btnChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangePass();
      }
    });
  }

  @Override
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // target is nulled by the first unbind, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtEmail = null;
    target.mIvBtnBack = null;
    target.mRlBack = null;

    // Detaching the listeners drops their references back to the activity.
    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    btnChangePasswordView.setOnClickListener(null);
    btnChangePasswordView = null;
  }
}
