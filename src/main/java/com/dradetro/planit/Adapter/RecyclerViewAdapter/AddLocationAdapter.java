/*
 * Shows a list of FavoluriteEventListing entries as rows of city, state and picture, and reports
 * taps back by position. RecyclerView calls onCreateViewHolder to inflate the row layout given at
 * construction, and the nested ViewHolder binds its three views through ButterKnife. It then calls
 * onBindViewHolder to fill a holder from the entry at that position. The list is kept by
 * reference, so the caller must notify the adapter after changing it.
 */
package com.dradetro.planit.Adapter.RecyclerViewAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dradetro.planit.Helper.OnEventClick;
import com.dradetro.planit.Model.FavoluriteEventListing;
import com.dradetro.planit.R;

import java.util.ArrayList;

public class AddLocationAdapter extends RecyclerView.Adapter<AddLocationAdapter.ViewHolder> {
    private ArrayList<FavoluriteEventListing> arrCity;
    private int row_city;
    private Context context;
    private OnEventClick onEventClick;

    public AddLocationAdapter(ArrayList<FavoluriteEventListing> arrCity, int row_city, Context context, OnEventClick onEventClick) {
        this.arrCity = arrCity;
        this.row_city = row_city;
        this.context = context;
        this.onEventClick = onEventClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(row_city, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final FavoluriteEventListing event = arrCity.get(position);
        holder.mTvCityName.setText(event.getCity());
        holder.mTvCountryName.setText(event.getState());
        // A non-empty image is loaded by Glide, with pic_placeholder shown while loading and on
        // error; an empty one shows image_placeholder instead.
        if (event.getImage().length() != 0 && !event.getImage().equals("")) {
            RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.pic_placeholder).error(R.drawable.pic_placeholder);
            Glide.with(context).load(event.getImage()).apply(requestOptions).into(holder.mIvPopularImg);
        } else {
            holder.mIvPopularImg.setImageResource(R.drawable.image_placeholder);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener receives the adapter position, not the entry, so the caller indexes
                // its own list with it.
                onEventClick.onEventClickListner(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrCity.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivPopularcityImg)
        ImageView mIvPopularImg;
        @BindView(R.id.cityName)
        TextView mTvCityName;
        @BindView(R.id.countryName)
        TextView mTvCountryName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
