/*
 * Connects BlockListActivity's views to its fields: the back button, the back area, the list and
 * the empty-state text. It wires clicks on the two back controls to onClickBack and
 * onClickRelativeBack. The activity receives this object from ButterKnife.bind in onCreate and
 * releases it through unbind in onDestroy. The two listener views are kept in fields so that
 * unbind can detach them.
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

public class BlockListActivity_ViewBinding implements Unbinder {
  private BlockListActivity target;

  private View ivBtnBackView;

  private View rlBackView;

  public BlockListActivity_ViewBinding(BlockListActivity target) {
    // Uses the window's decor view as the search root, which requires setContentView to have run
    // already.
    this(target, target.getWindow().getDecorView());
  }

  public BlockListActivity_ViewBinding(final BlockListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The string names the field and method for
    // that error.
    view = Utils.findRequiredView(source, R.id.ivBtnBack, "field 'mIvBtnBack' and method 'onClickBack'");
    target.mIvBtnBack = Utils.castView(view, R.id.ivBtnBack, "field 'mIvBtnBack'", ImageButton.class);
    ivBtnBackView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // The back area is bound the same way, with its own listener routed to onClickRelativeBack.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'mRlBack' and method 'onClickRelativeBack'");
    target.mRlBack = Utils.castView(view, R.id.rlBack, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRelativeBack();
      }
    });
    // These two views have no click handling, so they are only looked up and cast.
    target.mRvBlockList = Utils.findRequiredViewAsType(source, R.id.rvBlockList, "field 'mRvBlockList'", RecyclerView.class);
    target.mTvBlockEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmptyBlock, "field 'mTvBlockEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    BlockListActivity target = this.target;
    // Unbinding twice throws. After this, the binder holds no reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBtnBack = null;
    target.mRlBack = null;
    target.mRvBlockList = null;
    target.mTvBlockEmpty = null;

    // The listeners are removed as well, because each one captures the activity as target.
    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
  }
}
