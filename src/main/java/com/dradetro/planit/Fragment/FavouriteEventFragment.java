/*
 * Loads the user's favourite events from the API page by page and shows them two ways: as a
 * scrolling list, and as a pager of cards over a Google Map, with both adapters built on arrEvent.
 * getAllFavouriteEventApi is the only loader. onResume and the list button restart from page 1,
 * while the list end or the last pager card asks for the next page. The header's map button
 * switches to map mode, and checkLocationandAddToMap moves the single marker and the camera. mMap
 * exists only after onMapReady.
 */
package com.dradetro.planit.Fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dradetro.planit.Activity.EventDetailActivity;
import com.dradetro.planit.Activity.HomeActivity;
import com.dradetro.planit.Adapter.RecyclerViewAdapter.FavouriteEventAdapter;
import com.dradetro.planit.Adapter.ViewPagerAdapter.OnMapFavouritePagerAdapter;
import com.dradetro.planit.Helper.OnEventClick;
import com.dradetro.planit.Helper.Validation;
import com.dradetro.planit.Model.FavoluriteEventListing;
import com.dradetro.planit.Model.FavouriteEventListingResponce;
import com.dradetro.planit.R;
import com.dradetro.planit.rest.ApiClient;
import com.dradetro.planit.rest.ApiInterface;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Favourites screen with two modes sharing arrEvent: a paged list (map = 0) and a map with a card
 * pager (map = 1). currentPage drives list paging; currentpage drives pager paging and is set to
 * each page loaded, by either mode.
 */
public class FavouriteEventFragment extends Fragment implements OnMapReadyCallback {

    /**
     * Static handle for getInstance, which creates a fragment only while this is null.
     */
    public static FavouriteEventFragment instance = null;
    @BindView(R.id.tvName)
    TextView mTvName;
    @BindView(R.id.cIvProfile)
    CircleImageView mCIvProfile;
    @BindView(R.id.ivBtnList)
    ImageButton mIvBtnList;
    @BindView(R.id.rvLikes)
    public RecyclerView mRvLikes;
    @BindView(R.id.vpFavouriteEventMap)
    public ViewPager mVpFavouriteEventMap;
    @BindView(R.id.rlOnMapFav)
    public RelativeLayout mRlOnMapFav;
    public FavouriteEventAdapter mAdapter;
    OnMapFavouritePagerAdapter mOnMapAdapter;
    @BindView(R.id.llFavList)
    public LinearLayout mLlFavList;
    public ArrayList<FavouriteEventListingResponce.FavoluriteEventListing> arrEvent;
    ArrayList<FavoluriteEventListing> arrList;
    private Unbinder unbinder;
    public int currentPage = 1;
    @BindView(R.id.tvNoevent)
    TextView mTvNoevent;
    @BindView(R.id.tvMapNoevent)
    TextView mTvMapNoevent;
    private SupportMapFragment mapFragment;
    GoogleMap mMap;
    /**
     * Request code sent with the location permission request in checkLocationandAddToMap; the
     * result is delivered to the hosting activity.
     */
    int LOCATION_REQUEST_CODE = 100;
    /**
     * Marker position used by checkLocationandAddToMap, copied from the chosen event by the map
     * button and by page selection.
     */
    public double latitude;
    public double longitude;
    LinearLayoutManager layoutManager;
    private int totalpage;
    public int map = 0;
    /**
     * Snapshots of the list layout, taken on each downward scroll for the end-of-list test.
     */
    public int visibleItemCount, totalItemCount, pastVisiblesItems;
    /**
     * Gate for the list's scroll-triggered load: cleared as soon as a next page is requested, then
     * set from each reply to whether more pages remain.
     */
    private boolean loading = true;
    public int currentpage = 1;

    public FavouriteEventFragment() {
        // Every construction overwrites the static instance, so getInstance returns the most
        // recently created fragment. onDestroy clears it while it is still this fragment.
        instance = this;
    }

    public static synchronized FavouriteEventFragment getInstance() {
        if (instance == null)
            instance = new FavouriteEventFragment();
        return instance;
    }

    /**
     * Index of the card last selected in the map pager.
     */
    public int currposition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_favourite_event, container, false);

        // A fresh list for each view. Both adapters are constructed with it, and later code
        // changes it only in place (clear, addAll) and then notifies both, so the list and the
        // pager show the same events.
        arrEvent = new ArrayList<>();

        // Adjusts the host activity's shared header for this screen: the menu button is hidden,
        // and the header and the map button are shown.
        HomeActivity.getInstance().mIvBtnMenu.setVisibility(View.GONE);
        HomeActivity.getInstance().mHeader.setVisibility(View.VISIBLE);
        HomeActivity.getInstance().mIvBtnMap.setVisibility(View.VISIBLE);

        unbinder = ButterKnife.bind(this, view);

        HomeActivity.getInstance().mTvScreenName.setText(getString(R.string.likes));

        layoutManager = new LinearLayoutManager(getActivity());
        mRvLikes.setLayoutManager(layoutManager);

        // A row tap opens EventDetailActivity for the event at that adapter position in arrEvent.
        mAdapter = new FavouriteEventAdapter(arrEvent, R.layout.row_favouties_event, getActivity(), new OnEventClick() {
            @Override
            public void onEventClickListner(int position) {
                Intent i = new Intent(getActivity(), EventDetailActivity.class);
                i.putExtra("Dash", "Dash");
                i.putExtra("event_id", arrEvent.get(position).getId());
                startActivity(i);
            }
        });

        mRvLikes.setAdapter(mAdapter);

        mRvLikes.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) //check for scroll down
                {
                    // Example: 5 rows visible starting at row 15 of 20 gives 5 + 15 >= 20, so the
                    // next page is requested; starting at row 10 it gives 15 < 20, and nothing
                    // happens.
                    visibleItemCount = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                    // loading is cleared after the trigger and set again by a reply that
                    // reports further pages.
                    if (loading) {
                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                            // currentPage is raised before the call, so it names the page being
                            // requested.
                            getAllFavouriteEventApi(++currentPage);
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                        }
                    }
                }
            }
        });

        // The map button is a view of HomeActivity; each onCreateView replaces its click listener
        // with this one.
        HomeActivity.getInstance().mIvBtnMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnMapAdapter.notifyDataSetChanged();

                // map = 1 marks map mode; onClickList sets it back to 0.
                map = 1;

                mRlOnMapFav.setVisibility(View.VISIBLE);
                mVpFavouriteEventMap.setCurrentItem(0);
                mLlFavList.setVisibility(View.GONE);
                HomeActivity.getInstance().mHeader.setVisibility(View.GONE);

                // Marks that the next camera move comes from entering map mode rather than from a
                // card swipe.
                is_First_time = true;

                // With no events, nothing is placed and the map keeps what it showed before.
                // Otherwise the first event's position is stored and the marker is placed 500 ms
                // later, which needs onMapReady to have set mMap by then.
                if(arrEvent.size() > 0) {
                    latitude = arrEvent.get(0).getLatitude();
                    longitude = arrEvent.get(0).getLongitude();

                    Log.e("Favourite LatLong",latitude+" & "+longitude);

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkLocationandAddToMap(0, abovePx);
                        }
                    }, 500);
                }

            }
        });

        // Profile picture from the stored profile value: a non-empty URL is loaded by Glide, with
        // the placeholder for loading and errors, and an empty one shows the avatar drawable.
        String img_url = Validation.getStringData(getActivity(), "profile");
        if (img_url.length() != 0 && !img_url.equals("")) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.pic_placeholder)
                    .error(R.drawable.pic_placeholder);

            Glide.with(getActivity()).load(img_url).apply(options).into(mCIvProfile);
        } else {
            mCIvProfile.setImageResource(R.drawable.avatar);
        }

        arrList = new ArrayList<>();
        String name = Validation.getStringData(getActivity(), "name");
        mTvName.setText(name);

        // The map fragment is declared in this layout; getMapAsync later calls onMapReady, which
        // sets mMap.
        mapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        // setViewPager runs before the adapter is attached, so it reads and restores current item
        // 0.
        setViewPager();
        mOnMapAdapter = new OnMapFavouritePagerAdapter(arrEvent, getActivity(), new OnEventClick() {
            @Override
            public void onEventClickListner(int position) {
                Intent i = new Intent(getActivity(), EventDetailActivity.class);
                i.putExtra("Dash", "Dash");
                i.putExtra("event_id", arrEvent.get(position).getId());
                startActivity(i);
            }
        });

        mVpFavouriteEventMap.setAdapter(mOnMapAdapter);
        // Selecting a card moves the marker and the camera to its event. On the last loaded card,
        // it fetches the next page while totalpage is above currentpage. Example: with 10 cards
        // from page 1 of 3, selecting position 9 sets currentpage to 2 and requests page 2.
        mVpFavouriteEventMap.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Clears the map-entry flag set by the map button.
                is_First_time = false;

                latitude = arrEvent.get(position).getLatitude();
                longitude = arrEvent.get(position).getLongitude();

                checkLocationandAddToMap(position, abovePx);

                currposition = position;

                if (position == arrEvent.size() - 1) {
                    if (totalpage > currentpage) {
                        currentpage = currentpage + 1;
                        Log.e("page", "Scroll :- " + currentpage);
                        getAllFavouriteEventApi(currentpage);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        return view;

    }

    /**
     * The screen width can change with the configuration, so the pager padding is recomputed.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setViewPager();


    }

    /**
     * Sets side padding by screen width in pixels and disables clipping, so neighbouring cards
     * show in the padding: above 2000 gets 500, above 1500 gets 300, above 600 gets 200, and
     * anything else gets 100, each with a 50 px page margin. A 1080 px wide screen therefore gets
     * 200 px on each side. The current item is read first and set again afterwards.
     */
    private void setViewPager() {

        int pos = mVpFavouriteEventMap.getCurrentItem();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        // Keeps up to three cards on each side of the current one alive.
        mVpFavouriteEventMap.setOffscreenPageLimit(3);
        mVpFavouriteEventMap.setClipToPadding(false);

        if (width > 2000) {
            mVpFavouriteEventMap.setPageMargin(50);
            mVpFavouriteEventMap.setPadding(500, 0, 500, 0);
        } else {
            if (width > 1500) {
                mVpFavouriteEventMap.setPageMargin(50);
                mVpFavouriteEventMap.setPadding(300, 0, 300, 0);
            } else {
                if (width > 600) {
                    mVpFavouriteEventMap.setPageMargin(50);
                    mVpFavouriteEventMap.setPadding(200, 0, 200, 0);
                } else {
                    mVpFavouriteEventMap.setPageMargin(50);
                    mVpFavouriteEventMap.setPadding(100, 0, 100, 0);
                }
            }
        }

        mVpFavouriteEventMap.setCurrentItem(pos);
        mVpFavouriteEventMap.computeScroll();
    }

    @OnClick(R.id.ivBtnList)
    public void onClickList() {
        // Returning to the list discards loaded events, tells both adapters, and reloads from
        // page 1.
        map = 0;
        mRlOnMapFav.setVisibility(View.GONE);
        mLlFavList.setVisibility(View.VISIBLE);
        HomeActivity.getInstance().mHeader.setVisibility(View.VISIBLE);
        arrEvent.clear();
        mAdapter.notifyDataSetChanged();
        mOnMapAdapter.notifyDataSetChanged();
        // currentpage, which the map pager uses, is not reset here; the reply for page 1 sets it.
        currentPage = 1;
        getAllFavouriteEventApi(currentPage);
    }

    /**
     * checkLocationandAddToMap needs mMap, so it can only run after this callback.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
    }

    /**
     * Set by the map button and cleared by page selection; it chooses the branch in
     * checkLocationandAddToMap.
     */
    boolean is_First_time = false;
    /**
     * Pixels by which the event is shown above the map centre.
     */
    private int abovePx = 200;

    /**
     * Clears the map and, if either location permission is held, puts one resized pin at latitude
     * and longitude and centres the camera at zoom 13 on event pos. It then animates the camera to
     * the point drawn above pixels below the event, which leaves the event that far above the
     * screen centre; with abovePx 200, the pin sits 200 px above the centre. Callers set latitude
     * and longitude from the same event as pos, so the pin and the camera agree.
     */
    public void checkLocationandAddToMap(int pos, int above) {

        mMap.clear();

        // Without fine or coarse location permission, both are requested and the method returns
        // with the map already cleared, so no pin is drawn until it is called again.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_REQUEST_CODE);
            return;
        } else {
            LatLng latLng = new LatLng(arrEvent.get(pos).getLatitude(), arrEvent.get(pos).getLongitude());

            MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(latitude, longitude));
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(resizeBitmap(R.drawable.map_pin, 35, 35)));
            mMap.addMarker(markerOptions);
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13f));

            if(!is_First_time) {
                Point mapPoint = mMap.getProjection().toScreenLocation(latLng);
                mapPoint.set(mapPoint.x, mapPoint.y + above);
                mMap.animateCamera(CameraUpdateFactory.newLatLng(mMap.getProjection().fromScreenLocation(mapPoint)));
            } else {
                Point mapPoint = mMap.getProjection().toScreenLocation(latLng);

                Point mapPoint2 = mMap.getProjection().toScreenLocation(latLng);
                mapPoint2.set(mapPoint.x, mapPoint.y + above);
                mMap.animateCamera(CameraUpdateFactory.newLatLng(mMap.getProjection().fromScreenLocation(mapPoint2)));
            }
        }

    }

    /**
     * Decodes the drawable resource and scales it to width by height pixels without filtering; the
     * pin uses 35 by 35.
     */
    private Bitmap resizeBitmap(int drawableId, int width, int height) {
        Bitmap imageBitmap = BitmapFactory.decodeResource(getResources(), getResources().getIdentifier(String.valueOf(drawableId), "drawable", getActivity().getPackageName()));
        return Bitmap.createScaledBitmap(imageBitmap, width, height, false);
    }

    /**
     * Fetches one page of favourites for the stored user id, with empty filter and event types,
     * and shows a modal progress dialog until the reply or the failure. Retrofit runs the callback
     * on the main thread, where it updates both adapters.
     */
    public void getAllFavouriteEventApi(final int page) {
        final ProgressDialog dialog = ProgressDialog.show(getActivity(), null, "Please wait");

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

        HashMap<String, String> parameter = new HashMap<String, String>();
        parameter.put("page", page + "");
        parameter.put("user_id", Validation.getIntData(getActivity(), "user_id") + "");
        parameter.put("filter_type", "");
        parameter.put("event_type", "");

        Call<FavouriteEventListingResponce> call = apiService.FavouriteEventListing(parameter);
        call.enqueue(new Callback<FavouriteEventListingResponce>() {

            @Override
            public void onResponse(Call<FavouriteEventListingResponce> call, Response<FavouriteEventListingResponce> response) {
                dialog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {
                        // On success yes, a page-1 reply replaces arrEvent, any other page
                        // appends, and both views are shown. On no, both views are hidden and the
                        // no-event labels are shown. Any other value, or a null body, only
                        // dismisses the dialog.
                        if (response.body().getSuccess().equals("yes")) {
                            // Clearing here too means that two page-1 replies in a row still leave
                            // a single page of rows.
                            if (page == 1)
                                arrEvent.clear();

                            mVpFavouriteEventMap.setVisibility(View.VISIBLE);
                            mTvMapNoevent.setVisibility(View.GONE);
                            mRvLikes.setVisibility(View.VISIBLE);
                            mTvNoevent.setVisibility(View.GONE);
                            arrEvent.addAll(response.body().getData());
                            mAdapter.notifyDataSetChanged();
                            mOnMapAdapter.notifyDataSetChanged();

                            // Example: with total_page 3, a reply for page 2 sets loading to true
                            // and currentpage to 2, and a reply for page 3 sets loading to false,
                            // which ends the list's loading.
                            totalpage = response.body().getTotal_page();
                            loading = totalpage > page;
                            currentpage = page;
                        } else if (response.body().getSuccess().equals("no")) {
                            mRvLikes.setVisibility(View.GONE);
                            mTvNoevent.setVisibility(View.VISIBLE);
                            mVpFavouriteEventMap.setVisibility(View.GONE);
                            mTvMapNoevent.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            // loading is left as it is, so after a failed next-page request the list's scroll
            // trigger stays off until a later reply sets it again, such as the page-1 reload on
            // resume.
            @Override
            public void onFailure(Call<FavouriteEventListingResponce> call, Throwable t) {
                // Log error here since request failed
                dialog.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume discards loaded events and reloads page 1, so the list reflects changes
        // made on other screens. Both adapters are told at once, so neither shows rows that are
        // gone.
        arrEvent.clear();
        mAdapter.notifyDataSetChanged();
        mOnMapAdapter.notifyDataSetChanged();
        currentPage = 1;
        getAllFavouriteEventApi(1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife view fields when the view is torn down; arrEvent and the
        // adapters stay on the fragment.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the handle only if no newer fragment has replaced it.
        if (instance == this) {
            instance = null;
        }
    }
}
