/*
 * Lists trending events in a RecyclerView, loading them page by page from the dashboard list
 * endpoint with filter_type 2. onResume always requests page 1, which replaces the list. Scrolling
 * down to the end of the loaded items requests currentPage. Each successful reply appends its
 * items and uses total_page and page to decide whether another page may be requested. The loading
 * flag and currentPage are shared between the scroll listener and the response callback.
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

import com.dradetro.planit.Activity.EventDetailActivity;
import com.dradetro.planit.Activity.HomeActivity;
import com.dradetro.planit.Adapter.RecyclerViewAdapter.TrendingEventAdapter;
import com.dradetro.planit.Helper.OnEventClick;
import com.dradetro.planit.Helper.Validation;
import com.dradetro.planit.Model.DashboardListResponce;
import com.dradetro.planit.R;
import com.dradetro.planit.rest.ApiClient;
import com.dradetro.planit.rest.ApiInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrendingEventsFragment extends Fragment
{

	private Unbinder unbinder;
	@BindView(R.id.rvTrendingEvent)
	RecyclerView mRvTrendingEvent;

	LinearLayoutManager layoutManager;
	TrendingEventAdapter mAdapter;
	ArrayList<DashboardListResponce.DashBoardList> arrEvent;

	/**
	 * True when another page may be requested. The scroll listener clears it as soon as it asks,
	 * so further scrolling starts no new request until a reply sets it again, which happens only
	 * if more pages remain.
	 */
	private boolean loading = true;
	int currentPage = 1;
	int pastVisiblesItems, visibleItemCount, totalItemCount;



	public TrendingEventsFragment() {
		// Required empty public constructor
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_trending_events, container, false);
		unbinder = ButterKnife.bind(this, view);

		HomeActivity.getInstance().mTvScreenName.setText(getString(R.string.trending_event));

		HomeActivity.getInstance().mIvBtnMenu.setVisibility(View.GONE);
		HomeActivity.getInstance().mHeader.setVisibility(View.VISIBLE);
		HomeActivity.getInstance().mIvBtnMap.setVisibility(View.GONE);


		arrEvent = new ArrayList<>();
		layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		mRvTrendingEvent.setLayoutManager(layoutManager);
		mAdapter = new TrendingEventAdapter(arrEvent, R.layout.row_trending_event, getActivity(), new OnEventClick() {
			@Override
			public void onEventClickListner(int position) {
				Intent intent = new Intent(getActivity(), EventDetailActivity.class);
				intent.putExtra("Dash", "Dash");
				// The id is read from arrEvent at the clicked position, so the adapter must be
				// built over this same list.
				intent.putExtra("event_id", arrEvent.get(position).getId());
				startActivity(intent);
			}
		});

		mRvTrendingEvent.setAdapter(mAdapter);
		mRvTrendingEvent.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				if (dy > 0) //check for scroll down
				{
					visibleItemCount = layoutManager.getChildCount();
					totalItemCount = layoutManager.getItemCount();
					pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

					if (loading) {
						// Example: with 5 rows visible and the first at position 15 of 20 items, 5
						// + 15 >= 20, so the next page is fetched.
						if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {

							getAllTrendingEventApi(currentPage);
							loading = false;
							Log.v("...", "Last Item Wow !");


							//Do pagination.. i.e. fetch new data
						}
					}
				}
			}
		});


		return view;

	}

	private void getAllTrendingEventApi(final int page) {

		final ProgressDialog dialog = ProgressDialog.show(getActivity(), null, "Please wait");

		ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
		HashMap<String, String> mapSet = new HashMap<>();

		mapSet.put("page", "" + page);
		mapSet.put("user_id", "");
		mapSet.put("my_id", "" + Validation.getIntData(getActivity(), "user_id"));
		mapSet.put("filter_type", "2");
		mapSet.put("event_type", "");
		mapSet.put("search_text", "");

		Call<DashboardListResponce> call = apiService.DashBoardList(mapSet);
		call.enqueue(new Callback<DashboardListResponce>() {
			@Override
			public void onResponse(Call<DashboardListResponce> call, Response<DashboardListResponce> response) {
				dialog.dismiss();
				Log.e("onResponse code: ", ":" + response.code());
				try {
					if (response.body() != null)
					{
						if (response.body().getSuccess().equals("yes")) {
							// Page 1 replaces the list, so a reload from onResume does not
							// duplicate rows; later pages append.
							if (page == 1) {
								arrEvent.clear();
							}
							arrEvent.addAll(response.body().getData());
							mAdapter.notifyDataSetChanged();

							// The next page number comes from currentPage, not from the server's
							// page. A reply with total_page 3 and page 1 moves currentPage from 1
							// to 2 and re-enables loading, while page 3 of 3 leaves loading off.
							if (response.body().getTotal_page() > response.body().getPage()) {
								currentPage = currentPage + 1;
								loading = true;
							} else {
								loading = false;
							}

						}
						else if (response.body().getSuccess().equals("no")) {

						}
					}
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(Call<DashboardListResponce> call, Throwable t) {
				// Failure leaves loading and currentPage unchanged. After a failed scroll request,
				// loading is already false, so no further page is requested until onResume reloads
				// page 1.
				dialog.dismiss();
				Log.e("onFailure: ", ":" + t.getMessage());

			}
		});

	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resetting currentPage here makes every return to the screen reload from page 1 rather
		// than continue from the last page reached.
		currentPage = 1;
		getAllTrendingEventApi(currentPage);
	}
}
