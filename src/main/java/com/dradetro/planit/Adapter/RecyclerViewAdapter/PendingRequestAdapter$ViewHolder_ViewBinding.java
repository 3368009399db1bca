/*
 * Binds the five view fields of a PendingRequestAdapter.ViewHolder to the views with matching ids
 * inside one row, and clears them again through unbind. The constructor does every lookup at once,
 * so a row layout missing any of these ids fails as soon as the holder is built. unbind may run
 * only once per binding.
 */
package com.dradetro.planit.Adapter.RecyclerViewAdapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dradetro.planit.R;

public class PendingRequestAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PendingRequestAdapter.ViewHolder target;

  public PendingRequestAdapter$ViewHolder_ViewBinding(PendingRequestAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted field name appears in that error.
    target.mCIvRequestImage = Utils.findRequiredViewAsType(source, R.id.cIvRequestImage, "field 'mCIvRequestImage'", RoundedImageView.class);
    target.mTvRequestName = Utils.findRequiredViewAsType(source, R.id.tvRequestName, "field 'mTvRequestName'", TextView.class);
    target.mTvRequestDesc = Utils.findRequiredViewAsType(source, R.id.tvRequestDesc, "field 'mTvRequestDesc'", TextView.class);
    target.mIvBtnAccept = Utils.findRequiredViewAsType(source, R.id.ivBtnAccept, "field 'mIvBtnAccept'", ImageButton.class);
    target.mIvBtnCancel = Utils.findRequiredViewAsType(source, R.id.ivBtnCancel, "field 'mIvBtnCancel'", ImageButton.class);
  }

  @Override
  public void unbind() {
    PendingRequestAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target before nulling the fields makes a second unbind fail at the check above.
    this.target = null;

    target.mCIvRequestImage = null;
    target.mTvRequestName = null;
    target.mTvRequestDesc = null;
    target.mIvBtnAccept = null;
    target.mIvBtnCancel = null;
  }
}
