/*
 * Connects an AddLocationAdapter.ViewHolder to the three views of its row: the constructor looks
 * each one up in the source view by id and stores it on the holder, and unbind clears them again.
 */
package com.dradetro.planit.Adapter.RecyclerViewAdapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradetro.planit.R;

public class AddLocationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddLocationAdapter.ViewHolder target;

  public AddLocationAdapter$ViewHolder_ViewBinding(AddLocationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or its view has another type,
    // and the quoted field name goes into that error.
    target.mIvPopularImg = Utils.findRequiredViewAsType(source, R.id.ivPopularcityImg, "field 'mIvPopularImg'", ImageView.class);
    target.mTvCityName = Utils.findRequiredViewAsType(source, R.id.cityName, "field 'mTvCityName'", TextView.class);
    target.mTvCountryName = Utils.findRequiredViewAsType(source, R.id.countryName, "field 'mTvCountryName'", TextView.class);
  }

  @Override
  public void unbind() {
    AddLocationAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPopularImg = null;
    target.mTvCityName = null;
    target.mTvCountryName = null;
  }
}
