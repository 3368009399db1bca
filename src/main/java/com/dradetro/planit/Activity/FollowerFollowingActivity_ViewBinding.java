/*
 * Connects the views of the FollowerFollowingActivity layout to that activity's fields and sends
 * clicks on the back button to its onClickBack method. The one-argument constructor passes the
 * window's decor view to the two-argument one, which does all the lookups. Each lookup throws if
 * the id is missing or the view has the wrong type. unbind undoes the bindings and may be called
 * only once.
 */
package com.dradetro.planit.Activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradetro.planit.R;

public class FollowerFollowingActivity_ViewBinding implements Unbinder {
  private FollowerFollowingActivity target;

  /**
   * Holds the back button as a plain View so unbind can still remove its click listener after the
   * target's field has been set to null.
   */
  private View ivBtnBackView;

  @UiThread
  public FollowerFollowingActivity_ViewBinding(FollowerFollowingActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content view
    // can be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowerFollowingActivity_ViewBinding(final FollowerFollowingActivity target, View source) {
    this.target = target;

    target.mTvFollow = Utils.findRequiredViewAsType(source, R.id.tvFollow, "field 'mTvFollow'", TextView.class);
    target.mRvFollowList = Utils.findRequiredViewAsType(source, R.id.rvFollowList, "field 'mRvFollowList'", RecyclerView.class);
    target.mTvFollowersEmpty = Utils.findRequiredViewAsType(source, R.id.tvFollowersEmpty, "field 'mTvFollowersEmpty'", TextView.class);
    target.mTvFollowingEmpty = Utils.findRequiredViewAsType(source, R.id.tvFollowingEmpty, "field 'mTvFollowingEmpty'", TextView.class);
    target.mTvFriendEmpty = Utils.findRequiredViewAsType(source, R.id.tvFriendEmpty, "field 'mTvFriendEmpty'", TextView.class);
    // The lookup and the cast are separate steps: the plain View is needed for the listener and
    // for ivBtnBackView, while the field needs an ImageButton.
    View view = Utils.findRequiredView(source, R.id.ivBtnBack, "field 'mIvBtnBack' and method 'onClickBack'");
    target.mIvBtnBack = Utils.castView(view, R.id.ivBtnBack, "field 'mIvBtnBack'", ImageButton.class);
    ivBtnBackView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before it
    // calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'mRlBack'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FollowerFollowingActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws here instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFollow = null;
    target.mRvFollowList = null;
    target.mTvFollowersEmpty = null;
    target.mTvFollowingEmpty = null;
    target.mTvFriendEmpty = null;
    target.mIvBtnBack = null;
    target.mRlBack = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
  }
}
