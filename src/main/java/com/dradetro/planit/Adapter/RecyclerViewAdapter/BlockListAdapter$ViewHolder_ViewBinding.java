/*
 * Binds the four row views of a BlockListAdapter.ViewHolder onto the holder's fields by id, and
 * clears them on unbind. The constructor must run before binding, and unbind may run only once.
 */
package com.dradetro.planit.Adapter.RecyclerViewAdapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradetro.planit.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BlockListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BlockListAdapter.ViewHolder target;

  public BlockListAdapter$ViewHolder_ViewBinding(BlockListAdapter.ViewHolder target, View view) {
    this.target = target;

    // A missing id or a view of another type throws at once with the field name. The layout must
    // hold a CircleImageView under cIvBlockImage.
    target.mCIvBlockImage = Utils.findRequiredViewAsType(view, R.id.cIvBlockImage, "field 'mCIvBlockImage'", CircleImageView.class);
    target.mTvBlockName = Utils.findRequiredViewAsType(view, R.id.tvBlockName, "field 'mTvBlockName'", TextView.class);
    target.mTvBlockFDesc = Utils.findRequiredViewAsType(view, R.id.tvBlockDesc, "field 'mTvBlockFDesc'", TextView.class);
    target.mBntUnBloc = Utils.findRequiredViewAsType(view, R.id.btnUnBlock, "field 'mBntUnBloc'", Button.class);
  }

  @Override
  public void unbind() {
    BlockListAdapter.ViewHolder target = this.target;
    // Nulling target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCIvBlockImage = null;
    target.mTvBlockName = null;
    target.mTvBlockFDesc = null;
    target.mBntUnBloc = null;
  }
}
