/*
 * Connects TermsOfUseActivity's WebView, back image button and back layout to its fields. Taps on
 * the two back controls go to onClickBack and onClickRelativeBack, and both of these finish the
 * activity. Each view is found by id in the source view, and a missing one fails at bind time.
 * Both clickable views are kept so unbind can remove their listeners and release them along with
 * the fields.
 */
package com.dradetro.planit.Activity.Terms_Privacy;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradetro.planit.R;

public class TermsOfUseActivity_ViewBinding implements Unbinder {
    private TermsOfUseActivity target;

    private View view7f090106;

    private View view7f0901b1;

    public TermsOfUseActivity_ViewBinding(TermsOfUseActivity target) {
        // Searches the activity's window decor view, so the layout must already be set when
        // ButterKnife.bind runs in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    public TermsOfUseActivity_ViewBinding(final TermsOfUseActivity target, View source) {
        this.target = target;

        View view;
        target.mWvTerms = Utils.findRequiredViewAsType(source, R.id.wvTerms, "field 'mWvTerms'", WebView.class);
        // A single lookup supplies both the field and the click target. Its description names
        // both, so an error for a missing view points at each use.
        view = Utils.findRequiredView(source, R.id.ivBtnBack, "field 'mIvBtnBack' and method 'onClickBack'");
        target.mIvBtnBack = Utils.castView(view, R.id.ivBtnBack, "field 'mIvBtnBack'", ImageButton.class);
        view7f090106 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlBack, "field 'mRlBack' and method 'onClickRelativeBack'");
        target.mRlBack = Utils.castView(view, R.id.rlBack, "field 'mRlBack'", RelativeLayout.class);
        view7f0901b1 = view;
        // The rlBack layout gets its own listener, so a tap anywhere on it closes the screen, the
        // same as the image button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRelativeBack();
            }
        });
    }

    @Override
    public void unbind() {
        TermsOfUseActivity target = this.target;
        // The target is read into a local and nulled before the fields are cleared, so any repeat
        // unbind fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWvTerms = null;
        target.mIvBtnBack = null;
        target.mRlBack = null;

        // The anonymous listeners hold the final target, so removing them drops the views'
        // references back to the activity.
        view7f090106.setOnClickListener(null);
        view7f090106 = null;
        view7f0901b1.setOnClickListener(null);
        view7f0901b1 = null;
    }
}
