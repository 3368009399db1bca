/*
 * Binds the six row views of a FavouriteEventAdapter.ViewHolder onto the holder's fields by id,
 * and nulls them on unbind. The constructor needs the inflated row, and unbind may run only once.
 */
package com.dradetro.planit.Adapter.RecyclerViewAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dradetro.planit.R;

public class FavouriteEventAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FavouriteEventAdapter.ViewHolder target;

  public FavouriteEventAdapter$ViewHolder_ViewBinding(FavouriteEventAdapter.ViewHolder target,
      View view) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is absent or the view type differs.
    target.mTvName = Utils.findRequiredViewAsType(view, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mTvPlace = Utils.findRequiredViewAsType(view, R.id.tvPlace, "field 'mTvPlace'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(view, R.id.tvDate, "field 'mTvDate'", TextView.class);
    // The view under ivLikeEventImage must be a RoundedImageView or the lookup fails.
    target.mIvLikesImage = Utils.findRequiredViewAsType(view, R.id.ivLikeEventImage, "field 'mIvLikesImage'", RoundedImageView.class);
    target.mIvBtnLike = Utils.findRequiredViewAsType(view, R.id.ivBtnLike, "field 'mIvBtnLike'", ImageView.class);
    target.mRlFavouriteFav = Utils.findRequiredViewAsType(view, R.id.rlFavouriteFav, "field 'mRlFavouriteFav'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FavouriteEventAdapter.ViewHolder target = this.target;
    // A cleared binding has a null target, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvPlace = null;
    target.mTvDate = null;
    target.mIvLikesImage = null;
    target.mIvBtnLike = null;
    target.mRlFavouriteFav = null;
  }
}
