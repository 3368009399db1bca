/*
 * Shows the user's favourite events in a RecyclerView, one row each with image, name, city and a
 * start date and time. The caller's list, row layout id, context and OnEventClick are held as
 * given. A row tap reports its position to the OnEventClick. A tap on the rlFavouriteFav area
 * sends the user and event ids to AddInFavouriteEventList. On a "yes" reply the entry is removed
 * from the shared list and all rows are rebound.
 */
package com.dradetro.planit.Adapter.RecyclerViewAdapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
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
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavouriteEventAdapter extends RecyclerView.Adapter<FavouriteEventAdapter.ViewHolder> {
    /**
     * Backing list shared with the caller and shrunk in place after a "yes" reply.
     */
    private ArrayList<FavouriteEventListingResponce.FavoluriteEventListing> arrList;
    private Context context;
    private OnEventClick onEventClick;
    private int row_likes;

    public FavouriteEventAdapter(ArrayList<FavouriteEventListingResponce.FavoluriteEventListing> arrList, int row_likes, Context context, OnEventClick onEventClick) {
        this.arrList = arrList;
        this.row_likes = row_likes;
        this.context = context;
        this.onEventClick = onEventClick;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(row_likes, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final FavouriteEventListingResponce.FavoluriteEventListing eventListings = arrList.get(position);
        // CENTER_CROP is set before the load so the image fills the rounded view whatever its
        // aspect ratio.
        holder.mIvLikesImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // A non-empty URL loads through Glide with pic_placeholder while loading and on error. An
        // empty one shows image_placeholder.
        if (eventListings.getImage().length() != 0 && !eventListings.getImage().equals("")) {
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.pic_placeholder)
                    .error(R.drawable.pic_placeholder);
            Glide.with(context).load(eventListings.getImage()).apply(requestOptions).into(holder.mIvLikesImage);
        } else {
            holder.mIvLikesImage.setImageResource(R.drawable.image_placeholder);
        }

        holder.mTvName.setText(eventListings.getName());
        holder.mTvPlace.setText(eventListings.getCity());

        // Both formats use the device's default locale, so month and weekday names are parsed and
        // printed in that locale. The input is day of month, short month name and four-digit year.
        // The output is short weekday, short month name and day, followed by ", " and the start
        // time.
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat("E MMM dd", Locale.getDefault());
        try {
            holder.mTvDate.setText(outputFormat.format(inputFormat.parse(eventListings.getStart_date())) + ", " + eventListings.getStart_time());
        } catch (ParseException e) {
            // A date that does not parse is shown as sent, so a recycled row keeps no earlier
            // event's date.
            e.printStackTrace();
            holder.mTvDate.setText(eventListings.getStart_date() + ", " + eventListings.getStart_time());
        }

        // Listeners are set again on every bind and keep that bind's position.
        holder.mRlFavouriteFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAsFavouriteEventApi(position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEventClick.onEventClickListner(position);
            }
        });
    }

    /**
     * Shows a modal progress dialog, sends user_id and event_id as strings, and handles the reply
     * on Retrofit callbacks. Each callback dismisses the dialog first.
     */
    private void addAsFavouriteEventApi(final int position) {
        /*--------------------------------Progress dialog Start--------------------------------------*/
        final ProgressDialog progress = ProgressDialog.show(context, null, "Please wait");
        /*--------------------------------Progress dialog End----------------------------------------*/

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> map = new HashMap<>();
        // The stored int gets an empty string appended, so 15 is sent as "15".
        map.put("user_id", Validation.getIntData(context, "user_id") + "");
        map.put("event_id", arrList.get(position).getId() + "");
        Call<FavouriteEventResponce> call = apiInterface.AddInFavouriteEventList(map);
        call.enqueue(new Callback<FavouriteEventResponce>() {
            @Override
            public void onResponse(Call<FavouriteEventResponce> call, Response<FavouriteEventResponce> response) {
                progress.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    // Only a body whose success equals "yes" removes the entry. Any other reply
                    // leaves the list alone, and a null success is caught as NullPointerException.
                    if (response.body() != null) {
                        if (response.body().getSuccess().equals("yes")) {                                   //success
                            // notifyDataSetChanged rebinds every row, so listeners take fresh
                            // positions. With four rows, removing index 2 leaves three, and the
                            // old index 3 is rebound as 2.
                            arrList.remove(position);
                            notifyDataSetChanged();
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<FavouriteEventResponce> call, Throwable throwable) {
                // On failure the dialog closes, the message is logged and an alert with
                // null_responce is shown; the list is unchanged.
                progress.dismiss();
                Log.e("onFailure: ", ":" + throwable.getMessage());
                DialogAlert.alertDialogBox(context, context.getResources().getString(R.string.null_responce));
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrList.size();
    }

    /**
     * Row view holder; ButterKnife.bind fills all six annotated fields from itemView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvName)
        TextView mTvName;
        @BindView(R.id.tvPlace)
        TextView mTvPlace;
        @BindView(R.id.tvDate)
        TextView mTvDate;
        @BindView(R.id.ivLikeEventImage)
        RoundedImageView mIvLikesImage;
        @BindView(R.id.ivBtnLike)
        ImageView mIvBtnLike;
        @BindView(R.id.rlFavouriteFav)
        RelativeLayout mRlFavouriteFav;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
