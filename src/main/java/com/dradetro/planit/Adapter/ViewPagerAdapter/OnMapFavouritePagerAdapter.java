/*
 * Shows favourite events as ViewPager pages, each with a rounded image, name, description and the
 * start date split into month and day. Tapping a page passes its position to OnEventClick. Tapping
 * the llOnMapFav area posts the user and event ids through the API. On a "yes" reply, removeView
 * drops that event from the shared list and rebuilds the pager held by FavouriteEventFragment,
 * then the pager moves to the nearest remaining page. Each page is keyed by its own root view,
 * which isViewFromObject and destroyItem rely on.
 */
package com.dradetro.planit.Adapter.ViewPagerAdapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dradetro.planit.Fragment.FavouriteEventFragment;
import com.dradetro.planit.Helper.DialogAlert;
import com.dradetro.planit.Helper.OnEventClick;
import com.dradetro.planit.Helper.Validation;
import com.dradetro.planit.Model.FavouriteEventListingResponce;
import com.dradetro.planit.Model.FavouriteEventResponce;
import com.dradetro.planit.R;
import com.dradetro.planit.rest.ApiClient;
import com.dradetro.planit.rest.ApiInterface;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OnMapFavouritePagerAdapter extends PagerAdapter {


    /**
     * Reassigned on every instantiateItem call, so these hold the widgets of the last page built,
     * not of any particular position.
     */
    TextView mTvName, mTvPlace, mTvDay, mTvMonth;
    LinearLayout mLlOnMapFav;
    RoundedImageView mIvVpImage;
    ImageView mIvBtnUnFavourite;
    OnEventClick onEventClick;
    private ArrayList<FavouriteEventListingResponce.FavoluriteEventListing> arrList;
    private LayoutInflater inflater;
    private Context context;


    public OnMapFavouritePagerAdapter(ArrayList<FavouriteEventListingResponce.FavoluriteEventListing> arrList, Context context, OnEventClick onEventClick) {
        this.arrList = arrList;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.onEventClick = onEventClick;
    }


    @Override
    public int getCount() {
        return arrList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {

        return view.equals(o);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup view, final int position) {
        // Declared final so the click listener below can hand this page's view to the API call.
        final View imageLayout = inflater.inflate(R.layout.row_onmap_favourite_event, view, false);

        final FavouriteEventListingResponce.FavoluriteEventListing modal = arrList.get(position);

        mIvVpImage = imageLayout.findViewById(R.id.ivVpImageFavourite);
        mTvMonth = imageLayout.findViewById(R.id.tvMonth);
        mTvDay = imageLayout.findViewById(R.id.tvDay);
        mTvName = imageLayout.findViewById(R.id.tvEventName);
        mTvPlace = imageLayout.findViewById(R.id.tvDescription);
        mIvBtnUnFavourite = imageLayout.findViewById(R.id.ivBtnUnFavourite);
        mLlOnMapFav = imageLayout.findViewById(R.id.llOnMapFav);


        mTvName.setText(modal.getName());

        if (modal.getImage().length() != 0 && !modal.getImage().equals("")) {
            RequestOptions reqOpt = new RequestOptions()
                    .placeholder(R.drawable.pic_placeholder)
                    .error(R.drawable.pic_placeholder);
            Glide.with(context).load(modal.getImage()).apply(reqOpt).into(mIvVpImage);
        } else {
            mIvVpImage.setImageResource(R.drawable.image_placeholder);
        }

        mTvPlace.setText(modal.getDescription());


        // The same start date string is parsed twice, once for the abbreviated month and once for
        // the two-digit day; a parse failure leaves the views with their layout text.
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat("MMM", Locale.getDefault());
        SimpleDateFormat outputFormatDate = new SimpleDateFormat("dd", Locale.getDefault());

        try {
            mTvMonth.setText(outputFormat.format(inputFormat.parse(modal.getStart_date())));
            mTvDay.setText(outputFormatDate.format(inputFormat.parse(modal.getStart_date())));
        } catch (ParseException e) {
            e.printStackTrace();
        }


        view.addView(imageLayout, 0);

        // Only this area starts the API call; taps elsewhere on the page reach the page listener
        // below.
        mLlOnMapFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                addAsFavouriteEventApi(position, imageLayout);
            }
        });

        imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onEventClick.onEventClickListner(position);
            }
        });
        return imageLayout;
    }

    private void addAsFavouriteEventApi(final int position, final View view) {

        // The progress dialog stays up until onResponse or onFailure dismisses it.
        final ProgressDialog mDialog = ProgressDialog.show(context, null, "Please wait");

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", "" + Validation.getIntData(context, "user_id"));
        // The event id is read from the list when the tap happens, using the position captured
        // when the page was built.
        map.put("event_id", "" + arrList.get(position).getId());

        Call<FavouriteEventResponce> call = apiService.AddInFavouriteEventList(map);
        call.enqueue(new Callback<FavouriteEventResponce>() {
            @Override
            public void onResponse(Call<FavouriteEventResponce> call, Response<FavouriteEventResponce> response) {
                mDialog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equals("yes")) {

                            // The pager is reached through the fragment's static instance, so that
                            // fragment must exist when the reply arrives; a NullPointerException
                            // here is caught by the handler below.
                            int index = removeView(FavouriteEventFragment.getInstance().mVpFavouriteEventMap, position);

                            // Removed the last page: step back to the new last one
                            if (index == getCount())
                                index = index - 1;


                            // Example: removing index 2 of 3 events leaves 2 pages, so index
                            // becomes 1 and the new last page shows. Removing index 0 of 3 keeps
                            // index 0, which now shows the former second event.
                            FavouriteEventFragment.getInstance().mVpFavouriteEventMap.setCurrentItem(index);

                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<FavouriteEventResponce> call, Throwable t) {
                mDialog.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());
                // A transport failure shows the null_responce string in an alert and leaves the
                // list unchanged.
                DialogAlert.alertDialogBox(context, "" + context.getResources().getString(R.string.null_responce));
            }
        });
    }


    /**
     * Clears the adapter first so the pager drops its current pages before the list shrinks.
     * Setting this adapter again rebuilds every page, so the positions captured by the listeners
     * match the shortened list. Returns the removed index unchanged for the caller to adjust.
     */
    public int removeView(ViewPager pager, int index) {
        pager.setAdapter(null);
        arrList.remove(index);
        pager.setAdapter(this);


        return index;
    }


}
