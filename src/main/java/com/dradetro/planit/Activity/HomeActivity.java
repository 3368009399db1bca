/*
 * Main screen with a five-tab footer: search, favourites, trending, users and settings. Selecting
 * a tab puts a new fragment of that kind into flContainer and switches the tab to its pink look;
 * unselecting it restores the plain look. onCreate also asks Firebase for the instance-id token
 * and stores it in Prefs under "android". Back from any tab except search returns to search. The
 * exception is favourites with its map open: there, back closes the map and reloads the list. On
 * the search tab, the first back press shows a toast and the next one exits.
 */
package com.dradetro.planit.Activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.dradetro.planit.BaseActivity;
import com.dradetro.planit.Fragment.AddFriendFragment;
import com.dradetro.planit.Fragment.FavouriteEventFragment;
import com.dradetro.planit.Fragment.SearchEventFragment;
import com.dradetro.planit.Fragment.SettingFragment;
import com.dradetro.planit.Fragment.TrendingEventsFragment;
import com.dradetro.planit.Helper.Prefs;
import com.dradetro.planit.R;

import java.util.Objects;

public class HomeActivity extends BaseActivity {

    /**
     * Created by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Points at the most recently constructed HomeActivity. It is read through getInstance,
     * including from onBackPressed to reach mHeader.
     */
    public static HomeActivity instance;
    boolean isFollow = false;
    boolean isBlock = false;
    /**
     * isBack counts back presses made while the search tab is showing. It is only ever
     * incremented, so once it reaches 1 the next such press exits.
     */
    int setting = 0, isBack = 0;
    private String TAG = "HomeActivity";

    /**
     * Instantiates a new Home activity.
     */
    public HomeActivity() {
        // Every new instance overwrites the static field, so it points at the most recently
        // constructed activity; onDestroy clears it if it still points at that activity.
        instance = this;
    }

    /**
     * Returns the shared instance, creating one if none exists.
     *
     * @return the instance
     */
    public static synchronized HomeActivity getInstance() {
        if (instance == null) {
            instance = new HomeActivity();
        }
        return instance;
    }

    /**
     * The view fields below are null until ButterKnife.bind in onCreate assigns them, and become
     * null again when onDestroy calls unbind.
     */
    @BindView(R.id.flContainer)
    public FrameLayout mFlContainer;
    @BindView(R.id.tlFooter)
    public TabLayout mTlFooter;
    @BindView(R.id.header)
    public View mHeader;
    @BindView(R.id.ivBtnMap)
    public ImageButton mIvBtnMap;
    @BindView(R.id.ivBtnMenu)
    public ImageButton mIvBtnMenu;
    @BindView(R.id.tvUserName)
    public TextView mTvUserName;
    @BindView(R.id.tvScreenName)
    public TextView mTvScreenName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Binding must follow setContentView, because the ids are looked up in the view tree that
        // call creates.
        unbinder = ButterKnife.bind(this);

        // The token request is asynchronous. Its listener runs later on the main thread, logs and
        // returns on failure, and otherwise saves the token.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Log.w(TAG, "getInstanceId failed", task.getException());
                return;
            }
            String token = Objects.requireNonNull(task.getResult()).getToken();

            Prefs.putString("android", token);
        });
        // The listener above cannot have run yet, so this logs the token saved by an earlier run,
        // or "" if none was saved.
        Log.w("Token : -", Prefs.getString("android", ""));

        // The order the tabs are added in fixes their positions: 0 search, 1 favourites, 2
        // trending, 3 users, 4 settings. The three switches below and onBackPressed rely on these
        // numbers, so adding or moving a tab must be matched in all of them.
        TabLayout.Tab tabSearch = mTlFooter.newTab();
        tabSearch.setText("Search");
        tabSearch.setIcon(R.drawable.search);
        mTlFooter.addTab(tabSearch);

        TabLayout.Tab tabFav = mTlFooter.newTab();
        tabFav.setText("Favourites");
        tabFav.setIcon(R.drawable.favourit);
        mTlFooter.addTab(tabFav);

        // The trending tab has a custom view in place of text and an icon; it is inflated with no
        // parent.
        View view = getLayoutInflater().inflate(R.layout.custom_home_tab, null);
        TabLayout.Tab tabTrending = mTlFooter.newTab().setCustomView(view);
        mTlFooter.addTab(tabTrending);

        TabLayout.Tab tabUser = mTlFooter.newTab();
        tabUser.setText("Users");
        tabUser.setIcon(R.drawable.addfriends);
        mTlFooter.addTab(tabUser);

        TabLayout.Tab tabSetting = mTlFooter.newTab();
        tabSetting.setText("Setting");
        tabSetting.setIcon(R.drawable.settings);
        mTlFooter.addTab(tabSetting);

        // The selection listener is attached only after this point, so the first fragment and the
        // pink search icon are set by hand here rather than through onTabSelected.
        setFragment(new SearchEventFragment());
        mTlFooter.getTabAt(0).select();

        if (mTlFooter.getTabAt(0).isSelected()) {
            mTlFooter.getTabAt(0).setIcon(R.drawable.search_pink);
        }
        mTvScreenName.setVisibility(View.VISIBLE);
        mTlFooter.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // fragment stays null only for a position outside 0 to 4.
                Fragment fragment = null;
                switch (tab.getPosition()) {
                    case 0:
                        tab.setIcon(R.drawable.search_pink);
                        fragment = new SearchEventFragment();
                        break;
                    case 1:
                        tab.setIcon(R.drawable.unfill_heart);
                        fragment = new FavouriteEventFragment();
                        break;
                    case 2:
                        // The old custom view is hidden before the pink layout is set as the tab's
                        // custom view.
                        tab.getCustomView().setVisibility(View.GONE);
                        tab.setCustomView(R.layout.custome_home_tab_pink);
                        fragment = new TrendingEventsFragment();
                        break;
                    case 3:
                        tab.setIcon(R.drawable.addfriends_pink);
                        fragment = new AddFriendFragment();
                        break;
                    case 4:
                        tab.setIcon(R.drawable.settings_pink);
                        fragment = new SettingFragment();
                        break;
                }

                // Each selection builds a new fragment, so returning to a tab does not bring back
                // its earlier fragment instance.
                setFragment(fragment);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the plain look for the tab being left, mirroring each case in
                // onTabSelected.
                switch (tab.getPosition()) {
                    case 0:
                        tab.setIcon(R.drawable.search);
                        break;
                    case 1:
                        tab.setIcon(R.drawable.favourit);
                        break;
                    case 2:
                        tab.getCustomView().setVisibility(View.GONE);
                        tab.setCustomView(R.layout.custom_home_tab);
                        break;
                    case 3:
                        tab.setIcon(R.drawable.addfriends);
                        break;
                    case 4:
                        tab.setIcon(R.drawable.settings);
                        break;
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting reapplies the selected look but does not replace the fragment.
                switch (tab.getPosition()) {
                    case 0:
                        tab.setIcon(R.drawable.search_pink);
                        break;
                    case 1:
                        tab.setIcon(R.drawable.unfill_heart);
                        break;
                    case 2:
                        tab.getCustomView().setVisibility(View.GONE);
                        tab.setCustomView(R.layout.custome_home_tab_pink);
                        break;
                    case 3:
                        tab.setIcon(R.drawable.addfriends_pink);
                        break;
                    case 4:
                        tab.setIcon(R.drawable.settings_pink);
                        break;
                }
            }
        });

    }

    /**
     * replace removes whatever fragment is in flContainer and adds the given one. commit schedules
     * the change rather than running it at once, and throws if the activity's state has already
     * been saved.
     */
    private void setFragment(Fragment fragment) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.flContainer, fragment);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commit();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static field only if it still points here, so a newer HomeActivity that has
        // already replaced it keeps its reference.
        if (instance == this) {
            instance = null;
        }
        // After this the bound view fields are null.
        unbinder.unbind();
    }

    @Override
    public void onBackPressed() {
        if (mTlFooter.getSelectedTabPosition() != 0) {
            if (mTlFooter.getTabAt(1).isSelected()) {
                // When map is 1, the favourites fragment is showing its map. Back then closes the
                // map and stays on the tab instead of leaving it.
                if (FavouriteEventFragment.getInstance().map == 1) {
                    FavouriteEventFragment.getInstance().map = 0;
                    FavouriteEventFragment.getInstance().mRlOnMapFav.setVisibility(View.GONE);
                    FavouriteEventFragment.getInstance().mLlFavList.setVisibility(View.VISIBLE);
                    HomeActivity.getInstance().mHeader.setVisibility(View.VISIBLE);
                    // The list is cleared, its adapter told, and the page reset before the reload,
                    // so results restart from page 1 instead of appending.
                    FavouriteEventFragment.getInstance().arrEvent.clear();
                    FavouriteEventFragment.getInstance().mAdapter.notifyDataSetChanged();
                    FavouriteEventFragment.getInstance().currentPage = 1;
                    FavouriteEventFragment.getInstance().getAllFavouriteEventApi(FavouriteEventFragment.getInstance().currentPage);
                } else {
                    // select() also fires onTabSelected for position 0, which sets a new
                    // SearchEventFragment and the pink search icon.
                    TabLayout.Tab searchTab = mTlFooter.getTabAt(0);
                    setFragment(new SearchEventFragment());
                    searchTab.select();
                }
            } else {
                TabLayout.Tab searchTab = mTlFooter.getTabAt(0);
                setFragment(new SearchEventFragment());
                searchTab.select();
            }
        } else {
            // Example: the first press on the search tab moves isBack from 0 to 1 and shows the
            // toast. On the second press isBack is 1, so super.onBackPressed runs and the activity
            // finishes.
            if (isBack != 1) {
                isBack = isBack + 1;
                Toast.makeText(this, getString(R.string.press_again_to_exit), Toast.LENGTH_SHORT).show();
            } else {
                super.onBackPressed();
            }
        }
    }


}
