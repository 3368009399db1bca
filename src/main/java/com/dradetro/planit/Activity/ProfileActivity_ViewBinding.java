/*
 * Connects ProfileActivity to its inflated layout. It looks up each view by id, casts it to the
 * field's type and assigns it, then attaches click listeners that forward to the activity's
 * handler methods. A missing or wrongly typed view makes the lookup throw, with a message naming
 * the field or method. unbind reverses the work by nulling every field and removing every
 * listener, and it may run only once.
 */
package com.dradetro.planit.Activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradetro.planit.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity_ViewBinding implements Unbinder {
    private ProfileActivity target;

    /**
     * The views that carry click listeners are kept so unbind can detach them.
     */
    private View view7f090117;

    private View view7f090106;

    private View view7f09013b;

    private View view7f090139;

    private View view7f09013c;

    @UiThread
    public ProfileActivity_ViewBinding(ProfileActivity target) {
        // With no root given, the activity's window decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
        this.target = target;

        View view;
        target.mIvUserImage = Utils.findRequiredViewAsType(source, R.id.ivUserImage, "field 'mIvUserImage'", CircleImageView.class);
        target.mTvFollowers = Utils.findRequiredViewAsType(source, R.id.tvFollowers, "field 'mTvFollowers'", TextView.class);
        target.mTvFollowing = Utils.findRequiredViewAsType(source, R.id.tvFollowing, "field 'mTvFollowing'", TextView.class);
        target.mTvFriends = Utils.findRequiredViewAsType(source, R.id.tvFriends, "field 'mTvFriends'", TextView.class);
        target.mIvBtnAdd = Utils.findRequiredViewAsType(source, R.id.ivBtnAdd, "field 'mIvBtnAdd'", ImageButton.class);
        target.mRvUsersEvent = Utils.findRequiredViewAsType(source, R.id.rvUsersEvent, "field 'mRvUsersEvent'", RecyclerView.class);
        target.mVpFavouriteEvent = Utils.findRequiredViewAsType(source, R.id.vpFavouriteEvent, "field 'mVpFavouriteEvent'", ViewPager.class);
        target.mTvAbout = Utils.findRequiredViewAsType(source, R.id.tvAbout, "field 'mTvAbout'", TextView.class);
        // Looked up as a plain view first because the same view is used both as the field value
        // and as the click source.
        view = Utils.findRequiredView(source, R.id.ivBtnUpdateProfile, "field 'mIvBtnUpdateProfile' and method 'onClickUpdateprofile'");
        target.mIvBtnUpdateProfile = Utils.castView(view, R.id.ivBtnUpdateProfile, "field 'mIvBtnUpdateProfile'", ImageButton.class);
        view7f090117 = view;
        // The debouncing listener filters rapid repeated clicks before calling doClick, which
        // forwards to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickUpdateprofile();
            }
        });
        target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'mTvUserName'", TextView.class);
        target.mLlFavEvent = Utils.findRequiredViewAsType(source, R.id.llFavEvent, "field 'mLlFavEvent'", LinearLayout.class);
        target.mLlCreateEvent = Utils.findRequiredViewAsType(source, R.id.llCreateEvent, "field 'mLlCreateEvent'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ivBtnBack, "field 'mIvBtnBack' and method 'onClickBack'");
        target.mIvBtnBack = Utils.castView(view, R.id.ivBtnBack, "field 'mIvBtnBack'", ImageButton.class);
        view7f090106 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'mRlBack'", RelativeLayout.class);
        // These three containers have click handlers but no field, so only the listener is
        // attached.
        view = Utils.findRequiredView(source, R.id.llFollowing, "method 'onClickFollowing'");
        view7f09013b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFollowing();
            }
        });
        view = Utils.findRequiredView(source, R.id.llFollowers, "method 'onClickFollowers'");
        view7f090139 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFollowers();
            }
        });
        view = Utils.findRequiredView(source, R.id.llFriend, "method 'onClickFriends'");
        view7f09013c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickFriends();
            }
        });
    }

    @Override
    public void unbind() {
        ProfileActivity target = this.target;
        // The target is nulled first, so a second unbind throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvUserImage = null;
        target.mTvFollowers = null;
        target.mTvFollowing = null;
        target.mTvFriends = null;
        target.mIvBtnAdd = null;
        target.mRvUsersEvent = null;
        target.mVpFavouriteEvent = null;
        target.mTvAbout = null;
        target.mIvBtnUpdateProfile = null;
        target.mTvUserName = null;
        target.mLlFavEvent = null;
        target.mLlCreateEvent = null;
        target.mIvBtnBack = null;
        target.mRlBack = null;

        // Removing the listeners drops the views' references to the activity through the anonymous
        // classes above.
        view7f090117.setOnClickListener(null);
        view7f090117 = null;
        view7f090106.setOnClickListener(null);
        view7f090106 = null;
        view7f09013b.setOnClickListener(null);
        view7f09013b = null;
        view7f090139.setOnClickListener(null);
        view7f090139 = null;
        view7f09013c.setOnClickListener(null);
        view7f09013c = null;
    }
}
