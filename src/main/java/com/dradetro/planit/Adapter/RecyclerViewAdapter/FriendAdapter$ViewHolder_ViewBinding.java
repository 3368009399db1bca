/*
 * Connects a FriendAdapter row holder to its avatar, name, description and button views. The
 * constructor finds each one by id in the row view and assigns it to the holder, failing on a
 * missing id or wrong view type. unbind clears all four fields and the stored holder, and a second
 * call throws.
 */
package com.dradetro.planit.Adapter.RecyclerViewAdapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradetro.planit.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FriendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FriendAdapter.ViewHolder target;

  public FriendAdapter$ViewHolder_ViewBinding(FriendAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mCIvFollowImage = Utils.findRequiredViewAsType(source, R.id.cIvFollowImage, "field 'mCIvFollowImage'", CircleImageView.class);
    target.mTvFollowName = Utils.findRequiredViewAsType(source, R.id.tvFollowName, "field 'mTvFollowName'", TextView.class);
    target.mTvFollowDesc = Utils.findRequiredViewAsType(source, R.id.tvFollowDesc, "field 'mTvFollowDesc'", TextView.class);
    target.mBtnFollow = Utils.findRequiredViewAsType(source, R.id.btnFollow, "field 'mBtnFollow'", Button.class);
  }

  @Override
  public void unbind() {
    FriendAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCIvFollowImage = null;
    target.mTvFollowName = null;
    target.mTvFollowDesc = null;
    target.mBtnFollow = null;
  }
}
