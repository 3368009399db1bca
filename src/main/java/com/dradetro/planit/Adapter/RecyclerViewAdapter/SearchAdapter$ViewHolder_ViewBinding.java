/*
 * Wires the views of one SearchAdapter row into its ViewHolder fields and later clears them again.
 * The constructor looks up each of the eight views by id under the row's root view and casts it to
 * the field's type. unbind releases the same fields. One instance binds one holder and can be
 * unbound once, after which the holder's view fields are null.
 */
package com.dradetro.planit.Adapter.RecyclerViewAdapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dradetro.planit.R;

public class SearchAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; unbind sets this to null so that a second unbind can be
   * detected.
   */
  private SearchAdapter.ViewHolder target;

  public SearchAdapter$ViewHolder_ViewBinding(SearchAdapter.ViewHolder target, View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws IllegalStateException when the id is not found
    // under source, and the quoted field name goes into that message.
    target.mIvSearchEventImg = Utils.findRequiredViewAsType(source, R.id.ivSearchEventImage, "field 'mIvSearchEventImg'", RoundedImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'mTvDate'", TextView.class);
    target.mTvPlace = Utils.findRequiredViewAsType(source, R.id.tvPlace, "field 'mTvPlace'", TextView.class);
    target.mIvBtnLike = Utils.findRequiredViewAsType(source, R.id.ivBtnLike, "field 'mIvBtnLike'", ImageView.class);
    target.mIvBtnUnLike = Utils.findRequiredViewAsType(source, R.id.ivBtnUnLike, "field 'mIvBtnUnLike'", ImageView.class);
    target.mCbDelete = Utils.findRequiredViewAsType(source, R.id.cbDelete, "field 'mCbDelete'", CheckBox.class);
    target.mRlSearchFav = Utils.findRequiredViewAsType(source, R.id.rlSearchFav, "field 'mRlSearchFav'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SearchAdapter.ViewHolder target = this.target;
    // A second unbind on the same instance fails here rather than nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSearchEventImg = null;
    target.mTvName = null;
    target.mTvDate = null;
    target.mTvPlace = null;
    target.mIvBtnLike = null;
    target.mIvBtnUnLike = null;
    target.mCbDelete = null;
    target.mRlSearchFav = null;
  }
}
