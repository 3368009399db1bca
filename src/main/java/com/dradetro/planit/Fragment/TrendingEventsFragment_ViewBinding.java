/*
 * Binds the single RecyclerView of the trending layout into TrendingEventsFragment and clears that
 * field again on unbind, which throws if called a second time.
 */
package com.dradetro.planit.Fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradetro.planit.R;

public class TrendingEventsFragment_ViewBinding implements Unbinder {
  private TrendingEventsFragment target;

  public TrendingEventsFragment_ViewBinding(TrendingEventsFragment target, View source) {
    this.target = target;

    // Fails at bind time with an exception naming mRvTrendingEvent if the layout lacks this id.
    target.mRvTrendingEvent = Utils.findRequiredViewAsType(source, R.id.rvTrendingEvent, "field 'mRvTrendingEvent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TrendingEventsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvTrendingEvent = null;
  }
}
