/*
 * Shows a paged event list. Each request sends the page number, the search text and the event
 * type, and goes to the friends-only or the all-events endpoint depending on friendsOnly. reload()
 * restarts at page 1; it runs on resume, on every search edit, and when the filter or the
 * world/users buttons change. Scrolling to the end asks for currentPage. Answers fill arrEvent,
 * the same list the adapter reads, and loading together with currentPage decide whether another
 * page may be fetched.
 */
package com.dradetro.planit.Fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dradetro.planit.Activity.EventDetailActivity;
import com.dradetro.planit.Activity.HomeActivity;
import com.dradetro.planit.Adapter.RecyclerViewAdapter.SearchAdapter;
import com.dradetro.planit.Helper.OnEventClick;
import com.dradetro.planit.Helper.Validation;
import com.dradetro.planit.Model.DashboardListResponce;
import com.dradetro.planit.R;
import com.dradetro.planit.rest.ApiClient;
import com.dradetro.planit.rest.ApiInterface;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The first tab: every event, or only the friends' events, page by page, narrowed by the search
 * text and the chosen event type.
 */
public class SearchEventFragment extends Fragment {

    private Unbinder unbinder;
    @BindView(R.id.etSearch)
    EditText mEtSearch;
    @BindView(R.id.ivBtnFilter)
    ImageButton mIvBtnFilter;
    @BindView(R.id.ivBtnWorld)
    ImageButton mIvBtnWorld;
    @BindView(R.id.ivBtnUsers)
    ImageButton mIvBtnUsers;
    @BindView(R.id.rvSearchEvent)
    RecyclerView mRvSearchEvent;
    @BindView(R.id.tvNoevent)
    TextView mTvNoevent;

    LinearLayoutManager layoutManager;
    SearchAdapter mAdapter;
    ArrayList<DashboardListResponce.DashBoardList> arrEvent;

    /**
     * True while another page may be fetched. It is cleared when a scroll starts a page request
     * and set again only when the server reports more pages.
     */
    private boolean loading = true;
    /**
     * The next page to ask for; only a successful answer moves it forward.
     */
    int currentPage = 1;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * event_type sent with each request: "" all, "1" Open, "2" Paid, "3" Invited Only.
     */
    String eventType = "";
    /**
     * False lists everyone's events (world), true only the friends' events (users).
     */
    boolean friendsOnly = false;
    /**
     * The request in flight; a newer one cancels it, so that a late answer to an older search
     * can't replace the newer one's list.
     */
    Call<DashboardListResponce> lastCall;

    public SearchEventFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_search_event, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Sets the host's header for this tab: search title, header shown, menu and map buttons
        // hidden.
        HomeActivity.getInstance().mTvScreenName.setText(getString(R.string.search_event));
        HomeActivity.getInstance().mIvBtnMenu.setVisibility(View.GONE);
        HomeActivity.getInstance().mHeader.setVisibility(View.VISIBLE);
        HomeActivity.getInstance().mIvBtnMap.setVisibility(View.GONE);

        arrEvent = new ArrayList<>();
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        mRvSearchEvent.setLayoutManager(layoutManager);
        // The adapter gets arrEvent itself, so list changes show up after notifyDataSetChanged and
        // the click position indexes the same list.
        mAdapter = new SearchAdapter(arrEvent, 1, R.layout.row_searchevent, getActivity(), new OnEventClick() {
            @Override
            public void onEventClickListner(int position) {
                Intent intent = new Intent(getActivity(), EventDetailActivity.class);
                intent.putExtra("Dash", "Dash");
                intent.putExtra("event_id", arrEvent.get(position).getId());
                startActivity(intent);
            }
        });
        mRvSearchEvent.setAdapter(mAdapter);
        mRvSearchEvent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger a load.
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    // Fires once the last item is on screen: with 40 items scrolled past, 10
                    // visible and 50 in the list, 40 + 10 >= 50 loads currentPage. loading is
                    // cleared at once so that later scroll events don't ask for the same page.
                    if (loading && (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                        getAllEventApi(currentPage);
                        loading = false;
                    }
                }
            }
        });

        // Every change of the search text starts again from page 1.
        mEtSearch.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                // Runs on each keystroke; the cancel in getAllEventApi keeps only the newest
                // search's answer.
                reload();
            }
        });

        return view;
    }

    @OnClick(R.id.ivBtnFilter)
    void onClickFilter() {
        final String[] types = {"All", "Open", "Paid", "Invited Only"};
        new AlertDialog.Builder(getActivity()).setTitle("Event type").setItems(types, (dialog, which) -> {
            // The chosen row index becomes the code: "Paid" at index 2 gives "2", and "All" at
            // index 0 gives an empty value.
            eventType = which == 0 ? "" : "" + which;
            reload();
        }).show();
    }

    @OnClick(R.id.ivBtnWorld)
    void onClickWorld() {
        friendsOnly = false;
        reload();
    }

    @OnClick(R.id.ivBtnUsers)
    void onClickUsers() {
        friendsOnly = true;
        reload();
    }

    private void reload() {
        // Resets the page and the scroll position; the list itself is cleared when the page-1
        // answer arrives, not here.
        currentPage = 1;
        mRvSearchEvent.scrollToPosition(0);
        getAllEventApi(currentPage);
    }

    private void getAllEventApi(final int page) {

        final ProgressDialog dialog = ProgressDialog.show(getActivity(), null, "Please wait");

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> mapSet = new HashMap<>();

        mapSet.put("page", "" + page);
        mapSet.put("user_id", "");
        // my_id is the id that signIn stored under "user_id".
        mapSet.put("my_id", "" + Validation.getIntData(getActivity(), "user_id"));
        mapSet.put("filter_type", "");
        mapSet.put("event_type", eventType);
        mapSet.put("search_text", mEtSearch.getText().toString());

        Call<DashboardListResponce> call = friendsOnly ? apiService.FriendsEventList(mapSet) : apiService.DashBoardList(mapSet);
        // Cancelling makes Retrofit call the old call's onFailure, which dismisses its dialog
        // without touching the list.
        if (lastCall != null) lastCall.cancel();
        lastCall = call;
        call.enqueue(new Callback<DashboardListResponce>() {
            @Override
            public void onResponse(Call<DashboardListResponce> call, Response<DashboardListResponce> response) {
                dialog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {
                        // Cleared before the success check, so a "no" answer for page 1 leaves an
                        // empty list and shows the no-event text.
                        if (page == 1) {
                            arrEvent.clear();
                        }
                        if (response.body().getSuccess().equals("yes")) {
                            arrEvent.addAll(response.body().getData());
                            // Compares against the page the server reports: total 5 and page 2 set
                            // currentPage to 3 and allow another load, while page 5 sets loading
                            // to false.
                            if (response.body().getTotal_page() > response.body().getPage()) {
                                currentPage = page + 1;
                                loading = true;
                            } else {
                                loading = false;
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        mRvSearchEvent.setVisibility(arrEvent.isEmpty() ? View.GONE : View.VISIBLE);
                        mTvNoevent.setVisibility(arrEvent.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<DashboardListResponce> call, Throwable t) {
                // loading is not set here, so after a failed page load, scrolling requests nothing
                // until a reload gets an answer.
                dialog.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs right after onCreateView as well, so it makes the first load; returning from an
        // event's detail screen also refreshes from page 1.
        reload();
    }
}
