/*
 * Shows a paged list of dashboard items as swipeable fragments in a ViewPager, with buttons that
 * open the sign-up and login screens. onCreate binds the views, sizes the pager to the screen
 * width, adds a page listener and requests page 1. Each successful response appends its items to
 * arrDashBoard, grows the fragments list, and either creates the pager adapter or refreshes it.
 * Reaching the last item requests the next page while totalpage, taken from the latest response,
 * exceeds currentpage. The adapter reads fragments by the same position it counts from
 * arrDashBoard.
 */
package com.dradetro.planit.Activity.Launching;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dradetro.planit.Activity.Authentication.LoginActivity;
import com.dradetro.planit.Activity.Authentication.SignUpActivity;
import com.dradetro.planit.BaseActivity;
import com.dradetro.planit.Fragment.DashBoardViewPagerFragment;
import com.dradetro.planit.Helper.CustPagerTransformer;
import com.dradetro.planit.Model.DashboardListResponce;
import com.dradetro.planit.R;
import com.dradetro.planit.rest.ApiClient;
import com.dradetro.planit.rest.ApiInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashBoardActivity extends BaseActivity {

    @BindView(R.id.vpDashBoard)
    ViewPager mVpDashBoard;

    /**
     * Items from every loaded page, in order; the adapter's count and each fragment's data come
     * from this list.
     */
    ArrayList<DashboardListResponce.DashBoardList> arrDashBoard;

    /**
     * currentpage is the last page requested; totalpage stays 0 until a successful response, so no
     * further page is fetched before page 1 arrives.
     */
    private int currentpage = 1, totalpage;
    public int currposition;
    /**
     * Must hold at least as many entries as arrDashBoard, since getItem reads it by pager
     * position.
     */
    public List<DashBoardViewPagerFragment> fragments = new ArrayList<>();
    private Unbinder unbinder;
    /**
     * The page request in flight and its dialog, cancelled and dismissed when the screen is
     * destroyed.
     */
    private Call<DashboardListResponce> pageCall;
    private ProgressDialog pageDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_board);
        // Binding must happen before setViewPage, which uses the injected mVpDashBoard.
        unbinder = ButterKnife.bind(DashBoardActivity.this);

        // Created before the listener and the first request, both of which read it.
        arrDashBoard = new ArrayList<>();

        setViewPage();

        mVpDashBoard.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currposition = position;
                // Load the next page once the last item is reached
                if (position == arrDashBoard.size() - 1) {
                    // Fetches only while pages remain. currentpage is bumped before the call and
                    // stepped back if the request fails, so the failed page is asked for again.
                    if (totalpage > currentpage) {
                        currentpage++;
                        Log.e("page", "Scroll :- " + currentpage);
                        // Example: after page 1 reports 3 pages, reaching the last item requests
                        // page 2, and the next time the end is reached page 3 is requested; then
                        // totalpage equals currentpage and fetching stops.
                        getDashBoardListApi(currentpage);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Requests the first page; the pager has no adapter until this returns.
        getDashBoardListApi(currentpage);
    }

    private void setViewPage() {
        // The current item is saved and restored around the padding and margin changes, which also
        // run again on a configuration change.
        int currentItem = mVpDashBoard.getCurrentItem();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        // Keeps up to three pages on each side of the current one alive.
        mVpDashBoard.setOffscreenPageLimit(3);
        // With clipping off, the side padding leaves room where neighbouring pages show beside the
        // current one.
        mVpDashBoard.setClipToPadding(false);
        // Margin and side padding step down with screen width in pixels; a 1080-pixel width, for
        // example, takes the third branch with margin 65 and padding 100 on each side, and a width
        // of 600 or less takes the last branch.
        if (width > 2000) {
            mVpDashBoard.setPageMargin(50);
            mVpDashBoard.setPadding(500, 0, 500, 0);
        } else if (width > 1500) {
            mVpDashBoard.setPageMargin(100);
            mVpDashBoard.setPadding(250, 0, 250, 0);
        } else if (width > 600) {
            mVpDashBoard.setPageMargin(65);
            mVpDashBoard.setPadding(100, 0, 100, 0);
        } else {
            mVpDashBoard.setPageMargin(36);
            mVpDashBoard.setPadding(55, 0, 55, 0);
        }
        mVpDashBoard.setCurrentItem(currentItem);
        mVpDashBoard.computeScroll();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The screen width may change with the new configuration, so the padding is chosen again.
        setViewPage();
    }

    @OnClick(R.id.btnSignUp)
    public void onClickSignUp() {
        startActivity(new Intent(DashBoardActivity.this, SignUpActivity.class));
    }

    @OnClick(R.id.btnLogIn)
    public void onClickLogin() {
        startActivity(new Intent(DashBoardActivity.this, LoginActivity.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pageCall.cancel();
        pageDialog.dismiss();
        // Clears the injected pager and the button listeners; the binding throws if it is unbound
        // twice.
        unbinder.unbind();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getDashBoardListApi(final int page) {
        // The dialog is kept locally for this request's callbacks and also in pageDialog, which
        // points at the latest dialog.
        final ProgressDialog mProgressDialog = pageDialog = ProgressDialog.show(this, null, "Please wait");
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        HashMap<String, String> params = new HashMap<>();
        // The page number is sent as a string; the other values are the same on every request.
        params.put("page", page + "");
        params.put("user_id", "");
        params.put("my_id", "1");
        params.put("filter_type", "");
        params.put("event_type", "");
        params.put("search_text", "");
        Call<DashboardListResponce> call = pageCall = apiService.DashBoardList(params);
        call.enqueue(new Callback<DashboardListResponce>() {
            @Override
            public void onResponse(Call<DashboardListResponce> call, Response<DashboardListResponce> response) {
                // Dismissed before the body is read, so the dialog also closes on error replies.
                mProgressDialog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {
                        // A missing success value throws NullPointerException, which the catch
                        // below logs; a "no" reply or any other value adds nothing.
                        if (response.body().getSuccess().equals("yes")) {
                            arrDashBoard.addAll(response.body().getData());
                            // Appends one fragment per entry of the whole list, keeping fragments
                            // at least as long as arrDashBoard.
                            for (int i = 0; i < arrDashBoard.size(); i++) {
                                fragments.add(new DashBoardViewPagerFragment());
                            }
                            fillViewPager();
                            // totalpage is updated only on success, after the pager is filled.
                            totalpage = response.body().getTotal_page();
                        } else if (response.body().getSuccess().equals("no")) {
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DashboardListResponce> call, Throwable t) {
                mProgressDialog.dismiss();
                // Resets from the page argument rather than decrementing, so a failed page 3
                // leaves currentpage at 2 whatever it held in the meantime.
                currentpage = page - 1;
                Log.e("onFailure: ", ":" + t.getMessage());
            }
        });
    }

    private void fillViewPager() {
        // The transformer is set again on each fill and replaces the previous one.
        mVpDashBoard.setPageTransformer(false, new CustPagerTransformer(DashBoardActivity.this));

        // The adapter is made on the first successful page; later pages only notify it that
        // arrDashBoard grew.
        if (mVpDashBoard.getAdapter() == null) {
            // With this behaviour only the fragment on screen is resumed; the others stay at a
            // lower lifecycle state.
            mVpDashBoard.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                @Override
                public Fragment getItem(int position) {
                    // Returns the prebuilt fragment at this position after handing it the shared
                    // list and its index.
                    final DashBoardViewPagerFragment dashBoardViewPagerFragment = fragments.get(position);
                    dashBoardViewPagerFragment.bindData(arrDashBoard, position);
                    return dashBoardViewPagerFragment;
                }

                @Override
                public int getCount() {
                    return arrDashBoard.size();
                }
            });

        } else {
            mVpDashBoard.getAdapter().notifyDataSetChanged();
        }
        // This listener only records the position and logs; the next-page request is made by the
        // listener added in onCreate.
        mVpDashBoard.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currposition = position;
                if (position == arrDashBoard.size() - 1) {
                    if (totalpage > currentpage) {
                        Log.e("page", "Scroll :- " + currentpage);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
