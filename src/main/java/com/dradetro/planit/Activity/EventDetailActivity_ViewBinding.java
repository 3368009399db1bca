/*
 * Binds the event-detail layout's views to fields of EventDetailActivity and sends clicks on nine
 * of them to its handler methods. Six click targets are also stored in activity fields: btnUpdate,
 * btnEventInvite, btnEventPaid, rlEventAbuse, rlEventFav and rlEventShare. The other three,
 * rlBack, llOtherProfile and ivPromoShare, only get a listener and have no field on the activity.
 * Every lookup is required, so the layout must contain each id with the declared widget type or
 * the constructor throws. The listener views are kept here so that unbind, which may run at most
 * once, can detach them after the activity's fields are cleared.
 */
package com.dradetro.planit.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradetro.planit.R;
import com.takusemba.multisnaprecyclerview.MultiSnapRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class EventDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. Its null value marks the binding as already released.
   */
  private EventDetailActivity target;

  /**
   * Holds every view given a click listener, including the three the activity has no field for, so
   * that unbind can still reach them.
   */
  private View btnUpdateView;
  private View btnEventInviteView;
  private View btnEventPaidView;
  private View rlEventAbuseView;
  private View rlEventFavView;
  private View rlEventShareView;
  private View rlBackView;
  private View llOtherProfileView;
  private View ivPromoShareView;

  /**
   * Searches from the window's decor view, so the content view must already be set when this runs,
   * or the first required lookup throws.
   */
  public EventDetailActivity_ViewBinding(EventDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous listeners capture it. Each listener holds the activity
   * until unbind removes it.
   */
  public EventDetailActivity_ViewBinding(final EventDetailActivity target, View source) {
    this.target = target;

    View view;
    // Views without handlers are looked up and type-checked in one step. A missing id or a
    // different widget class throws IllegalStateException naming the quoted field.
    target.mTvViewPrice = Utils.findRequiredViewAsType(source, R.id.tvViewPrice, "field 'mTvViewPrice'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvEventName, "field 'mTvName'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tvEventDate, "field 'mTvDate'", TextView.class);
    // CircleImageView comes from the hdodenhof circleimageview library. The layout must declare
    // that class for this id or the type check fails.
    target.mCIvEventHolderImage = Utils.findRequiredViewAsType(source, R.id.cIvEventHolderImage, "field 'mCIvEventHolderImage'", CircleImageView.class);
    target.mTvEventHolderName = Utils.findRequiredViewAsType(source, R.id.tvEventHolderName, "field 'mTvEventHolderName'", TextView.class);
    target.mTvEventHolderAddress = Utils.findRequiredViewAsType(source, R.id.tvEventHolderAddress, "field 'mTvEventHolderAddress'", TextView.class);
    target.mTvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'mTvStartDate'", TextView.class);
    target.mTvEventLocation = Utils.findRequiredViewAsType(source, R.id.tvEventLocation, "field 'mTvEventLocation'", TextView.class);
    target.mLlTags = Utils.findRequiredViewAsType(source, R.id.llTags, "field 'mLlTags'", LinearLayout.class);
    target.mLlInvite = Utils.findRequiredViewAsType(source, R.id.llInvite, "field 'mLlInvite'", LinearLayout.class);
    target.mTvAbout = Utils.findRequiredViewAsType(source, R.id.tvAbout, "field 'mTvAbout'", TextView.class);
    target.mIvBtnAbuse = Utils.findRequiredViewAsType(source, R.id.ivBtnAbuse, "field 'mIvBtnAbuse'", ImageView.class);
    target.mIvBtnUnAbuse = Utils.findRequiredViewAsType(source, R.id.ivBtnUnAbuse, "field 'mIvBtnUnAbuse'", ImageView.class);
    // The description names both the field and the handler, so a missing-view error shows
    // everything that depended on this id.
    view = Utils.findRequiredView(source, R.id.btnUpdate, "field 'mBtnUpdate' and method 'onCliCKUpdate'");
    target.mBtnUpdate = Utils.castView(view, R.id.btnUpdate, "field 'mBtnUpdate'", Button.class);
    btnUpdateView = view;
    // The debouncing listener ignores clicks that arrive before the previous click has been
    // released on the main thread. A double tap on update therefore runs onCliCKUpdate once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCliCKUpdate();
      }
    });
    target.mBtnEventOpen = Utils.findRequiredViewAsType(source, R.id.btnEventOpen, "field 'mBtnEventOpen'", Button.class);
    view = Utils.findRequiredView(source, R.id.btnEventInvite, "field 'mBtnEventInvite' and method 'onCliCkEventInvite'");
    target.mBtnEventInvite = Utils.castView(view, R.id.btnEventInvite, "field 'mBtnEventInvite'", Button.class);
    btnEventInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCliCkEventInvite();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEventPaid, "field 'mBtnEventPaid' and method 'onCliCkEventPaid'");
    target.mBtnEventPaid = Utils.castView(view, R.id.btnEventPaid, "field 'mBtnEventPaid'", Button.class);
    btnEventPaidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCliCkEventPaid();
      }
    });
    target.mIvEventDetail = Utils.findRequiredViewAsType(source, R.id.ivEventDetail, "field 'mIvEventDetail'", ImageView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'mTvDescription'", TextView.class);
    target.mIvBtnLike = Utils.findRequiredViewAsType(source, R.id.ivBtnLike, "field 'mIvBtnLike'", ImageView.class);
    target.mLlRelevantView = Utils.findRequiredViewAsType(source, R.id.llRelevantView, "field 'mLlRelevantView'", LinearLayout.class);
    target.mIvBtnUnLike = Utils.findRequiredViewAsType(source, R.id.ivBtnUnLike, "field 'mIvBtnUnLike'", ImageView.class);
    target.mTvWhoText = Utils.findRequiredViewAsType(source, R.id.tvWhoText, "field 'mTvWhoText'", TextView.class);
    // MultiSnapRecyclerView is a RecyclerView subclass from the takusemba library. A plain
    // RecyclerView declared in the layout would fail this type check.
    target.mRvRelevantEvent = Utils.findRequiredViewAsType(source, R.id.rvRelevantEvent, "field 'mRvRelevantEvent'", MultiSnapRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rlEventAbuse, "field 'mRlEventAbuse' and method 'onClickAbuse'");
    target.mRlEventAbuse = Utils.castView(view, R.id.rlEventAbuse, "field 'mRlEventAbuse'", RelativeLayout.class);
    rlEventAbuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAbuse();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlEventFav, "field 'mRlEventFav' and method 'onClickLike'");
    target.mRlEventFav = Utils.castView(view, R.id.rlEventFav, "field 'mRlEventFav'", RelativeLayout.class);
    rlEventFavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLike();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlEventShare, "field 'mRlEventShare' and method 'onCliCkShare'");
    target.mRlEventShare = Utils.castView(view, R.id.rlEventShare, "field 'mRlEventShare'", RelativeLayout.class);
    rlEventShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCliCkShare();
      }
    });
    target.mTvEventPromoCode = Utils.findRequiredViewAsType(source, R.id.tvEventPromocode, "field 'mTvEventPromoCode'", TextView.class);
    target.mRlPromocode = Utils.findRequiredViewAsType(source, R.id.rlPromocode, "field 'mRlPromocode'", RelativeLayout.class);
    target.mSvView = Utils.findRequiredViewAsType(source, R.id.svView, "field 'mSvView'", ScrollView.class);
    // These last three views are bound only for their clicks. The activity has no field for them,
    // so the description mentions just the method.
    view = Utils.findRequiredView(source, R.id.rlBack, "method 'onClickBack'");
    rlBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.llOtherProfile, "method 'onClickOtherProfile'");
    llOtherProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOtherProfile();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPromoShare, "method 'onCliCkPromoShare'");
    ivPromoShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCliCkPromoShare();
      }
    });
  }

  /**
   * Clears target first, then the activity's fields, then the stored listeners. This order lets a
   * repeated call stop at the null check before it touches the listener views.
   */
  @Override
  public void unbind() {
    EventDetailActivity target = this.target;
    // A second call throws here. Without this check it would fail later with a
    // NullPointerException on btnUpdateView, which the first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity code that runs after unbind sees null in every one of these fields, so late
    // callbacks must not assume they are set.
    target.mTvViewPrice = null;
    target.mTvName = null;
    target.mTvDate = null;
    target.mCIvEventHolderImage = null;
    target.mTvEventHolderName = null;
    target.mTvEventHolderAddress = null;
    target.mTvStartDate = null;
    target.mTvEventLocation = null;
    target.mLlTags = null;
    target.mLlInvite = null;
    target.mTvAbout = null;
    target.mIvBtnAbuse = null;
    target.mIvBtnUnAbuse = null;
    target.mBtnUpdate = null;
    target.mBtnEventOpen = null;
    target.mBtnEventInvite = null;
    target.mBtnEventPaid = null;
    target.mIvEventDetail = null;
    target.mTvDescription = null;
    target.mIvBtnLike = null;
    target.mLlRelevantView = null;
    target.mIvBtnUnLike = null;
    target.mTvWhoText = null;
    target.mRvRelevantEvent = null;
    target.mRlEventAbuse = null;
    target.mRlEventFav = null;
    target.mRlEventShare = null;
    target.mTvEventPromoCode = null;
    target.mRlPromocode = null;
    target.mSvView = null;

    // Removing each listener drops its captured reference to the activity. For rlBack,
    // llOtherProfile and ivPromoShare this is the only cleanup, since the activity holds no field
    // for them.
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
    btnEventInviteView.setOnClickListener(null);
    btnEventInviteView = null;
    btnEventPaidView.setOnClickListener(null);
    btnEventPaidView = null;
    rlEventAbuseView.setOnClickListener(null);
    rlEventAbuseView = null;
    rlEventFavView.setOnClickListener(null);
    rlEventFavView = null;
    rlEventShareView.setOnClickListener(null);
    rlEventShareView = null;
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    llOtherProfileView.setOnClickListener(null);
    llOtherProfileView = null;
    ivPromoShareView.setOnClickListener(null);
    ivPromoShareView = null;
  }
}
