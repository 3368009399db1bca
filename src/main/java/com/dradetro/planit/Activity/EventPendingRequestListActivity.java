/*
 * Shows the signed-in user's pending event requests in a vertical list that loads one page at a
 * time. onCreate binds the views and builds the adapter over arrList. A tap on a row opens
 * EventDetailActivity with that row's id. onCreate also attaches a scroll listener and requests
 * page 1. The scroll listener asks for currentPage once the last row is in view and loading is
 * true. The response callback appends rows and, only when total_page exceeds page, advances
 * currentPage and sets loading again. The constructor stores each new instance in a static field
 * that getInstance returns.
 */
package com.dradetro.planit.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dradetro.planit.Adapter.RecyclerViewAdapter.PendingEventRequestAdapter;
import com.dradetro.planit.BaseActivity;
import com.dradetro.planit.Helper.DialogAlert;
import com.dradetro.planit.Helper.Validation;
import com.dradetro.planit.Model.PendingEventRequestListingResponce;
import com.dradetro.planit.R;
import com.dradetro.planit.rest.ApiClient;
import com.dradetro.planit.rest.ApiInterface;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventPendingRequestListActivity extends BaseActivity {
    /**
     * ButterKnife fills these view fields during onCreate, and unbind in onDestroy sets them back
     * to null.
     */
    @BindView(R.id.ivBtnBack)
    ImageButton mIvBtnBack;
    @BindView(R.id.rlBack)
    RelativeLayout mRlBack;
    @BindView(R.id.rvRequestList)
    RecyclerView mRvRequestList;
    @BindView(R.id.tvEmptyRequest)
    public TextView mTvEmptyRequest;

    /**
     * Binder returned by ButterKnife.bind, which onDestroy releases.
     */
    private Unbinder unbinder;

    /**
     * Backing list that the adapter shares. Each successful page is appended to it, and adapter
     * positions index into it, so the click handler reads the event id from here.
     */
    ArrayList<PendingEventRequestListingResponce.BlockEvntListing> arrList;
    PendingEventRequestAdapter mAdapter;

    /**
     * Layout metrics, refreshed on every downward scroll and read only by the end-of-list check.
     */
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Starts true so the first scroll to the bottom may send a request.
     */
    private boolean loading = true;
    /**
     * Next page to request. It starts at 1 and grows only when a response reports more pages.
     */
    int currentPage=1;
    public static EventPendingRequestListActivity instance;

    /**
     * Each construction overwrites the static instance, so it holds the most recently created
     * activity.
     */
    public EventPendingRequestListActivity()
    {
        instance = this;
    }

    /**
     * Returns the stored instance, or creates one with new if no activity has been constructed
     * yet.
     */
    public static synchronized EventPendingRequestListActivity getInstance() {
        if (instance==null) {
            instance=new EventPendingRequestListActivity();
        }
        return instance;
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_pending_request_list);
        unbinder = ButterKnife.bind(this);

        mIvBtnBack.setVisibility(View.VISIBLE);
        mRlBack.setVisibility(View.VISIBLE);

        arrList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this
                , RecyclerView.VERTICAL, false);
        mRvRequestList.setLayoutManager(layoutManager);

        // The adapter passes back the tapped position, which selects the event id to send with the
        // "Dash" extra.
        mAdapter = new PendingEventRequestAdapter(arrList, R.layout.row_pendingrequestevent,
                EventPendingRequestListActivity.this,position -> {
            Intent i = new Intent(EventPendingRequestListActivity.this, EventDetailActivity.class);
            i.putExtra("Dash","Dash");
            i.putExtra("event_id",arrList.get(position).getId());
            startActivity(i);
        });
        mRvRequestList.setAdapter(mAdapter);
        mRvRequestList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Upward scrolls (dy < 0) and zero movement never trigger loading.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    // While loading is false, scrolling sends no request. A response that reports
                    // further pages, or a failed request, sets it back to true.
                    if (loading) {
                        // Example: 10 rows in the adapter, the first visible at position 6, and 4
                        // rows on screen gives 4 + 6 >= 10, so the next page is requested.
                        if ( (visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // Cleared before sending so that further scroll events during the
                            // request do not send the same page again.
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            getAllPendingRequestApi(currentPage);
                        }
                    }
                }
            }
        });
        // Initial load of page 1, sent without waiting for any scroll.
        getAllPendingRequestApi(currentPage);
    }

    /**
     * Shows a progress dialog and sends the page number and the stored user_id as string form
     * fields. Retrofit delivers the callback on the main thread, so the views and list can be
     * touched there directly.
     */
    private void getAllPendingRequestApi(int page) {
        final ProgressDialog progressDialog;
        progressDialog = ProgressDialog.show(this, null, "Please wait");
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> param = new HashMap<>();
        param.put("page", ""+page);
        param.put("user_id", "" + Validation.getIntData(this,"user_id"));
        Call<PendingEventRequestListingResponce> call = apiService.EventPendingRequestList(param);

        call.enqueue(new Callback<PendingEventRequestListingResponce>() {
            @Override
            public void onResponse(Call<PendingEventRequestListingResponce> call, Response<PendingEventRequestListingResponce> response) {
                // Dismissed first so the dialog closes whatever the body turns out to contain.
                progressDialog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {

                        if (response.body().getSuccess().equals("yes")) {
                            mRvRequestList.setVisibility(View.VISIBLE);
                            mTvEmptyRequest.setVisibility(View.GONE);
                            arrList.addAll(response.body().getData());
                            mAdapter.notifyDataSetChanged();
                            // Example: total_page 3 and page 1 set currentPage to 2 and re-enable
                            // loading. With page 3 of 3, loading stays false and no more requests
                            // are sent.
                            if (response.body().getTotal_page() > response.body().getPage()) {
                                currentPage++;
                                loading = true;
                            } else {
                                loading = false;
                            }
                        } else {
                          // A non-"yes" reply with no data shows the empty text. Otherwise the
                          // list stays visible and the server's message is shown.
                          if (response.body().getData().size() == 0) {
                                mTvEmptyRequest.setVisibility(View.VISIBLE);
                                mRvRequestList.setVisibility(View.GONE);
                            } else {
                                mTvEmptyRequest.setVisibility(View.GONE);
                                mRvRequestList.setVisibility(View.VISIBLE);
                                DialogAlert.alertDialogBox(EventPendingRequestListActivity.this, response.body().getMessage());
                            }
                        }
                    }
                } catch (NullPointerException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<PendingEventRequestListingResponce> call, Throwable t) {
                progressDialog.dismiss();
                // Re-enabling loading while currentPage stays the same makes the next scroll to
                // the bottom retry the same page.
                loading = true;
                Log.e("onFailure: ", ":" + t.getMessage());
                DialogAlert.alertDialogBox(EventPendingRequestListActivity.this, getString(R.string.null_responce));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Both branches close the activity, so the "Dash_invited" extra does not change the
        // result.
        super.onBackPressed();
        if (getIntent().hasExtra("Dash_invited"))
        {
           finish();
        }

        else  {
            finish();

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Both back controls just close the activity, without the extra handling in onBackPressed.
     */
    @OnClick(R.id.ivBtnBack)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.rlBack)
    public void onClickRelativeBack() {
        finish();
    }

}
