/*
 * A menu screen that opens TermsOfUseActivity or PrivacyPolicyActivity from its two buttons and
 * finishes when the back button is tapped. ButterKnife.bind in onCreate attaches the three click
 * handlers, and onDestroy unbinds them.
 */
package com.dradetro.planit.Activity.Terms_Privacy;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dradetro.planit.BaseActivity;
import com.dradetro.planit.R;

public class TermsOfUsePrivacyPolicyActivity extends BaseActivity {

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_of_use_privacy_policy);
        // Binding must come after setContentView because it looks up the buttons in the inflated
        // layout. The Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
    }

    @OnClick(R.id.btnTerms)
    public void onClickTerms() {
        startActivity(new Intent(TermsOfUsePrivacyPolicyActivity.this, TermsOfUseActivity.class));
    }

    @OnClick(R.id.btnPrivacy)
    public void onClickPrivacy() {
        // Each tap starts a new PrivacyPolicyActivity, and that screen fetches its text again.
        startActivity(new Intent(TermsOfUsePrivacyPolicyActivity.this, PrivacyPolicyActivity.class));
    }

    @OnClick(R.id.ivBtnBack)
    public void onCliCkBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
