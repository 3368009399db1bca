/*
 * Connects EventPendingRequestListActivity's view fields to the views in its layout and sends taps
 * on the two back controls to its click handlers. unbind undoes all of this once and refuses a
 * second call.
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

public class EventPendingRequestListActivity_ViewBinding implements Unbinder {
  private EventPendingRequestListActivity target;

  private View ivBtnBackView;
  private View rlBackView;

  /**
   * Uses the window's decor view as the root for every lookup.
   */
  public EventPendingRequestListActivity_ViewBinding(EventPendingRequestListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EventPendingRequestListActivity_ViewBinding(final EventPendingRequestListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ivBtnBack, "field 'mIvBtnBack' and method 'onClickBack'");
    target.mIvBtnBack = Utils.castView(view, R.id.ivBtnBack, "field 'mIvBtnBack'", ImageButton.class);
    ivBtnBackView = view;
    // The debouncing listener lets only one of several rapid taps reach onClickBack.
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
    target.mRvRequestList = Utils.findRequiredViewAsType(source, R.id.rvRequestList, "field 'mRvRequestList'", RecyclerView.class);
    target.mTvEmptyRequest = Utils.findRequiredViewAsType(source, R.id.tvEmptyRequest, "field 'mTvEmptyRequest'", TextView.class);
  }

  @Override
  public void unbind() {
    EventPendingRequestListActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBtnBack = null;
    target.mRlBack = null;
    target.mRvRequestList = null;
    target.mTvEmptyRequest = null;

    // Removing the listeners stops the views from holding references to the target.
    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
