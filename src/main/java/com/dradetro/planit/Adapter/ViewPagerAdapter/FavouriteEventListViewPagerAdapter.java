/*
 * Builds one ViewPager page per favourite event from the list passed in, showing its name, image,
 * start date and time, and a type label. instantiateItem inflates and fills a page, adds it to the
 * pager's container and returns the page view itself as the page key. isViewFromObject compares
 * against that key, and destroyItem removes it from the container. A tap on a page reports its
 * position to the OnEventClick callback given at construction.
 */
package com.dradetro.planit.Adapter.ViewPagerAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dradetro.planit.Helper.OnEventClick;
import com.dradetro.planit.Model.FavouriteEventListingResponce;
import com.dradetro.planit.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class FavouriteEventListViewPagerAdapter extends PagerAdapter {
    /**
     * These view fields are reassigned by every instantiateItem call, so they hold the widgets of
     * the most recently built page; earlier pages keep their own widgets.
     */
    TextView mTvName;
    TextView mTvType;
    TextView mTvDate;
    OnEventClick onEventClick;

    ImageView mIvVpImage;

    private ArrayList<FavouriteEventListingResponce.FavoluriteEventListing> arrList;
    private LayoutInflater inflater;
    private Context context;


    public FavouriteEventListViewPagerAdapter(ArrayList<FavouriteEventListingResponce.FavoluriteEventListing> arrList, Context context, OnEventClick onEventClick) {
        this.arrList = arrList;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.onEventClick = onEventClick;
    }


    @Override
    public int getCount() {
        // The page count is the size of the shared list, read again on each call.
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
        View imageLayout = inflater.inflate(R.layout.row_profile_favourite_event, view, false);

        final FavouriteEventListingResponce.FavoluriteEventListing modal = arrList.get(position);

        mTvName = imageLayout.findViewById(R.id.tvEventName);
        mTvType = imageLayout.findViewById(R.id.tvEventType);
        mTvDate = imageLayout.findViewById(R.id.tvEventDate);
        mIvVpImage = imageLayout.findViewById(R.id.ivFavouriteImage);


        mTvName.setText(modal.getName());

        // A non-empty image URL loads through Glide, with pic_placeholder shown while loading and
        // on error; an empty one shows image_placeholder instead.
        if (modal.getImage().length() != 0 && !modal.getImage().equals("")) {
            RequestOptions reqOpt = new RequestOptions()
                    .placeholder(R.drawable.pic_placeholder)
                    .error(R.drawable.pic_placeholder);
            Glide.with(context).load(modal.getImage()).apply(reqOpt).into(mIvVpImage);
        } else {
            mIvVpImage.setImageResource(R.drawable.image_placeholder);
        }


        // The start date is parsed as day, abbreviated month and four-digit year in the device
        // locale, then shown as abbreviated weekday, month and day, followed by ", " and the start
        // time. If parsing fails, the date view keeps its layout text.
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat("E MMM dd", Locale.getDefault());

        try {
            mTvDate.setText(outputFormat.format(inputFormat.parse(modal.getStart_date())) + ", " + modal.getStart_time());
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Types 1, 2 and 3 map to Open, Paid and Invited; any other value leaves the layout's text
        // in place.
        if (modal.getType() == 1) {
            mTvType.setText("Open");
        } else if (modal.getType() == 2) {
            mTvType.setText("Paid");
        } else if (modal.getType() == 3) {
            mTvType.setText("Invited");
        }


        // The page must be in the container before it is returned, because the pager tracks the
        // page by the returned view.
        view.addView(imageLayout, 0);


        imageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured for each page, so the callback receives this page's list
                // index.
                onEventClick.onEventClickListner(position);
            }
        });

        return imageLayout;
    }


}
