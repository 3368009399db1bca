/*
 * Connects PrivacyPolicyActivity's views to its fields and its back button to onClickBack, and
 * undoes this on unbind. The constructor finds each of the three views by id in the source view,
 * and fails at bind time if one is missing. It keeps the back button so unbind can remove that
 * button's listener. unbind clears the fields and that listener and works only once.
 */
package com.dradetro.planit.Activity.Terms_Privacy;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradetro.planit.R;

public class PrivacyPolicyActivity_ViewBinding implements Unbinder {
    private PrivacyPolicyActivity target;

    private View view7f090106;

    public PrivacyPolicyActivity_ViewBinding(PrivacyPolicyActivity target) {
        // With no source view given, the lookup searches the activity's whole window decor view,
        // so setContentView must have run before binding.
        this(target, target.getWindow().getDecorView());
    }

    public PrivacyPolicyActivity_ViewBinding(final PrivacyPolicyActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTerms = Utils.findRequiredViewAsType(source, R.id.tvTerms, "field 'mTvTerms'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivBtnBack, "field 'mIvBtnBack' and method 'onClickBack'");
        target.mIvBtnBack = Utils.castView(view, R.id.ivBtnBack, "field 'mIvBtnBack'", ImageButton.class);
        view7f090106 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a quick double tap calls onClickBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        target.mRlBack = Utils.findRequiredViewAsType(source, R.id.rlBack, "field 'mRlBack'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        PrivacyPolicyActivity target = this.target;
        // Clearing target right after this check makes a second unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTerms = null;
        target.mIvBtnBack = null;
        target.mRlBack = null;

        view7f090106.setOnClickListener(null);
        view7f090106 = null;
    }
}
