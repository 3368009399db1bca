/*
 * Binds the fragment's mRvAllUser field to the rvAllUser view in the inflated layout and fails if
 * that view is missing. unbind clears the field and the target, and a second call to unbind throws
 * IllegalStateException.
 */
package com.dradetro.planit.Fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradetro.planit.R;

public class AddFriendFragment_ViewBinding implements Unbinder {
  private AddFriendFragment target;

  public AddFriendFragment_ViewBinding(AddFriendFragment target, View source) {
    this.target = target;

    target.mRvAllUser = Utils.findRequiredViewAsType(source, R.id.rvAllUser, "field 'mRvAllUser'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddFriendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvAllUser = null;
  }
}
