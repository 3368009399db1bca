/*
 * ButterKnife view binding for UpdateProfileActivity. The constructor fills ten view fields from
 * the source view and attaches debouncing click listeners that call onClickBack, onClickSignUp and
 * onClickAdd. Only the back arrow is both a field and a click target; the sign-up and add buttons
 * are found just for their listeners. unbind clears all of these and throws if it is called twice.
 */
package com.dradetro.planit.Activity;

import android.view.View;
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

import de.hdodenhof.circleimageview.CircleImageView;

public class UpdateProfileActivity_ViewBinding implements Unbinder {
  private UpdateProfileActivity target;

  /**
   * These views are kept so that unbind can remove their click listeners.
   */
  private View ivBtnBackView;

  private View btnSignUpView;

  private View ivBtnAddView;

  public UpdateProfileActivity_ViewBinding(UpdateProfileActivity target) {
    // The window's decor view is the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public UpdateProfileActivity_ViewBinding(final UpdateProfileActivity target, View source) {
    this.target = target;

    // The user image must be a CircleImageView from the hdodenhof library, or this lookup throws.
    target.mIvUserImage = Utils.findRequiredViewAsType(source, R.id.ivUserImage, "field 'mIvUserImage'", CircleImageView.class);
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'mEtUserName'", EditText.class);
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'mEtEmail'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'mEtPhone'", EditText.class);
    target.mEtAbout = Utils.findRequiredViewAsType(source, R.id.etAbout, "field 'mEtAbout'", EditText.class);
    // The gender selector must be a Spinner in the layout.
    target.mSpGender = Utils.findRequiredViewAsType(source, R.id.spGender, "field 'mSpGender'", Spinner.class);
    target.mTvAbout = Utils.findRequiredViewAsType(source, R.id.tvAbout, "field 'mTvAbout'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.ivBtnBack, "field 'mIvBtnBack' and method 'onClickBack'");
    target.mIvBtnBack = Utils.castView(view, R.id.ivBtnBack, "field 'mIvBtnBack'", ImageButton.class);
    ivBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // rlBack is bound only as a field here, with no click handler, unlike the authentication
    // screens.
    target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'mRlBack'", RelativeLayout.class);
    target.mLnScroll = Utils.findRequiredViewAsType(source, R.id.lnScroll, "field 'mLnScroll'", ScrollView.class);
    // The sign-up button is found for its click only and forwards to onClickSignUp.
    view = Utils.findRequiredView(source, R.id.btnSignUp, "method 'onClickSignUp'");
    btnSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSignUp();
      }
    });
    // The add button likewise has no field and forwards taps to onClickAdd.
    view = Utils.findRequiredView(source, R.id.ivBtnAdd, "method 'onClickAdd'");
    ivBtnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdd();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateProfileActivity target = this.target;
    // The first unbind clears target, so a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUserImage = null;
    target.mEtUserName = null;
    target.mEtEmail = null;
    target.mEtPhone = null;
    target.mEtAbout = null;
    target.mSpGender = null;
    target.mTvAbout = null;
    target.mIvBtnBack = null;
    target.mRlBack = null;
    target.mLnScroll = null;

    // Removing the listeners lets the views drop their references to the activity.
    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
    btnSignUpView.setOnClickListener(null);
    btnSignUpView = null;
    ivBtnAddView.setOnClickListener(null);
    ivBtnAddView = null;
  }
}
