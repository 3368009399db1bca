/*
 * Connects the six views of a pending event request row to the fields of
 * PendingEventRequestAdapter.ViewHolder and clears them on unbind. Every lookup is required, so a
 * row layout that lacks one of these ids, or holds a view of another type, fails when the holder
 * is created. ButterKnife.bind in the holder's constructor creates this binding.
 */
package com.dradetro.planit.Adapter.RecyclerViewAdapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dradetro.planit.R;

public class PendingEventRequestAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PendingEventRequestAdapter.ViewHolder target;

  public PendingEventRequestAdapter$ViewHolder_ViewBinding(PendingEventRequestAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvRequestEventImage = Utils.findRequiredViewAsType(source, R.id.ivRequestEventImage, "field 'mIvRequestEventImage'", RoundedImageView.class);
    target.mTvEventName = Utils.findRequiredViewAsType(source, R.id.tvEventName, "field 'mTvEventName'", TextView.class);
    target.mTvEventDate = Utils.findRequiredViewAsType(source, R.id.tvEventDate, "field 'mTvEventDate'", TextView.class);
    target.mTvEventType = Utils.findRequiredViewAsType(source, R.id.tvEventType, "field 'mTvEventType'", TextView.class);
    target.mIvBtnEventAccept = Utils.findRequiredViewAsType(source, R.id.ivBtnEventAccept, "field 'mIvBtnEventAccept'", ImageButton.class);
    // The reject button field is bound to the view with id ivBtnEventCancel.
    target.mIvBTnEventReject = Utils.findRequiredViewAsType(source, R.id.ivBtnEventCancel, "field 'mIvBTnEventReject'", ImageButton.class);
  }

  @Override
  public void unbind() {
    PendingEventRequestAdapter.ViewHolder target = this.target;
    // Unbinding twice is refused, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvRequestEventImage = null;
    target.mTvEventName = null;
    target.mTvEventDate = null;
    target.mTvEventType = null;
    target.mIvBtnEventAccept = null;
    target.mIvBTnEventReject = null;
  }
}
