/*
 * ButterKnife view binding for WhoesIntoThisActivity. It fills the RecyclerView, back arrow and
 * back row fields and routes back-arrow taps to onClickBack through a debouncing listener; unbind
 * clears them once.
 */
package com.dradetro.planit.Activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradetro.planit.R;

public class WhoesIntoThisActivity_ViewBinding implements Unbinder {
  private WhoesIntoThisActivity target;

  /**
   * Only the back arrow is clickable, so it is the only view kept for removing a listener.
   */
  private View ivBtnBackView;

  public WhoesIntoThisActivity_ViewBinding(WhoesIntoThisActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WhoesIntoThisActivity_ViewBinding(final WhoesIntoThisActivity target, View source) {
    this.target = target;

    // The lookup throws if rvInvitedList is missing or is not a RecyclerView.
    target.mRvInvitedList = Utils.findRequiredViewAsType(source, R.id.rvInvitedList, "field 'mRvInvitedList'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.ivBtnBack, "field 'mIvBtnBack' and method 'onClickBack'");
    target.mIvBtnBack = Utils.castView(view, R.id.ivBtnBack, "field 'mIvBtnBack'", ImageButton.class);
    ivBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // rlBack is bound only as a field; the activity makes it visible but nothing handles taps on
    // it.
    target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'mRlBack'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WhoesIntoThisActivity target = this.target;
    // target is nulled by the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvInvitedList = null;
    target.mIvBtnBack = null;
    target.mRlBack = null;

    // Detaching the listener stops the back arrow from referencing the activity.
    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
  }
}
