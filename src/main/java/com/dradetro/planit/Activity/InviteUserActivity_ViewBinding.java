/*
 * Wires the invite screen's layout views into InviteUserActivity's fields and sends taps on the
 * save text and the back row to onClickAdd and onClickBack. unbind undoes all of it. The
 * constructor must run after the activity's content view exists, because every lookup fails on a
 * missing id. unbind may be called only once per binding.
 */
package com.dradetro.planit.Activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradetro.planit.R;

public class InviteUserActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private InviteUserActivity target;

  /**
   * Kept only so unbind can detach the click listeners after the activity's own fields have
   * already been nulled.
   */
  private View tvSaveViewRef;
  private View rlBackViewRef;

  public InviteUserActivity_ViewBinding(InviteUserActivity target) {
    // Searching the window's decor view covers the whole activity hierarchy, so this form needs
    // setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  public InviteUserActivity_ViewBinding(final InviteUserActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'mTvAdd' and method 'onClickAdd'");
    target.mTvAdd = Utils.castView(view, R.id.tvSave, "field 'mTvAdd'", TextView.class);
    tvSaveViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdd();
      }
    });
    target.mRvInviteUser = Utils.findRequiredViewAsType(source, R.id.rvInviteUser, "field 'mRvInviteUser'", RecyclerView.class);
    target.mIvBtnBack = Utils.findRequiredViewAsType(source, R.id.ivBtnBack, "field 'mIvBtnBack'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'mRlBack' and method 'onClickBack'");
    target.mRlBack = Utils.castView(view, R.id.rlBack, "field 'mRlBack'", RelativeLayout.class);
    rlBackViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    InviteUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAdd = null;
    target.mRvInviteUser = null;
    target.mIvBtnBack = null;
    target.mRlBack = null;

    tvSaveViewRef.setOnClickListener(null);
    tvSaveViewRef = null;
    rlBackViewRef.setOnClickListener(null);
    rlBackViewRef = null;
  }
}
