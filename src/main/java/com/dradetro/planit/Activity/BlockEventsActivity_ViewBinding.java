/*
 * Finds BlockEventsActivity's back button, list and empty-state text in its view tree, assigns
 * them to its fields, and routes back-button clicks to onClickBack. The activity gets this object
 * from ButterKnife.bind and calls unbind on it in onDestroy.
 */
package com.dradetro.planit.Activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradetro.planit.R;

public class BlockEventsActivity_ViewBinding implements Unbinder {
  private BlockEventsActivity target;

  private View ivBtnBackView;

  public BlockEventsActivity_ViewBinding(BlockEventsActivity target) {
    // Views are looked up in the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public BlockEventsActivity_ViewBinding(final BlockEventsActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ivBtnBack, "field 'mIvBtnBack' and method 'onClickBack'");
    target.mIvBtnBack = Utils.castView(view, R.id.ivBtnBack, "field 'mIvBtnBack'", ImageButton.class);
    ivBtnBackView = view;
    // The debouncing listener ignores repeat clicks in quick succession before calling
    // onClickBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.mRvBlockList = Utils.findRequiredViewAsType(source, R.id.rvBlockList, "field 'mRvBlockList'", RecyclerView.class);
    target.mTvBlockEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmptyBlock, "field 'mTvBlockEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    BlockEventsActivity target = this.target;
    // A second unbind throws. Clearing the fields and the listener drops every reference to the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBtnBack = null;
    target.mRvBlockList = null;
    target.mTvBlockEmpty = null;

    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
  }
}
