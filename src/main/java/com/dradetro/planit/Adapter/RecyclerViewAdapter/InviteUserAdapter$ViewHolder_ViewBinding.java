/*
 * Connects the five row views of an invite item to the fields of InviteUserAdapter.ViewHolder and
 * later clears them. ButterKnife.bind in the holder's constructor creates this binding, which
 * looks up each view by id in the row's root view and casts it to the expected type, so a layout
 * missing one of these ids fails when the holder is built. After unbind the holder's view fields
 * are null again.
 */
package com.dradetro.planit.Adapter.RecyclerViewAdapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradetro.planit.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class InviteUserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InviteUserAdapter.ViewHolder target;

  public InviteUserAdapter$ViewHolder_ViewBinding(InviteUserAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mCIvInviteImage = Utils.findRequiredViewAsType(source, R.id.cIvInviteImage, "field 'mCIvInviteImage'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'mTvDesc'", TextView.class);
    target.mCbInvite = Utils.findRequiredViewAsType(source, R.id.cbInvite, "field 'mCbInvite'", CheckBox.class);
    target.mLlMainView = Utils.findRequiredViewAsType(source, R.id.mainView, "field 'mLlMainView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InviteUserAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and fails here rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCIvInviteImage = null;
    target.mTvName = null;
    target.mTvDesc = null;
    target.mCbInvite = null;
    target.mLlMainView = null;
  }
}
