/*
 * Wires a FollowersAdapter row holder to its avatar view and later releases it. The constructor
 * finds the ivFollower CircleImageView in the row view and stores it on the holder. unbind clears
 * that field and the binding's own holder reference.
 */
package com.dradetro.planit.Adapter.RecyclerViewAdapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradetro.planit.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class FollowersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FollowersAdapter.ViewHolder target;

  public FollowersAdapter$ViewHolder_ViewBinding(FollowersAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mIvFollower = Utils.findRequiredViewAsType(source, R.id.ivFollower, "field 'mIvFollower'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    FollowersAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFollower = null;
  }
}
