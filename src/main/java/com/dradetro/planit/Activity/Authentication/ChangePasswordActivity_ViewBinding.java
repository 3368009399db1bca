/*
 * ButterKnife view binding for ChangePasswordActivity. The constructor finds each required view in
 * the source view and writes it into the activity's package-private fields. It also wires the back
 * row, the back arrow and the change button to the activity's handlers through debouncing
 * listeners. unbind reverses all of this and can succeed only once.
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

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  /**
   * The clickable views are kept here so that unbind can remove their listeners.
   */
  private View rlBackView;

  private View ivBtnBackView;

  private View btnChangePasswordView;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // This form uses the window's decor view as the root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and it puts
    // the quoted description in the error message.
    target.mEtCurrentPass = Utils.findRequiredViewAsType(source, R.id.etCurrentPass, "field 'mEtCurrentPass'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.rlBack, "field 'mRlBack' and method 'onClickRelativeBack'");
    target.mRlBack = Utils.castView(view, R.id.rlBack, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener drops a repeat click that arrives right after the previous one,
    // which limits duplicate handler calls from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRelativeBack();
      }
    });
    target.mEtNewPass = Utils.findRequiredViewAsType(source, R.id.etNewPass, "field 'mEtNewPass'", EditText.class);
    target.mEtConfirmPass = Utils.findRequiredViewAsType(source, R.id.etConfirmPass, "field 'mEtConfirmPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivBtnBack, "field 'mIvBtnBack' and method 'onClickBack'");
    target.mIvBtnBack = Utils.castView(view, R.id.ivBtnBack, "field 'mIvBtnBack'", ImageButton.class);
    ivBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // The change button has a click handler but no field, so it is found without a cast.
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
    ChangePasswordActivity target = this.target;
    // target is cleared by the first unbind, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtCurrentPass = null;
    target.mRlBack = null;
    target.mEtNewPass = null;
    target.mEtConfirmPass = null;
    target.mIvBtnBack = null;

    // Removing the listeners stops the views from holding references back to the activity through
    // the anonymous callbacks.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
    btnChangePasswordView.setOnClickListener(null);
    btnChangePasswordView = null;
  }
}
