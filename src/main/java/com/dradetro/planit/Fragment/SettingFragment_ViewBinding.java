/*
 * Connects the nine text views of the settings layout to SettingFragment's click handlers, storing
 * no views in the fragment itself. The constructor looks up each view by id, remembers it in a
 * field and sets a listener that calls the matching method on the fragment. unbind reverses this
 * by removing every listener and dropping the references, and it may run only once.
 */
package com.dradetro.planit.Fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradetro.planit.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used as the flag that rejects a second unbind. The listeners capture the
   * constructor parameter rather than this field, so clearing this field alone does not stop
   * clicks.
   */
  private SettingFragment target;

  private View logoutView;
  private View changePassView;
  private View profileView;
  private View addEventView;
  private View blockListView;
  private View blockEventListView;
  private View pendingRequestListView;
  private View reviewRatingView;
  private View shareView;

  /**
   * The parameter is final because each anonymous listener captures it.
   */
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception findRequiredView throws when the id is
    // missing, naming the handler that could not be bound.
    view = Utils.findRequiredView(source, R.id.tvLogout, "method 'onClickLogout'");
    logoutView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession after a handled
    // one, so a fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChangePassword, "method 'onClickChangePass'");
    changePassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChangePass();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvProfile, "method 'onClickProfile'");
    profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddEvent, "method 'onClickAddEvent'");
    addEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBlockUserList, "method 'onClickBlockList'");
    blockListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBlockList();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBlockEventList, "method 'onClickBlockEventList'");
    blockEventListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBlockEventList();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEventPendingRequestList, "method 'onClickEventPendingRequestList'");
    pendingRequestListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEventPendingRequestList();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReviewRating, "method 'onClickReviewRating'");
    reviewRatingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReviewRating();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvShare, "method 'onClickShare'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShare();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener is what actually stops clicks from reaching the fragment, since the
    // listeners hold their own reference to it.
    logoutView.setOnClickListener(null);
    logoutView = null;
    changePassView.setOnClickListener(null);
    changePassView = null;
    profileView.setOnClickListener(null);
    profileView = null;
    addEventView.setOnClickListener(null);
    addEventView = null;
    blockListView.setOnClickListener(null);
    blockListView = null;
    blockEventListView.setOnClickListener(null);
    blockEventListView = null;
    pendingRequestListView.setOnClickListener(null);
    pendingRequestListView = null;
    reviewRatingView.setOnClickListener(null);
    reviewRatingView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
