/*
 * Wires a SearchEventFragment to its inflated layout. The constructor looks up six required views
 * and stores them in the fragment's fields. It also attaches click listeners to the three image
 * buttons, which forward to onClickFilter, onClickWorld and onClickUsers. Those three buttons are
 * kept here as well, so unbind can detach their listeners later. unbind must run once, after the
 * constructor; a second call throws because target is already null.
 */
package com.dradetro.planit.Fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradetro.planit.R;

public class SearchEventFragment_ViewBinding implements Unbinder {
  private SearchEventFragment target;

  /**
   * Kept only so unbind can remove the listener, because the fragment field that points at the
   * same button is nulled before that step.
   */
  private View viewFilter;
  private View viewWorld;
  private View viewUsers;

  public SearchEventFragment_ViewBinding(SearchEventFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent from source, so a layout missing any of
    // these views fails at bind time rather than on first use.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivBtnFilter, "field 'mIvBtnFilter' and method 'onClickFilter'");
    target.mIvBtnFilter = Utils.castView(view, R.id.ivBtnFilter, "field 'mIvBtnFilter'", ImageButton.class);
    viewFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBtnWorld, "field 'mIvBtnWorld' and method 'onClickWorld'");
    target.mIvBtnWorld = Utils.castView(view, R.id.ivBtnWorld, "field 'mIvBtnWorld'", ImageButton.class);
    viewWorld = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickWorld();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBtnUsers, "field 'mIvBtnUsers' and method 'onClickUsers'");
    target.mIvBtnUsers = Utils.castView(view, R.id.ivBtnUsers, "field 'mIvBtnUsers'", ImageButton.class);
    viewUsers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickUsers();
      }
    });
    target.mRvSearchEvent = Utils.findRequiredViewAsType(source, R.id.rvSearchEvent, "field 'mRvSearchEvent'", RecyclerView.class);
    target.mTvNoevent = Utils.findRequiredViewAsType(source, R.id.tvNoevent, "field 'mTvNoevent'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the fragment's fields be cleared after this.target is nulled, and the
    // nulled field is what makes a repeated call fail at the check.
    SearchEventFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mIvBtnFilter = null;
    target.mIvBtnWorld = null;
    target.mIvBtnUsers = null;
    target.mRvSearchEvent = null;
    target.mTvNoevent = null;

    viewFilter.setOnClickListener(null);
    viewFilter = null;
    viewWorld.setOnClickListener(null);
    viewWorld = null;
    viewUsers.setOnClickListener(null);
    viewUsers = null;
  }
}
