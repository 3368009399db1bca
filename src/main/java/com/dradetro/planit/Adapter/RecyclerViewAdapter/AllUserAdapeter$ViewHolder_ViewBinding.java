/*
 * Connects an AllUserAdapeter.ViewHolder to the twelve views of its row layout. The constructor
 * looks up the friend-request, title and user sections and their children by id and stores them on
 * the holder. unbind nulls all twelve so the holder no longer keeps the views, and it may run only
 * once.
 */
package com.dradetro.planit.Adapter.RecyclerViewAdapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradetro.planit.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AllUserAdapeter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; null once unbind has run.
   */
  private AllUserAdapeter.ViewHolder target;

  public AllUserAdapeter$ViewHolder_ViewBinding(AllUserAdapeter.ViewHolder target, View source) {
    this.target = target;

    // Every one of these ids must exist in the row layout, even though onBindViewHolder shows just
    // one section per row. A missing id or a view of another type makes the lookup throw, naming
    // the quoted field.
    target.mCIvFollowImage = Utils.findRequiredViewAsType(source, R.id.cIvFollowImage, "field 'mCIvFollowImage'", CircleImageView.class);
    target.mTvFollowName = Utils.findRequiredViewAsType(source, R.id.tvFollowName, "field 'mTvFollowName'", TextView.class);
    target.mTvFollowDesc = Utils.findRequiredViewAsType(source, R.id.tvFollowDesc, "field 'mTvFollowDesc'", TextView.class);
    target.mBtnFollow = Utils.findRequiredViewAsType(source, R.id.btnFollow, "field 'mBtnFollow'", Button.class);
    target.mCIvRequestImage = Utils.findRequiredViewAsType(source, R.id.cIvRequestImage, "field 'mCIvRequestImage'", CircleImageView.class);
    target.mTvRequestName = Utils.findRequiredViewAsType(source, R.id.tvRequestName, "field 'mTvRequestName'", TextView.class);
    target.mTvRequestDesc = Utils.findRequiredViewAsType(source, R.id.tvRequestDesc, "field 'mTvRequestDesc'", TextView.class);
    target.mIvBtnAccept = Utils.findRequiredViewAsType(source, R.id.ivBtnAccept, "field 'mIvBtnAccept'", ImageButton.class);
    target.mIvBtnCancel = Utils.findRequiredViewAsType(source, R.id.ivBtnCancel, "field 'mIvBtnCancel'", ImageButton.class);
    target.mLlFriendRequest = Utils.findRequiredViewAsType(source, R.id.llFriendRequest, "field 'mLlFriendRequest'", LinearLayout.class);
    target.mTvAllUser = Utils.findRequiredViewAsType(source, R.id.tvAllUser, "field 'mTvAllUser'", TextView.class);
    target.mLlUser = Utils.findRequiredViewAsType(source, R.id.llUser, "field 'mLlUser'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AllUserAdapeter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCIvFollowImage = null;
    target.mTvFollowName = null;
    target.mTvFollowDesc = null;
    target.mBtnFollow = null;
    target.mCIvRequestImage = null;
    target.mTvRequestName = null;
    target.mTvRequestDesc = null;
    target.mIvBtnAccept = null;
    target.mIvBtnCancel = null;
    target.mLlFriendRequest = null;
    target.mTvAllUser = null;
    target.mLlUser = null;
  }
}
