/*
 * Attaches click listeners to the terms, privacy and back buttons of
 * TermsOfUsePrivacyPolicyActivity, which call onClickTerms, onClickPrivacy and onCliCkBack. No
 * fields of the activity are assigned. Only the three button views are kept, so unbind can remove
 * their listeners. Each view is required, so a layout without one of these ids fails when binding.
 */
package com.dradetro.planit.Activity.Terms_Privacy;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradetro.planit.R;

public class TermsOfUsePrivacyPolicyActivity_ViewBinding implements Unbinder {
    private TermsOfUsePrivacyPolicyActivity target;

    private View view7f09006a;

    private View view7f090067;

    private View view7f090106;

    public TermsOfUsePrivacyPolicyActivity_ViewBinding(TermsOfUsePrivacyPolicyActivity target) {
        // Searches the activity's window decor view, so binding only works once the content view
        // is set.
        this(target, target.getWindow().getDecorView());
    }

    public TermsOfUsePrivacyPolicyActivity_ViewBinding(final TermsOfUsePrivacyPolicyActivity target,
                                                       View source) {
        this.target = target;

        View view;
        // The description names the handler, so an error for a missing view says which click
        // method could not be wired.
        view = Utils.findRequiredView(source, R.id.btnTerms, "method 'onClickTerms'");
        view7f09006a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTerms();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnPrivacy, "method 'onClickPrivacy'");
        view7f090067 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPrivacy();
            }
        });
        // The back control is wired by the ivBtnBack id, and the name onCliCkBack must match the
        // activity's method exactly.
        view = Utils.findRequiredView(source, R.id.ivBtnBack, "method 'onCliCkBack'");
        view7f090106 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCliCkBack();
            }
        });
    }

    @Override
    public void unbind() {
        // No activity fields are cleared because none were assigned. This null check alone stops a
        // second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Each listener holds the target, so removing the listeners releases the activity from the
        // button views.
        view7f09006a.setOnClickListener(null);
        view7f09006a = null;
        view7f090067.setOnClickListener(null);
        view7f090067 = null;
        view7f090106.setOnClickListener(null);
        view7f090106 = null;
    }
}
