/*
 * Looks up the create-event layout's views by id, stores them in CreateEventActivity's fields, and
 * sends clicks on eleven of those views to the activity's handler methods through ButterKnife. The
 * constructor does every lookup up front. If the layout lacks one of these ids, or holds it under
 * a different widget type, binding fails at once rather than on first use. The views that get a
 * listener are also kept in this object's own fields, because unbind must still reach them to
 * detach the listeners after it has cleared the activity's fields. The order is construct once,
 * then unbind at most once, and the activity must not read its bound fields after unbind.
 */
package com.dradetro.planit.Activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.dradetro.planit.R;

public class CreateEventActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private CreateEventActivity target;

  /**
   * Only views that received a click listener are kept here. The other bound views need no cleanup
   * beyond nulling the activity's field.
   */
  private View rlBackView;
  private View etAddressView;
  private View ivCreatEventImageView;
  private View tvInviteUserView;
  private View etEventStartTimeView;
  private View etEventEndTimeView;
  private View etEventStartDateView;
  private View etEventEndDateView;
  private View btnCreateEventView;
  private View tvSaveView;
  private View ivBtnBackView;

  /**
   * Searches from the window's decor view, so this only works once the activity's content view has
   * been set. Called earlier, the first required lookup finds nothing and throws.
   */
  public CreateEventActivity_ViewBinding(CreateEventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous listeners below can capture it. Each listener keeps a
   * reference to the activity until unbind detaches it.
   */
  public CreateEventActivity_ViewBinding(final CreateEventActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent. The quoted text names
    // the field and the method in that error, so the message shows what was being bound.
    view = Utils.findRequiredView(source, R.id.rlBack, "field 'mRlBack' and method 'onClickRelativeBack'");
    // castView checks the found view against RelativeLayout and throws with the given description
    // if it is another widget type.
    target.mRlBack = Utils.castView(view, R.id.rlBack, "field 'mRlBack'", RelativeLayout.class);
    rlBackView = view;
    // The debouncing listener drops further clicks that arrive before the first click has been
    // released on the main thread. A quick double tap therefore calls onClickRelativeBack once,
    // not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is not passed on, so each handler takes no arguments and must read
        // any state it needs from the activity's fields.
        target.onClickRelativeBack();
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.mEtEventCity = Utils.findRequiredViewAsType(source, R.id.etEventCity, "field 'mEtEventCity'", EditText.class);
    target.mEtEventState = Utils.findRequiredViewAsType(source, R.id.etEventState, "field 'mEtEventState'", EditText.class);
    view = Utils.findRequiredView(source, R.id.etAddress, "field 'mEtAddress' and method 'onClickAddress'");
    target.mEtAddress = Utils.castView(view, R.id.etAddress, "field 'mEtAddress'", EditText.class);
    etAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddress();
      }
    });
    target.mEtEventTags = Utils.findRequiredViewAsType(source, R.id.etEventTags, "field 'mEtEventTags'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.ivCreatEventImage, "field 'mIvCreateEventImage' and method 'onClickEventImage'");
    target.mIvCreateEventImage = Utils.castView(view, R.id.ivCreatEventImage, "field 'mIvCreateEventImage'", ImageView.class);
    ivCreatEventImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEventImage();
      }
    });
    target.mEtEventName = Utils.findRequiredViewAsType(source, R.id.etEventName, "field 'mEtEventName'", EditText.class);
    target.mEtEventDesc = Utils.findRequiredViewAsType(source, R.id.etEventDesc, "field 'mEtEventDesc'", EditText.class);
    target.mLlPrice = Utils.findRequiredViewAsType(source, R.id.llPrice, "field 'mLlPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvInviteUser, "field 'mtvInviteUser' and method 'onClickInviteUser'");
    target.mtvInviteUser = Utils.castView(view, R.id.tvInviteUser, "field 'mtvInviteUser'", TextView.class);
    tvInviteUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickInviteUser();
      }
    });
    target.mSpEventType = Utils.findRequiredViewAsType(source, R.id.spEventType, "field 'mSpEventType'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.etEventStartTime, "field 'mEtEventStartTime' and method 'onClickEventStartTime'");
    target.mEtEventStartTime = Utils.castView(view, R.id.etEventStartTime, "field 'mEtEventStartTime'", EditText.class);
    etEventStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEventStartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.etEventEndTime, "field 'mEtEventEndTime' and method 'onClickEventEndTime'");
    target.mEtEventEndTime = Utils.castView(view, R.id.etEventEndTime, "field 'mEtEventEndTime'", EditText.class);
    etEventEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEventEndTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.etEventStartDate, "field 'mEtEventStartDate' and method 'onClickEventStartDate'");
    target.mEtEventStartDate = Utils.castView(view, R.id.etEventStartDate, "field 'mEtEventStartDate'", EditText.class);
    etEventStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEventStartDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.etEventEndDate, "field 'mEtEventEndDate' and method 'onClickEventEndDate'");
    target.mEtEventEndDate = Utils.castView(view, R.id.etEventEndDate, "field 'mEtEventEndDate'", EditText.class);
    etEventEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEventEndDate();
      }
    });
    target.mEtEventPrice = Utils.findRequiredViewAsType(source, R.id.etEventPrice, "field 'mEtEventPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnCreateEvent, "field 'mBtnCreateEvent' and method 'onClickCreateEvent'");
    target.mBtnCreateEvent = Utils.castView(view, R.id.btnCreateEvent, "field 'mBtnCreateEvent'", Button.class);
    btnCreateEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCreateEvent();
      }
    });
    // The view with id tvSave is stored in mTvDelete and its clicks go to onClickDelete. Searching
    // by the id alone will not lead to the field or the handler.
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'mTvDelete' and method 'onClickDelete'");
    target.mTvDelete = Utils.castView(view, R.id.tvSave, "field 'mTvDelete'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDelete();
      }
    });
    target.mRvHashTags = Utils.findRequiredViewAsType(source, R.id.rvHashTags, "field 'mRvHashTags'", RecyclerView.class);
    target.mLlHashTag = Utils.findRequiredViewAsType(source, R.id.llHashTag, "field 'mLlHashTag'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBtnBack, "field 'mIvBtnBack' and method 'onClickBack'");
    target.mIvBtnBack = Utils.castView(view, R.id.ivBtnBack, "field 'mIvBtnBack'", ImageButton.class);
    ivBtnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    target.mTvCreateEvent = Utils.findRequiredViewAsType(source, R.id.tvCreateEvent, "field 'mTvCreateEvent'", TextView.class);
    target.mTvEventType = Utils.findRequiredViewAsType(source, R.id.tvEventType, "field 'mTvEventType'", TextView.class);
    // Both flex fields are FlexboxLayout from the Google flexbox library, so the layout must
    // declare that class for these ids or the type check throws.
    target.mFlexLayout = Utils.findRequiredViewAsType(source, R.id.flexLayout, "field 'mFlexLayout'", FlexboxLayout.class);
    target.mFlexHashTag = Utils.findRequiredViewAsType(source, R.id.flexHashTag, "field 'mFlexHashTag'", FlexboxLayout.class);
    target.mRlInvite = Utils.findRequiredViewAsType(source, R.id.rlInvite, "field 'mRlInvite'", RelativeLayout.class);
    target.mLnScroll = Utils.findRequiredViewAsType(source, R.id.lnScroll, "field 'mLnScroll'", ScrollView.class);
  }

  /**
   * Releases the activity in three steps. It first clears target so that a later call throws, then
   * nulls every bound field on the activity, then removes each stored listener.
   */
  @Override
  public void unbind() {
    CreateEventActivity target = this.target;
    // A repeat call stops here. Without this check it would reach rlBackView.setOnClickListener,
    // and rlBackView is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, activity code that reads these fields gets null, so any callback that may run
    // after unbind has to check them.
    target.mRlBack = null;
    target.mEtEventCity = null;
    target.mEtEventState = null;
    target.mEtAddress = null;
    target.mEtEventTags = null;
    target.mIvCreateEventImage = null;
    target.mEtEventName = null;
    target.mEtEventDesc = null;
    target.mLlPrice = null;
    target.mtvInviteUser = null;
    target.mSpEventType = null;
    target.mEtEventStartTime = null;
    target.mEtEventEndTime = null;
    target.mEtEventStartDate = null;
    target.mEtEventEndDate = null;
    target.mEtEventPrice = null;
    target.mBtnCreateEvent = null;
    target.mTvDelete = null;
    target.mRvHashTags = null;
    target.mLlHashTag = null;
    target.mIvBtnBack = null;
    target.mTvCreateEvent = null;
    target.mTvEventType = null;
    target.mFlexLayout = null;
    target.mFlexHashTag = null;
    target.mRlInvite = null;
    target.mLnScroll = null;

    // Setting the listener to null drops the anonymous listener and its captured activity
    // reference, so a view that outlives the activity no longer keeps it reachable.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    etAddressView.setOnClickListener(null);
    etAddressView = null;
    ivCreatEventImageView.setOnClickListener(null);
    ivCreatEventImageView = null;
    tvInviteUserView.setOnClickListener(null);
    tvInviteUserView = null;
    etEventStartTimeView.setOnClickListener(null);
    etEventStartTimeView = null;
    etEventEndTimeView.setOnClickListener(null);
    etEventEndTimeView = null;
    etEventStartDateView.setOnClickListener(null);
    etEventStartDateView = null;
    etEventEndDateView.setOnClickListener(null);
    etEventEndDateView = null;
    btnCreateEventView.setOnClickListener(null);
    btnCreateEventView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    ivBtnBackView.setOnClickListener(null);
    ivBtnBackView = null;
  }
}
