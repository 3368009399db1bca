/*
 * Shows users in a RecyclerView, with pending friend requests first and then all users. Each
 * onResume starts getAllRequestListingApi at page 1, which clears the list, calls itself for every
 * further request page, and then hands over to getAllUserListingApi at page 1. Later user pages
 * load as the list is scrolled to its end. Both loaders fill the same arrList and notify the same
 * adapter, so the row order follows this chain of calls. The fragment sets the header through
 * HomeActivity's static instance and keeps its own static instance for other classes.
 */
package com.dradetro.planit.Fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dradetro.planit.Activity.HomeActivity;
import com.dradetro.planit.Activity.OtherUserProfileActivity;
import com.dradetro.planit.Adapter.RecyclerViewAdapter.AllUserAdapeter;
import com.dradetro.planit.Helper.DialogAlert;
import com.dradetro.planit.Helper.OnItemClick;
import com.dradetro.planit.Helper.Validation;
import com.dradetro.planit.Model.AllUserRresponce;
import com.dradetro.planit.Model.RequestResponce;
import com.dradetro.planit.Model.UserListing;
import com.dradetro.planit.R;
import com.dradetro.planit.rest.ApiClient;
import com.dradetro.planit.rest.ApiInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddFriendFragment extends Fragment {

    AllUserAdapeter mAdapter;
    /**
     * Written by the constructor, and cleared in onDestroy only while it still points to this
     * fragment.
     */
    public static AddFriendFragment instance = null;
    @BindView(R.id.rvAllUser)
    RecyclerView mRvAllUser;

    private Unbinder unbinder;
    /**
     * loading gates paging of the user list. The scroll listener fetches only while it is true and
     * sets it false at once; a reply sets it true again only when more pages remain.
     */
    private boolean loading = true;
    private boolean is_firstTime = false;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * currentPage counts user-list pages and currentPageRequest counts request pages; each chain
     * starts from 1.
     */
    int currentPage = 1, currentPageRequest = 1;
    LinearLayoutManager layoutManager;

    ArrayList<UserListing> arrList;
    /**
     * These public fields start with a placeholder list and an adapter that has no context.
     * onCreateView points them at arrList and mAdapter, so from then on they are the same list and
     * adapter the screen uses.
     */
    public ArrayList<UserListing> arrRequest = new ArrayList<>();
    public AllUserAdapeter mPendingAdapter = new AllUserAdapeter(arrRequest, R.layout.row_allusers, null, null);
    /**
     * Creates a fragment only when none exists. The constructor also stores itself, so instance is
     * the most recently constructed fragment until onDestroy releases it.
     */
    public static synchronized AddFriendFragment getInstance() {
        if (instance == null) {
            instance = new AddFriendFragment();
        }
        return instance;
    }

    public AddFriendFragment() {
        instance = this;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_friend, container, false);
         HomeActivity.getInstance().mTvScreenName.setText("Friend Request");
        HomeActivity.getInstance().mHeader.setVisibility(View.VISIBLE);
        HomeActivity.getInstance().mIvBtnMap.setVisibility(View.GONE);
        HomeActivity.getInstance().mIvBtnMenu.setVisibility(View.GONE);

        unbinder = ButterKnife.bind(this, rootView);

        arrList = new ArrayList<>();
        // Request rows and user rows share one list, so arrRequest sees every row, not only the
        // requests.
        arrRequest = arrList;

        layoutManager = new LinearLayoutManager(getActivity());
        mRvAllUser.setLayoutManager(layoutManager);
        mPendingAdapter = mAdapter = new AllUserAdapeter(arrList, R.layout.row_allusers, getActivity(), new OnItemClick() {
            @Override
            public void onClickItemListner(int position) {
                Intent in = new Intent(getActivity(), OtherUserProfileActivity.class);
                in.putExtra("Other_user", "Other_user");
                // The row's id is read from arrList at tap time, so it matches the row shown as
                // long as each list change is followed by notifyDataSetChanged.
                in.putExtra("user_id", arrList.get(position).getId());
                startActivity(in);
            }
        });
        mRvAllUser.setAdapter(mAdapter);
        mRvAllUser.setNestedScrollingEnabled(false);
        mRvAllUser.setHasFixedSize(true);

        mRvAllUser.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked, so layout passes with dy 0 and upward scrolls
                // never start a load.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    if (loading) {
                        // The end is reached when the first visible position plus the visible
                        // count covers the total. For example, with 20 rows, first visible 14 and
                        // 6 on screen, 14 + 6 >= 20 requests currentPage.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            getAllUserListingApi(currentPage);
                            // Set right after the request is queued, so further scroll events
                            // don't queue the same page again before the reply arrives.
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                        }
                    }
                }
            }
        });


        return rootView;
    }


    // Loads one page of all users and appends it to the list
    private void getAllUserListingApi(final int page) {
        final ProgressDialog mDialog = ProgressDialog.show(getActivity(), null, "Please wait");

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("user_id", "" + Validation.getIntData(getActivity(), "user_id"));

        Call<AllUserRresponce> call = apiService.AllUserList(map);
        call.enqueue(new Callback<AllUserRresponce>() {
            @Override
            public void onResponse(Call<AllUserRresponce> call, Response<AllUserRresponce> response) {
                mDialog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equals("yes")) {
                            // An empty page appends nothing and leaves loading and currentPage as
                            // they were.
                            if (response.body().getData().size() != 0) {

                                List<AllUserRresponce.UserListing> list = response.body().getData();


                                // Separator row between pending requests and all users
                                if (page == 1 && list.size() > 0 && arrList.size() > 0) {
                                    // Added only on page 1 and only when rows are already present,
                                    // so the separator appears once and never when the request
                                    // section is empty.
                                    arrList.add(new UserListing(true));
                                }
                                for (int i = 0; i < list.size(); i++) {
                                    AllUserRresponce.UserListing modal = list.get(i);
                                    // Both loaders copy their response rows into the same
                                    // UserListing type, so the adapter handles one row class.
                                    arrList.add(new UserListing(modal.getId(), modal.getFull_name(), modal.getEmail(), modal.getProfile_picture(), modal.getGender(), modal.getPhone_number(), modal.getAbout(), modal.getTotal_follower(), modal.getTotal_following(), modal.getTotal_event(), modal.getTotal_upcoming_event(), modal.getTotal_past_event(), modal.getIs_friend(), modal.getIs_blocked(), modal.getFollow_status(), modal.getProfile_picture_thumb(), false, modal.getBlocked_by()));
                                }
                                mAdapter.notifyDataSetChanged();

                                // Example: with total_page 3 after page 1, currentPage becomes 2
                                // and loading becomes true. After page 3, 3 > 3 is false, so
                                // loading stays false and scrolling stops fetching.
                                if (response.body().getTotal_page() > currentPage) {
                                    currentPage++;
                                    loading = true;
                                } else {
                                    loading = false;
                                }
                            }
                        } else if (response.body().getSuccess().equals("no")) {
                            // A "no" reply shows the server message and leaves the list and the
                            // paging state unchanged.
                            DialogAlert.alertDialogBox(getActivity(), response.body().getMessage());

                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<AllUserRresponce> call, Throwable t) {
                // A failure only dismisses the dialog and logs; the list, currentPage and loading
                // keep their values.
                mDialog.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());


            }
        });


    }


    // Loads all pages of pending requests, then the user list
    private void getAllRequestListingApi(final int page) {
        final ProgressDialog mDialog = ProgressDialog.show(getActivity(), null, "Please wait");

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("user_id", "" + Validation.getIntData(getActivity(), "user_id"));


        Call<RequestResponce> call = apiService.GetRequestList(map);
        call.enqueue(new Callback<RequestResponce>() {
            @Override
            public void onResponse(Call<RequestResponce> call, Response<RequestResponce> response) {
                mDialog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equals("yes")) {
                            // An empty "yes" reply ends the requests, and all users load from
                            // page 1. On page 1 it means there are none: the old rows go.
                            if (response.body().getData().size() == 0) {
                                if (page == 1) {
                                    HomeActivity.getInstance().mTvScreenName.setText("All User");
                                    arrList.clear();
                                    mAdapter.notifyDataSetChanged();
                                }
                                currentPage = 1;
                                getAllUserListingApi(currentPage);
                            } else {
                                HomeActivity.getInstance().mTvScreenName.setText("Friend request");

                                List<RequestResponce.UserListing> list = response.body().getData();


                                // Clearing only on page 1 drops the rows from the previous chain
                                // while keeping earlier request pages of this chain.
                                if (page == 1) {
                                    arrList.clear();
                                }
                                for (int i = 0; i < list.size(); i++) {
                                    RequestResponce.UserListing modal = list.get(i);


                                    arrList.add(new UserListing(modal.getId(), modal.getFull_name(), modal.getEmail(), modal.getProfile_picture(), modal.getGender(), modal.getPhone_number(), modal.getAbout(), modal.getTotal_follower(), modal.getTotal_following(), modal.getTotal_event(), modal.getTotal_upcoming_event(), modal.getTotal_past_event(), true));
                                }
                                mAdapter.notifyDataSetChanged();

                                // Example: with total_page 2 and currentPageRequest 1, the loader
                                // fetches request page 2. That reply finds 2 > 2 false and starts
                                // the user list at page 1, beneath the requests.
                                if (response.body().getTotal_page() > currentPageRequest) {
                                    currentPageRequest++;
                                    getAllRequestListingApi(currentPageRequest);
                                } else {
                                    currentPage = 1;
                                    getAllUserListingApi(currentPage);
                                }
                            }
                        } else if (response.body().getSuccess().equals("no")) {


                            // A "no" reply drops all rows and loads the user list from page 1; the
                            // title then depends on whether the reply still carried data.
                            arrList.clear();
                            currentPage = 1;
                            getAllUserListingApi(currentPage);

                            if (response.body().getData().size() == 0) {
                                HomeActivity.getInstance().mTvScreenName.setText("All User");

                            } else {
                                HomeActivity.getInstance().mTvScreenName.setText("Friend request");

                            }

                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<RequestResponce> call, Throwable t) {
                // A failure ends the chain here, so the user list is not loaded after it.
                mDialog.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());


            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view bindings, which sets mRvAllUser to null.
        unbinder.unbind();
        // The check stops an older fragment's destruction from clearing the instance of a newer
        // one.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resetting the request page makes each return to the screen restart the chain from page
        // 1, which clears and rebuilds the whole list on every successful first reply.
        currentPageRequest = 1;
        getAllRequestListingApi(currentPageRequest);
    }
}
