/*
 * Lists events, each row showing an image, name, description, start day and month, and a favourite
 * control. onBindViewHolder fills a row from the DashBoardList item at its position. The favourite
 * area and both heart buttons all call addAsFavouriteEventApi, which sends the event id to the
 * server, writes the favorite_status it returns back into that item and redraws the list. Because
 * the request carries no wanted state, what each tap does depends entirely on the server's reply.
 * Taps elsewhere on the row go to the OnEventClick callback.
 */
package com.dradetro.planit.Adapter.RecyclerViewAdapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dradetro.planit.Helper.DialogAlert;
import com.dradetro.planit.Helper.OnEventClick;
import com.dradetro.planit.Helper.Validation;
import com.dradetro.planit.Model.DashboardListResponce;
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

public class RelevantEventAdapter extends RecyclerView.Adapter<RelevantEventAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference; favourite changes are written into these shared items.
     */
    private ArrayList<DashboardListResponce.DashBoardList> arrList;
    /**
     * row_Relevant is the row layout id, which must contain every id looked up in ViewHolder.
     */
    private int row_Relevant, width, height;
    private OnEventClick onItemClick;

    public RelevantEventAdapter(ArrayList<DashboardListResponce.DashBoardList> arrList, int width, int height, int row_Relevant, Context context, OnEventClick onItemClick) {

        this.arrList = arrList;
        this.row_Relevant = row_Relevant;
        this.context = context;
        this.onItemClick = onItemClick;
        this.width = width;
        this.height = height;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(row_Relevant, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final DashboardListResponce.DashBoardList dashBoardListReponce = arrList.get(position);

        holder.mTvName.setText(dashBoardListReponce.getName());
        // Same rule as the request list: an empty image string shows image_placeholder, and
        // anything else is loaded through Glide with pic_placeholder as the fallback.
        if (dashBoardListReponce.getImage().length() != 0 && !dashBoardListReponce.getImage().equals("")) {
            RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.pic_placeholder).error(R.drawable.pic_placeholder);
            Glide.with(context).load(dashBoardListReponce.getImage()).apply(requestOptions).into(holder.mIvVpImage);
        } else {

            holder.mIvVpImage.setImageResource(R.drawable.image_placeholder);
        }
        holder.mTvPlace.setText(dashBoardListReponce.getDescription());


        // start_date must read as day, abbreviated month and year in the device's locale; month
        // names in another language will not parse.
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());

        SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", Locale.getDefault());
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.getDefault());


        try {
            // The same string is parsed once for each output. The month prints as its
            // abbreviation, and the day prints with two digits, so day 5 shows as 05.
            holder.mTvMonth.setText(monthFormat.format(inputFormat.parse(dashBoardListReponce.getStart_date())));
            holder.mTvDay.setText(dayFormat.format(inputFormat.parse(dashBoardListReponce.getStart_date())));
        } catch (ParseException e) {
            e.printStackTrace();
            // A date that does not parse shows no day or month, rather than a recycled row's.
            holder.mTvMonth.setText("");
            holder.mTvDay.setText("");
        }


        // A status of 0 shows the unlike button, and any other value shows the like button;
        // exactly one of the two is visible.
        if (dashBoardListReponce.getFavorite_status() == 0) {
            holder.mIvBtnLike.setVisibility(View.GONE);
            holder.mIvBtnUnLike.setVisibility(View.VISIBLE);
        } else {
            holder.mIvBtnLike.setVisibility(View.VISIBLE);
            holder.mIvBtnUnLike.setVisibility(View.GONE);
        }


        // All three targets make the same call, so a tap anywhere on the favourite area sends the
        // same request.
        holder.mRlFavRelevant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAsFavouriteEventApi(position);
            }
        });
        holder.mIvBtnLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAsFavouriteEventApi(position);
            }
        });
        holder.mIvBtnUnLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAsFavouriteEventApi(position);
            }
        });


        // Passes the position captured at bind time to the event callback.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onEventClickListner(position);
            }
        });

    }

    /**
     * Posts user_id from stored preferences and the id of the event at position. On a "yes" reply
     * it stores the returned status in that item and redraws, which flips the heart buttons on
     * rebind. A "no" or a null body leaves the item unchanged, and nothing is shown to the user.
     */
    private void addAsFavouriteEventApi(final int position) {

        final ProgressDialog progressDialog = ProgressDialog.show(context, null, "Please wait");

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", "" + Validation.getIntData(context, "user_id"));
        // The event id is read when the tap happens, from whatever item is at that index then.
        params.put("event_id", "" + arrList.get(position).getId());

        Call<FavouriteEventResponce> call = apiService.AddInFavouriteEventList(params);
        call.enqueue(new Callback<FavouriteEventResponce>() {
            @Override
            public void onResponse(Call<FavouriteEventResponce> call, Response<FavouriteEventResponce> response) {
                progressDialog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {
                        if (response.body().getSuccess().equals("yes")) {
                            // The returned status is a string: "1" stores 1, and any other value
                            // stores 0. A null data object throws and is caught below.
                            if (response.body().getData().getFavorite_status().equals("1")) {
                                arrList.get(position).setFavorite_status(1);
                            } else {
                                arrList.get(position).setFavorite_status(0);
                            }
                            // A full redraw makes onBindViewHolder apply the new status to the
                            // buttons.
                            notifyDataSetChanged();
                        }
                    }
                } catch (NullPointerException ne) {
                    // Any null along the reply chain ends here, leaving the list as it was.
                    ne.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<FavouriteEventResponce> call, Throwable t) {
                progressDialog.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());
                // On failure the stored status is not touched, so the buttons keep their state and
                // a generic message is shown.
                DialogAlert.alertDialogBox(context, context.getResources().getString(R.string.null_responce));
            }
        });

    }

    @Override
    public int getItemCount() {
        return arrList.size();
    }

    /**
     * Views are looked up once per holder and reused when the row is recycled; an id absent from
     * the layout yields null and fails only when the row is bound.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llMainView;
        RoundedImageView mIvVpImage;
        TextView mTvDay, mTvMonth, mTvName, mTvPlace;
        ImageButton mIvBtnLike, mIvBtnUnLike;
        RelativeLayout mRlFavRelevant;

        public ViewHolder(View itemView) {
            super(itemView);

            llMainView = itemView.findViewById(R.id.llMainView);
            mIvVpImage = itemView.findViewById(R.id.ivVpImageFavourite);
            mTvMonth = itemView.findViewById(R.id.tvMonth);
            mTvDay = itemView.findViewById(R.id.tvDay);
            mTvName = itemView.findViewById(R.id.tvEventName);
            mTvPlace = itemView.findViewById(R.id.tvDescription);
            mIvBtnLike = itemView.findViewById(R.id.ivBtnLike);
            mIvBtnUnLike = itemView.findViewById(R.id.ivBtnUnLike);
            mRlFavRelevant = itemView.findViewById(R.id.rlFavRelevant);

        }
    }
}
