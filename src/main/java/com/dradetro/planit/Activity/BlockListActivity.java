/*
 * Lists the users the UserBlockList endpoint returns for the stored user id, fetching further
 * pages as the user scrolls to the bottom. onCreate sets up the adapter and a scroll listener,
 * then asks for page 1. Each response appends its items to arrBlock and either moves currentPage
 * forward or stops paging. The loading flag is shared by the listener and the callbacks and blocks
 * overlapping page requests. A row tap opens OtherUserProfileActivity for that user. Both the back
 * button and the surrounding back area finish the screen.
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

import com.dradetro.planit.Adapter.RecyclerViewAdapter.BlockListAdapter;
import com.dradetro.planit.BaseActivity;
import com.dradetro.planit.Helper.DialogAlert;
import com.dradetro.planit.Helper.Validation;
import com.dradetro.planit.Model.BlockListingResponce;
import com.dradetro.planit.R;
import com.dradetro.planit.rest.ApiClient;
import com.dradetro.planit.rest.ApiInterface;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlockListActivity extends BaseActivity {
    private Unbinder unbinder;
    @BindView(R.id.ivBtnBack)
    ImageButton mIvBtnBack;
    @BindView(R.id.rvBlockList)
    RecyclerView mRvBlockList;
    @BindView(R.id.tvEmptyBlock)
    TextView mTvBlockEmpty;
    @BindView(R.id.rlBack)
    RelativeLayout mRlBack;
    /**
     * Shared with the adapter and only appended to, so the click handler can index it by adapter
     * position.
     */
    ArrayList<BlockListingResponce.BlockListing> arrBlock;
    BlockListAdapter mAdapter;
    int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * Gate for scroll-triggered loading. It is cleared when a request starts or the last page is
     * reached, and set again when more pages remain or a request fails.
     */
    private boolean loading = true;
    /**
     * Page number sent with the next request. It starts at 1 and is incremented only after a page
     * that reports more to come.
     */
    int currentPage = 1;
    /**
     * The page request in flight and its dialog, cancelled and dismissed when the screen is
     * destroyed.
     */
    private Call<BlockListingResponce> pageCall;
    private ProgressDialog pageDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_list);
        unbinder = ButterKnife.bind(BlockListActivity.this);
        mIvBtnBack.setVisibility(View.VISIBLE);
        mRlBack.setVisibility(View.VISIBLE);
        arrBlock = new ArrayList<>();
        // The layout manager is captured by the scroll listener to measure visible rows.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvBlockList.setLayoutManager(layoutManager);
        // Each row's click passes the id at that position as user_id, along with a marker extra,
        // to the profile screen.
        mAdapter = new BlockListAdapter(arrBlock, R.layout.row_blocklist, this, position -> {
            Intent intent = new Intent(BlockListActivity.this, OtherUserProfileActivity.class);
            intent.putExtra("Other_user", "Other_user");
            intent.putExtra("user_id", arrBlock.get(position).getId());
            startActivity(intent);
        });
        mRvBlockList.setAdapter(mAdapter);
        mRvBlockList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) {
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();
                    // Load the next page once the end of the list is reached
                    if (loading) {
                        // For example, 20 items with 5 visible starting at position 15 gives 5 +
                        // 15 >= 20, so the next page is requested.
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            getAllBlockUserApi(currentPage);
                        }
                    }
                }
            }
        });
        // Page 1 is fetched immediately, independent of scrolling.
        getAllBlockUserApi(currentPage);
    }

    private void getAllBlockUserApi(int pageNo) {
        // Only the latest dialog is kept in pageDialog for onDestroy. The callbacks dismiss the
        // one captured here.
        final ProgressDialog dialog = pageDialog = ProgressDialog.show(BlockListActivity.this, null, "Please wait");
        ApiInterface apiService =
                ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", Validation.getIntData(BlockListActivity.this, "user_id") + "");
        params.put("page", pageNo + "");
        Call<BlockListingResponce> call = pageCall = apiService.UserBlockList(params);
        call.enqueue(new Callback<BlockListingResponce>() {
            @Override
            public void onResponse(Call<BlockListingResponce> call, Response<BlockListingResponce> response) {
                // Dismissing first means the dialog closes whatever the response holds.
                dialog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equals("yes")) {
                            mRvBlockList.setVisibility(View.VISIBLE);
                            mTvBlockEmpty.setVisibility(View.GONE);
                            arrBlock.addAll(response.body().getData());
                            mAdapter.notifyDataSetChanged();
                            // If total_page exceeds the returned page, say 2 > 1, currentPage
                            // becomes 2. On the final page, loading stays false and no more
                            // requests start.
                            if (response.body().getTotal_page() > response.body().getPage()) {
                                currentPage += 1;
                                loading = true;
                            } else
                                loading = false;
                        } else {
                            // Any result other than "yes" lands here. Empty data shows the
                            // empty-state text, while non-empty data keeps the list and shows the
                            // server message in an alert.
                            if (response.body().getData().size() == 0) {
                                mTvBlockEmpty.setVisibility(View.VISIBLE);
                                mRvBlockList.setVisibility(View.GONE);
                            } else {
                                mTvBlockEmpty.setVisibility(View.GONE);
                                mRvBlockList.setVisibility(View.VISIBLE);
                                DialogAlert.alertDialogBox(BlockListActivity.this, response.body().getMessage());
                            }
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BlockListingResponce> call, Throwable t) {
                dialog.dismiss();
                // A request cancelled in onDestroy also arrives here. Returning avoids an alert on
                // a closing screen.
                if (call.isCanceled()) return;
                // loading is restored, so scrolling asks for the failed page again.
                loading = true;
                Log.e("onFailure: ", ":" + t.getMessage());
                DialogAlert.alertDialogBox(BlockListActivity.this, getResources().getString(R.string.null_responce));
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling before unbind ensures a pending callback takes the cancelled path instead of
        // reaching the views that unbind nulls.
        pageCall.cancel();
        pageDialog.dismiss();
        unbinder.unbind();
    }

    /**
     * Both back controls call finish, which closes the screen.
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
