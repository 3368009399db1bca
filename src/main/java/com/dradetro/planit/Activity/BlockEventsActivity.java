/*
 * Lists the events the BlockEventList endpoint returns for the stored user id, loading them one
 * page at a time as the user scrolls down. onCreate wires the adapter and a scroll listener, then
 * requests page 1. Each successful page is appended to arrBlock and either advances currentPage or
 * ends paging. The scroll listener and the response callbacks share the loading flag, so a new
 * page is requested only after the previous response turns loading back on. Tapping a row opens
 * EventDetailActivity, and onDestroy cancels the latest request and dismisses its dialog.
 */
package com.dradetro.planit.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dradetro.planit.Adapter.RecyclerViewAdapter.BlockEventsAdapter;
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

public class BlockEventsActivity extends BaseActivity {
    private Unbinder unbinder;
    @BindView(R.id.ivBtnBack)
    ImageButton mIvBtnBack;
    @BindView(R.id.rvBlockList)
    RecyclerView mRvBlockList;
    @BindView(R.id.tvEmptyBlock)
    TextView mTvBlockEmpty;
    /**
     * Backing list handed to the adapter. Pages are only ever appended, so an adapter position
     * indexes this list directly.
     */
    ArrayList<PendingEventRequestListingResponce.BlockEvntListing> arrBlock;
    LinearLayoutManager layoutManager;
    /**
     * Filled on each downward scroll to test whether the last row is on screen.
     */
    int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * True means another page may be requested. It is set false when a scroll starts a request or
     * when the last page has arrived.
     */
    private boolean loading = true;
    /**
     * Number of the next page to request. It grows only after a successful response that reports
     * more pages.
     */
    int currentPage = 1;
    /**
     * The page request in flight and its dialog, cancelled and dismissed when the screen is
     * destroyed.
     */
    private Call<PendingEventRequestListingResponce> pageCall;
    private ProgressDialog pageDialog;
    BlockEventsAdapter mAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_events);
        unbinder = ButterKnife.bind(BlockEventsActivity.this);
        mIvBtnBack.setVisibility(View.VISIBLE);
        arrBlock = new ArrayList<>();
        layoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        mRvBlockList.setLayoutManager(layoutManager);
        // The click handler reads arrBlock at the adapter position. This works because the adapter
        // was built on the same list instance.
        mAdapter = new BlockEventsAdapter(arrBlock, R.layout.row_blockevent, this, position -> {
            Intent intent = new Intent(BlockEventsActivity.this, EventDetailActivity.class);
            intent.putExtra("Dash", "Dash");
            intent.putExtra("event_id", arrBlock.get(position).getId());
            startActivity(intent);
        });
        mRvBlockList.setAdapter(mAdapter);
        mRvBlockList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls (dy > 0) can trigger paging, so scrolling up never starts
                // a request.
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                    // Load the next page once the end of the list is reached
                    if (loading) {
                        // For example, with 10 items loaded, 6 rows showing and the first visible
                        // at position 4, 6 + 4 >= 10, so the next page is fetched.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            getAllBlockEventsApi(currentPage);
                        }
                    }
                }
            }
        });
        // The first page is requested directly. loading keeps its initial true during this
        // request.
        getAllBlockEventsApi(currentPage);
    }

    private void getAllBlockEventsApi(int pageNo) {
        // pageDialog always points at the newest dialog for onDestroy. The final local lets each
        // callback dismiss the dialog of its own request.
        final ProgressDialog dialog = pageDialog = ProgressDialog.show(BlockEventsActivity.this, null, "Please wait");
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> params = new HashMap<>();
        // The request takes only string values, so the page number and the stored integer user id
        // are turned into text.
        params.put("page", pageNo + "");
        params.put("user_id", Validation.getIntData(BlockEventsActivity.this, "user_id") + "");
        Call<PendingEventRequestListingResponce> call = pageCall = apiService.BlockEventList(params);
        call.enqueue(new Callback<PendingEventRequestListingResponce>() {
            @Override
            public void onResponse(Call<PendingEventRequestListingResponce> call, Response<PendingEventRequestListingResponce> response) {
                // The dialog is dismissed before the body is inspected, so it closes for every
                // response, including error codes and null bodies.
                dialog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equals("yes")) {
                            mRvBlockList.setVisibility(View.VISIBLE);
                            mTvBlockEmpty.setVisibility(View.GONE);
                            // New items go after the existing ones, and the whole adapter is
                            // refreshed.
                            arrBlock.addAll(response.body().getData());
                            mAdapter.notifyDataSetChanged();
                            // With total_page 3 and page 1, currentPage becomes 2 and scrolling
                            // may load again. With page 3 of 3, loading stays false and the
                            // listener never requests again.
                            if (response.body().getTotal_page() > response.body().getPage()) {
                                currentPage += 1;
                                loading = true;
                            } else
                                loading = false;
                        } else if (response.body().getSuccess().equals("no")) {
                            // A "no" result with empty data swaps the list for the empty-state
                            // text. With data present, the list stays and the server message is
                            // shown in an alert.
                            if (response.body().getData().size()==0) {
                                mTvBlockEmpty.setVisibility(View.VISIBLE);
                                mRvBlockList.setVisibility(View.GONE);
                            } else {
                                mTvBlockEmpty.setVisibility(View.GONE);
                                mRvBlockList.setVisibility(View.VISIBLE);
                                DialogAlert.alertDialogBox(BlockEventsActivity.this, response.body().getMessage());
                            }
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<PendingEventRequestListingResponce> call, Throwable t) {
                dialog.dismiss();
                // onDestroy's cancel delivers the callback here with isCanceled true. Returning
                // skips the alert on a screen that is finishing.
                if (call.isCanceled()) return;
                // loading is restored, so further scrolling asks for the failed page again.
                loading = true;
                Log.e("onFailure: ", ":" + t.getMessage());
                DialogAlert.alertDialogBox(BlockEventsActivity.this, getString(R.string.null_responce));
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The call is cancelled before unbind clears the views, so a late callback ends in the
        // cancelled branch of onFailure.
        pageCall.cancel();
        pageDialog.dismiss();
        unbinder.unbind();
    }

    @OnClick(R.id.ivBtnBack)
    public void onClickBack() {
        finish();
    }
}
