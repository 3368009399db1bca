/*
 * Fills nine fields of FavouriteEventFragment from the view tree passed in, one lookup per id, and
 * attaches one debounced click listener. unbind clears each of those fields and then detaches the
 * listener. Each lookup throws when its id is missing, so a layout change that removes one of
 * these views fails at bind time rather than later.
 */
package com.dradetro.planit.Fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradetro.planit.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the favourites list, the map-mode pager and their empty texts. The list button calls
 * onClickList. unbind() nulls the fields and throws if it is called a second time.
 */
public class FavouriteEventFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as cleared.
   */
  private FavouriteEventFragment target;

  private View listView;

  /**
   * There is only a root-view constructor: the source is the fragment's inflated layout.
   */
  public FavouriteEventFragment_ViewBinding(final FavouriteEventFragment target, View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mCIvProfile = Utils.findRequiredViewAsType(source, R.id.cIvProfile, "field 'mCIvProfile'", CircleImageView.class);
    // Looked up once as a plain View and then cast for the field, so the field and the click
    // target are the same view; the cast throws if it is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.ivBtnList, "field 'mIvBtnList' and method 'onClickList'");
    target.mIvBtnList = Utils.castView(view, R.id.ivBtnList, "field 'mIvBtnList'", ImageButton.class);
    // Kept here because unbind nulls the fragment's mIvBtnList before it removes the listener.
    listView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickList();
      }
    });
    target.mRvLikes = Utils.findRequiredViewAsType(source, R.id.rvLikes, "field 'mRvLikes'", RecyclerView.class);
    target.mVpFavouriteEventMap = Utils.findRequiredViewAsType(source, R.id.vpFavouriteEventMap, "field 'mVpFavouriteEventMap'", ViewPager.class);
    target.mRlOnMapFav = Utils.findRequiredViewAsType(source, R.id.rlOnMapFav, "field 'mRlOnMapFav'", RelativeLayout.class);
    target.mLlFavList = Utils.findRequiredViewAsType(source, R.id.llFavList, "field 'mLlFavList'", LinearLayout.class);
    target.mTvNoevent = Utils.findRequiredViewAsType(source, R.id.tvNoevent, "field 'mTvNoevent'", TextView.class);
    target.mTvMapNoevent = Utils.findRequiredViewAsType(source, R.id.tvMapNoevent, "field 'mTvMapNoevent'", TextView.class);
  }

  @Override
  public void unbind() {
    FavouriteEventFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mCIvProfile = null;
    target.mIvBtnList = null;
    target.mRvLikes = null;
    target.mVpFavouriteEventMap = null;
    target.mRlOnMapFav = null;
    target.mLlFavList = null;
    target.mTvNoevent = null;
    target.mTvMapNoevent = null;

    // Done after the fields are cleared, through this binder's own reference to the button.
    listView.setOnClickListener(null);
    listView = null;
  }
}
