/*
 * Binds DashBoardActivity's pager field and attaches debounced click listeners that call
 * onClickSignUp and onClickLogin, finding the views under the window's decor view. The two buttons
 * are kept here only so unbind can detach their listeners. unbind also nulls the pager field and
 * throws if it is called a second time.
 */
package com.dradetro.planit.Activity.Launching;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradetro.planit.R;

public class DashBoardActivity_ViewBinding implements Unbinder {
  private DashBoardActivity target;

  private View view7f090069;

  private View view7f090066;

  public DashBoardActivity_ViewBinding(DashBoardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so the layout must contain vpDashBoard, btnSignUp and btnLogIn or
   * binding fails with the quoted description.
   */
  public DashBoardActivity_ViewBinding(final DashBoardActivity target, View source) {
    this.target = target;

    View view;
    target.mVpDashBoard = Utils.findRequiredViewAsType(source, R.id.vpDashBoard, "field 'mVpDashBoard'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btnSignUp, "method 'onClickSignUp'");
    view7f090069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSignUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogIn, "method 'onClickLogin'");
    view7f090066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogin();
      }
    });
  }

  @Override
  public void unbind() {
    DashBoardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpDashBoard = null;

    view7f090069.setOnClickListener(null);
    view7f090069 = null;
    view7f090066.setOnClickListener(null);
    view7f090066 = null;
  }
}
