/*
 * Binds the five row views of a BlockEventsAdapter.ViewHolder onto the holder's fields by id, and
 * clears them again on unbind. The constructor needs the inflated row before the adapter fills in
 * any data. unbind may run only once.
 */
package com.dradetro.planit.Adapter.RecyclerViewAdapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradetro.planit.Helper.SelectableRoundedImageView;
import com.dradetro.planit.R;

public class BlockEventsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BlockEventsAdapter.ViewHolder target;

  public BlockEventsAdapter$ViewHolder_ViewBinding(BlockEventsAdapter.ViewHolder target, View view) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the row layout lacks the id or the
    // view there has another type. So the layout passed to the adapter must contain all five ids.
    target.mCIvBlockImage = Utils.findRequiredViewAsType(view, R.id.ivBlockEventImage, "field 'mCIvBlockImage'", SelectableRoundedImageView.class);
    target.mTvEventName = Utils.findRequiredViewAsType(view, R.id.tvEventName, "field 'mTvEventName'", TextView.class);
    target.mTvEventDate = Utils.findRequiredViewAsType(view, R.id.tvEventDate, "field 'mTvEventDate'", TextView.class);
    target.mTvEventType = Utils.findRequiredViewAsType(view, R.id.tvEventType, "field 'mTvEventType'", TextView.class);
    target.mBntUnBloc = Utils.findRequiredViewAsType(view, R.id.btnUnBlock, "field 'mBntUnBloc'", Button.class);
  }

  @Override
  public void unbind() {
    BlockEventsAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, which keeps a holder from being
    // cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCIvBlockImage = null;
    target.mTvEventName = null;
    target.mTvEventDate = null;
    target.mTvEventType = null;
    target.mBntUnBloc = null;
  }
}
