/*
 * Attaches an InviteCapsuleAdapter holder to its invited-name TextView and its cancel ImageButton,
 * whose layout id is ivBtnCancelCapsul. unbind detaches both and throws if the holder was already
 * released.
 */
package com.dradetro.planit.Adapter.RecyclerViewAdapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradetro.planit.R;

public class InviteCapsuleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InviteCapsuleAdapter.ViewHolder target;

  public InviteCapsuleAdapter$ViewHolder_ViewBinding(InviteCapsuleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTvInvited = Utils.findRequiredViewAsType(source, R.id.tvInvited, "field 'mTvInvited'", TextView.class);
    target.mIvBtnCancelCapsule = Utils.findRequiredViewAsType(source, R.id.ivBtnCancelCapsul, "field 'mIvBtnCancelCapsule'", ImageButton.class);
  }

  @Override
  public void unbind() {
    InviteCapsuleAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvInvited = null;
    target.mIvBtnCancelCapsule = null;
  }
}
