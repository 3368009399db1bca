/*
 * ButterKnife binding for DashBoardViewPagerFragment: the constructor looks up the four views by
 * id in the inflated layout and assigns them to the fragment's fields, and unbind sets those
 * fields back to null. Each lookup is a required one, so binding fails on a layout that lacks one
 * of the ids or holds a view of another type.
 */
package com.dradetro.planit.Fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dradetro.planit.R;

public class DashBoardViewPagerFragment_ViewBinding implements Unbinder {
  private DashBoardViewPagerFragment target;

  public DashBoardViewPagerFragment_ViewBinding(DashBoardViewPagerFragment target, View source) {
    this.target = target;

    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'mTvDate'", TextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'mTvDescription'", TextView.class);
    target.mIvDashImage = Utils.findRequiredViewAsType(source, R.id.ivDashImage, "field 'mIvDashImage'", RoundedImageView.class);
  }

  @Override
  public void unbind() {
    DashBoardViewPagerFragment target = this.target;
    // A binding can be cleared once; target is nulled here, so a second unbind reaches this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvDate = null;
    target.mTvDescription = null;
    target.mIvDashImage = null;
  }
}
