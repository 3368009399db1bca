/*
 * Looks up the other-user profile screen's views, stores them in OtherUserProfileActivity's fields
 * and routes taps on three buttons to onClickAdd, onClickAbuse and onClickBack. unbind clears
 * every field and listener it set. Lookups throw when an id is missing or a view has the wrong
 * type, so the layout and the field types must agree. A binding can be unbound once only.
 */
package com.dradetro.planit.Activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradetro.planit.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class OtherUserProfileActivity_ViewBinding implements Unbinder {
  private OtherUserProfileActivity target;

  /**
   * These hold the three clickable views so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View ivBtnSendRequestViewRef;
  private View ivBtnAbuseViewRef;
  private View ivBtnBackViewRef;

  public OtherUserProfileActivity_ViewBinding(OtherUserProfileActivity target) {
    // Binding against the decor view requires the activity's content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  public OtherUserProfileActivity_ViewBinding(final OtherUserProfileActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source. The typed variant also fails
    // when the view isn't a CircleImageView, TextView or whichever class is named.
    target.mIvUserImage = Utils.findRequiredViewAsType(source, R.id.ivUserImage, "field 'mIvUserImage'", CircleImageView.class);
    target.mTvPostEvent = Utils.findRequiredViewAsType(source, R.id.tvPostEvent, "field 'mTvPostEvent'", TextView.class);
    // The layout id is tvCommingEvent while the field is mTvComingEvent, so renaming either one
    // must keep this pairing.
    target.mTvComingEvent = Utils.findRequiredViewAsType(source, R.id.tvCommingEvent, "field 'mTvComingEvent'", TextView.class);
    target.mTvAbout = Utils.findRequiredViewAsType(source, R.id.tvAbout, "field 'mTvAbout'", TextView.class);
    target.mRvUsersEvent = Utils.findRequiredViewAsType(source, R.id.rvUsersEvent, "field 'mRvUsersEvent'", RecyclerView.class);
    target.mLlFollowers = Utils.findRequiredViewAsType(source, R.id.llFollowers, "field 'mLlFollowers'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBtnSendRequest, "field 'mIvBtnSendRequest' and method 'onClickAdd'");
    target.mIvBtnSendRequest = Utils.castView(view, R.id.ivBtnSendRequest, "field 'mIvBtnSendRequest'", ImageButton.class);
    ivBtnSendRequestViewRef = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // runs its re-enable step, so rapid double taps reach onClickAdd once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBtnAbuse, "field 'mIvBtnAbuse' and method 'onClickAbuse'");
    target.mIvBtnAbuse = Utils.castView(view, R.id.ivBtnAbuse, "field 'mIvBtnAbuse'", ImageButton.class);
    ivBtnAbuseViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAbuse();
      }
    });
    // No listener is attached to these views here; only the send-request, abuse and back buttons
    // get handlers in this class.
    target.mIvBtnUnabuse = Utils.findRequiredViewAsType(source, R.id.ivBtnUnabuse, "field 'mIvBtnUnabuse'", ImageButton.class);
    target.mIvBtnPendingRequest = Utils.findRequiredViewAsType(source, R.id.ivBtnPendingRequest, "field 'mIvBtnPendingRequest'", ImageButton.class);
    target.mIvBtnAccepted = Utils.findRequiredViewAsType(source, R.id.ivBtnAccepted, "field 'mIvBtnAccepted'", ImageButton.class);
    target.mLlFollowersOther = Utils.findRequiredViewAsType(source, R.id.llFollowersOther, "field 'mLlFollowersOther'", LinearLayout.class);
    target.mIvBtnMenu = Utils.findRequiredViewAsType(source, R.id.ivBtnMenu, "field 'mIvBtnMenu'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.ivBtnBack, "field 'mIvBtnBack' and method 'onClickBack'");
    target.mIvBtnBack = Utils.castView(view, R.id.ivBtnBack, "field 'mIvBtnBack'", ImageButton.class);
    ivBtnBackViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // Here the back row is bound only as a field, and back taps go through ivBtnBack instead.
    target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'mRlBack'", RelativeLayout.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'mTvUserName'", TextView.class);
  }

  @Override
  public void unbind() {
    OtherUserProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUserImage = null;
    target.mTvPostEvent = null;
    target.mTvComingEvent = null;
    target.mTvAbout = null;
    target.mRvUsersEvent = null;
    target.mLlFollowers = null;
    target.mIvBtnSendRequest = null;
    target.mIvBtnAbuse = null;
    target.mIvBtnUnabuse = null;
    target.mIvBtnPendingRequest = null;
    target.mIvBtnAccepted = null;
    target.mLlFollowersOther = null;
    target.mIvBtnMenu = null;
    target.mIvBtnBack = null;
    target.mRlBack = null;
    target.mTvUserName = null;

    // Clearing the listeners drops the anonymous classes' references to the activity, which would
    // otherwise stay reachable from the views.
    ivBtnSendRequestViewRef.setOnClickListener(null);
    ivBtnSendRequestViewRef = null;
    ivBtnAbuseViewRef.setOnClickListener(null);
    ivBtnAbuseViewRef = null;
    ivBtnBackViewRef.setOnClickListener(null);
    ivBtnBackViewRef = null;
  }
}
