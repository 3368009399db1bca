/*
 * Connects a FollowersFollowingAdapter row holder to its four views and releases them. The
 * constructor looks up the avatar, name, description and follow button by id in the row view and
 * assigns them to the holder; each lookup fails if the id is missing or the view has the wrong
 * type. unbind sets those fields and the stored holder to null, and a second call throws.
 */
package com.dradetro.planit.Adapter.RecyclerViewAdapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradetro.planit.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FollowersFollowingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FollowersFollowingAdapter.ViewHolder target;

  public FollowersFollowingAdapter$ViewHolder_ViewBinding(FollowersFollowingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mCIvFollowImage = Utils.findRequiredViewAsType(source, R.id.cIvFollowImage, "field 'mCIvFollowImage'", CircleImageView.class);
    target.mTvFollowName = Utils.findRequiredViewAsType(source, R.id.tvFollowName, "field 'mTvFollowName'", TextView.class);
    target.mTvFollowDesc = Utils.findRequiredViewAsType(source, R.id.tvFollowDesc, "field 'mTvFollowDesc'", TextView.class);
    target.mBtnFollow = Utils.findRequiredViewAsType(source, R.id.btnFollow, "field 'mBtnFollow'", Button.class);
  }

  @Override
  public void unbind() {
    FollowersFollowingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCIvFollowImage = null;
    target.mTvFollowName = null;
    target.mTvFollowDesc = null;
    target.mBtnFollow = null;
  }
}
