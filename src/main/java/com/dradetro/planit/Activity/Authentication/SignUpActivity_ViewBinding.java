/*
 * Wires the sign-up screen's views to SignUpActivity's fields and click handlers, and later undoes
 * that wiring. The constructor looks up each view by resource id under a root view and stores it
 * in the activity's field. It attaches debounced click listeners that call onClickBack,
 * onClickRelativeBack or onClickSignUp, and keeps those three clicked views here. unbind may run
 * once after construction: it nulls the activity's fields, detaches the listeners and clears the
 * target, and a second call throws.
 */
package com.dradetro.planit.Activity.Authentication;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradetro.planit.R;

public class SignUpActivity_ViewBinding implements Unbinder {
  private SignUpActivity target;

  /**
   * Clickable views are held here, apart from the target's fields, so unbind can remove their
   * listeners even for btnSignUp, which has no field.
   */
  private View view7f090106;

  private View view7f0901b1;

  private View view7f090069;

  /**
   * Uses the activity window's decor view as the search root, so every id must be somewhere in the
   * activity's content.
   */
  public SignUpActivity_ViewBinding(SignUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignUpActivity_ViewBinding(final SignUpActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing view, or one of another type, fails binding with the
    // quoted string in the error, so the layout and the fields must change together.
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'mEtUserName'", EditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'mEtEmail'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'mEtPassword'", EditText.class);
    target.mEtConfirnPassword = Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'mEtConfirnPassword'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    target.mEtAbout = Utils.findRequiredViewAsType(source, R.id.etAbout, "field 'mEtAbout'", EditText.class);
    target.mCbTerms = Utils.findRequiredViewAsType(source, R.id.cbTerms, "field 'mCbTerms'", CheckBox.class);
    target.mSpGender = Utils.findRequiredViewAsType(source, R.id.spGender, "field 'mSpGender'", Spinner.class);
    target.mTvTerms = Utils.findRequiredViewAsType(source, R.id.tvTerms, "field 'mTvTerms'", TextView.class);
    target.mTvAbout = Utils.findRequiredViewAsType(source, R.id.tvAbout, "field 'mTvAbout'", TextView.class);
    // Found first as a plain View and cast afterwards, because the same view also needs a listener
    // and is stored below.
    view = Utils.findRequiredView(source, R.id.ivBtnBack, "field 'mIvBtnBack' and method 'onClickBack'");
    target.mIvBtnBack = Utils.castView(view, R.id.ivBtnBack, "field 'mIvBtnBack'", ImageButton.class);
    view7f090106 = view;
    // The debouncing listener filters repeated clicks before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'mRlBack' and method 'onClickRelativeBack'");
    target.mRlBack = Utils.castView(view, R.id.rlBack, "field 'mRlBack'", RelativeLayout.class);
    view7f0901b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRelativeBack();
      }
    });
    target.mLnScroll = Utils.findRequiredViewAsType(source, R.id.lnScroll, "field 'mLnScroll'", ScrollView.class);
    // Bound only to the handler; the activity keeps no field for this button.
    view = Utils.findRequiredView(source, R.id.btnSignUp, "method 'onClickSignUp'");
    view7f090069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSignUp();
      }
    });
  }

  @Override
  public void unbind() {
    SignUpActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtUserName = null;
    target.mEtEmail = null;
    target.mEtPassword = null;
    target.mEtConfirnPassword = null;
    target.mEtPhone = null;
    target.mEtAbout = null;
    target.mCbTerms = null;
    target.mSpGender = null;
    target.mTvTerms = null;
    target.mTvAbout = null;
    target.mIvBtnBack = null;
    target.mRlBack = null;
    target.mLnScroll = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    view7f090106.setOnClickListener(null);
    view7f090106 = null;
    view7f0901b1.setOnClickListener(null);
    view7f0901b1 = null;
    view7f090069.setOnClickListener(null);
    view7f090069 = null;
  }
}
