/*
 * Binds HomeActivity's seven public view fields by looking up their ids under a root view, and
 * nulls them again in unbind. The one-argument constructor uses the window's decor view as that
 * root. Every lookup throws if the id is missing or the view has the wrong type. No listeners are
 * attached here.
 */
package com.dradetro.planit.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dradetro.planit.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // The decor view is the root of the whole window, so the activity's content ids can be found
    // beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.flContainer, "field 'mFlContainer'", FrameLayout.class);
    target.mTlFooter = Utils.findRequiredViewAsType(source, R.id.tlFooter, "field 'mTlFooter'", TabLayout.class);
    // header is bound as a plain View, so no type check or cast is made.
    target.mHeader = Utils.findRequiredView(source, R.id.header, "field 'mHeader'");
    target.mIvBtnMap = Utils.findRequiredViewAsType(source, R.id.ivBtnMap, "field 'mIvBtnMap'", ImageButton.class);
    target.mIvBtnMenu = Utils.findRequiredViewAsType(source, R.id.ivBtnMenu, "field 'mIvBtnMenu'", ImageButton.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'mTvUserName'", TextView.class);
    target.mTvScreenName = Utils.findRequiredViewAsType(source, R.id.tvScreenName, "field 'mTvScreenName'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlContainer = null;
    target.mTlFooter = null;
    target.mHeader = null;
    target.mIvBtnMap = null;
    target.mIvBtnMenu = null;
    target.mTvUserName = null;
    target.mTvScreenName = null;
  }
}
