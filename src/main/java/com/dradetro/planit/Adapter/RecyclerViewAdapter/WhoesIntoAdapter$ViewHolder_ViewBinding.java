/*
 * Attaches the picture, name and line views of a WhoesIntoAdapter row to its ViewHolder, and
 * clears them on unbind. The constructor looks each one up by id in the row and casts it; unbind
 * nulls the same three fields and may run only once per instance.
 */
package com.dradetro.planit.Adapter.RecyclerViewAdapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradetro.planit.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WhoesIntoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WhoesIntoAdapter.ViewHolder target;

  public WhoesIntoAdapter$ViewHolder_ViewBinding(WhoesIntoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is not found under source.
    target.mCIvFollowImage = Utils.findRequiredViewAsType(source, R.id.cIvFollowImage, "field 'mCIvFollowImage'", CircleImageView.class);
    target.mTvFollowName = Utils.findRequiredViewAsType(source, R.id.tvFollowName, "field 'mTvFollowName'", TextView.class);
    // vLine is looked up as a TextView to match the holder's field type.
    target.mVLine = Utils.findRequiredViewAsType(source, R.id.vLine, "field 'mVLine'", TextView.class);
  }

  @Override
  public void unbind() {
    WhoesIntoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCIvFollowImage = null;
    target.mTvFollowName = null;
    target.mVLine = null;
  }
}
