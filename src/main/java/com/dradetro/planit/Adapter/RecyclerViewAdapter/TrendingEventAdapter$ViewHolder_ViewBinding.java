/*
 * Connects the seven views of a TrendingEventAdapter row to its ViewHolder fields and releases
 * them again. The constructor finds each view by id under the row's root and casts it to the
 * declared type, with the like and unlike controls typed as ImageButton. unbind sets every one of
 * those fields back to null. Each instance binds one holder and may be unbound once.
 */
package com.dradetro.planit.Adapter.RecyclerViewAdapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dradetro.planit.R;

public class TrendingEventAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the bindings as already released.
   */
  private TrendingEventAdapter.ViewHolder target;

  public TrendingEventAdapter$ViewHolder_ViewBinding(TrendingEventAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id makes findRequiredViewAsType throw IllegalStateException naming the quoted
    // field.
    target.mIvTrendEventImage = Utils.findRequiredViewAsType(source, R.id.ivTrendEventImage, "field 'mIvTrendEventImage'", RoundedImageView.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'mTvDay'", TextView.class);
    target.mTvMonth = Utils.findRequiredViewAsType(source, R.id.tvMonth, "field 'mTvMonth'", TextView.class);
    target.mTvEventName = Utils.findRequiredViewAsType(source, R.id.tvEventName, "field 'mTvEventName'", TextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'mTvDescription'", TextView.class);
    target.mIvBtnLike = Utils.findRequiredViewAsType(source, R.id.ivBtnLike, "field 'mIvBtnLike'", ImageButton.class);
    target.mIvBtnUnLike = Utils.findRequiredViewAsType(source, R.id.ivBtnUnLike, "field 'mIvBtnUnLike'", ImageButton.class);
  }

  @Override
  public void unbind() {
    TrendingEventAdapter.ViewHolder target = this.target;
    // A repeated unbind is rejected rather than treated as a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTrendEventImage = null;
    target.mTvDay = null;
    target.mTvMonth = null;
    target.mTvEventName = null;
    target.mTvDescription = null;
    target.mIvBtnLike = null;
    target.mIvBtnUnLike = null;
  }
}
