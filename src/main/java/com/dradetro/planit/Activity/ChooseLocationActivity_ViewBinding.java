/*
 * Connects ChooseLocationActivity's view fields to views found by id in the window, and routes
 * rlBack clicks to onClickBack. The constructor fills each field and throws if a required view is
 * missing or of the wrong type; unbind reverses this by setting the fields and the click listener
 * to null.
 */
package com.dradetro.planit.Activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.dradetro.planit.R;

public class ChooseLocationActivity_ViewBinding implements Unbinder {
  private ChooseLocationActivity target;

  private View rlBackView;

  public ChooseLocationActivity_ViewBinding(ChooseLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * rlBackView is kept so that unbind can detach its listener later.
   */
  public ChooseLocationActivity_ViewBinding(final ChooseLocationActivity target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'mTvName'", TextView.class);
    target.mMap = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMap'", MapView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'mTvAddress'", AutoCompleteTextView.class);
    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'mIvSearch'", ImageView.class);
    target.mTvSave = Utils.findRequiredViewAsType(source, R.id.tvSave, "field 'mTvSave'", TextView.class);
    target.mIvBtnBack = Utils.findRequiredViewAsType(source, R.id.ivBtnBack, "field 'mIvBtnBack'", ImageButton.class);
    View view = Utils.findRequiredView(source, R.id.rlBack, "field 'mRlBack' and method 'onClickBack'");
    target.mRlBack = Utils.castView(view, R.id.rlBack, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a burst of taps finishes the screen
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseLocationActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mMap = null;
    target.mTvAddress = null;
    target.mIvSearch = null;
    target.mTvSave = null;
    target.mIvBtnBack = null;
    target.mRlBack = null;

    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
