/*
 * Feeds a RecyclerView of trending events from a list shared with the caller, inflating the layout
 * id given as row_event for each row. Binding sets the image, name and description, a day and a
 * month split out of the start date, and which of the like/unlike buttons shows. Clicking either
 * button swaps the two at once and posts a favorite toggle to the server. A successful reply
 * writes the returned status into the list entry and re-binds all rows, so the buttons then follow
 * the stored status. Clicking the row passes its position to OnEventClick.
 */
package com.dradetro.planit.Adapter.RecyclerViewAdapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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

public class TrendingEventAdapter extends RecyclerView.Adapter<TrendingEventAdapter.ViewHolder> {

    private ArrayList<DashboardListResponce.DashBoardList> arrEvent;
    private OnEventClick onEventClick;
    private Context context;
    /**
     * Layout resource id inflated for every row.
     */
    private int row_event;

    public TrendingEventAdapter(ArrayList<DashboardListResponce.DashBoardList> arrEvent,
                                int row_event,
                                Context context,
                                OnEventClick onEventClick) {
        this.arrEvent = arrEvent;
        this.onEventClick = onEventClick;
        this.context = context;
        this.row_event = row_event;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves all rows; viewType is not consulted.
        View view = LayoutInflater.from(parent.getContext()).inflate(row_event, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        final DashboardListResponce.DashBoardList list = arrEvent.get(position);

        // A non-empty image URL is loaded by Glide, with pic_placeholder shown while loading and
        // on error; an empty one shows image_placeholder.
        if (list.getImage().length() != 0 && !list.getImage().equals("")) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.pic_placeholder)
                    .error(R.drawable.pic_placeholder);
            Glide.with(context).load(list.getImage()).apply(options).into(holder.mIvTrendEventImage);
        } else {
            holder.mIvTrendEventImage.setImageResource(R.drawable.image_placeholder);
        }

        holder.mTvEventName.setText(list.getName());
        holder.mTvDescription.setText(list.getDescription());

        SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());

        SimpleDateFormat sdfMonth = new SimpleDateFormat("MMM", Locale.getDefault());

        SimpleDateFormat sdfDay = new SimpleDateFormat("dd", Locale.getDefault());
        // The start date must parse with "dd MMM yyyy". The month shows as its short name and the
        // day as two digits, both in the default locale. On a parse failure, both views are
        // cleared, so a recycled row shows no earlier event's date.
        try {
            // Example: "07 Jul 2019" gives month "Jul" and day "07" under an English locale. The
            // date string is parsed once for each of the two views.
            holder.mTvMonth.setText(sdfMonth.format(sdf1.parse(list.getStart_date())));
            holder.mTvDay.setText(sdfDay.format(sdf1.parse(list.getStart_date())));
        } catch (ParseException e) {
            e.printStackTrace();
            holder.mTvMonth.setText("");
            holder.mTvDay.setText("");
        }

        // Status 0 shows unlike and 1 shows like; other values keep the visibilities from the
        // row's previous bind.
        if (list.getFavorite_status() == 0) {
            holder.mIvBtnUnLike.setVisibility(View.VISIBLE);
            holder.mIvBtnLike.setVisibility(View.GONE);
        } else if (list.getFavorite_status() == 1) {
            holder.mIvBtnUnLike.setVisibility(View.GONE);
            holder.mIvBtnLike.setVisibility(View.VISIBLE);
        }

        // The like button is visible when the status is 1, so this click swaps to unlike before
        // the server answers. Unlike SearchAdapter, no sign-in check comes first.
        holder.mIvBtnLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.mIvBtnUnLike.setVisibility(View.VISIBLE);
                holder.mIvBtnLike.setVisibility(View.GONE);
                addAsFavouriteEventApi(position);
            }
        });

        // Mirror of the like handler: it swaps to the like button, then sends the same toggle
        // request, and the server reply decides the final status.
        holder.mIvBtnUnLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.mIvBtnUnLike.setVisibility(View.GONE);
                holder.mIvBtnLike.setVisibility(View.VISIBLE);
                addAsFavouriteEventApi(position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the one captured at bind time.
                onEventClick.onEventClickListner(position);
            }
        });
    }

    /**
     * Posts user_id and event_id as strings for the entry at position, showing a progress dialog
     * until a callback dismisses it.
     */
    private void addAsFavouriteEventApi(final int position) {

        final ProgressDialog dialog = ProgressDialog.show(context, null, "Please wait");

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", "" + Validation.getIntData(context, "user_id"));
        map.put("event_id", "" + arrEvent.get(position).getId());


        apiService.AddInFavouriteEventList(map).enqueue(new Callback<FavouriteEventResponce>() {
            @Override
            public void onResponse(Call<FavouriteEventResponce> call,
                                   Response<FavouriteEventResponce> response) {
                dialog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {
                        // Only a reply whose success field is "yes" changes any state.
                        if (response.body().getSuccess().equals("yes")) {

                            String fav_status = response.body().getData().getFavorite_status();
                            // Any status other than "1", such as "0", is stored as 0. Example: a
                            // reply of "1" sets status 1, and the rebind that follows shows the
                            // like button.
                            if (fav_status.equals("1")) {
                                arrEvent.get(position).setFavorite_status(1);
                            } else {
                                arrEvent.get(position).setFavorite_status(0);
                            }
                            // Re-binds every row so that each button pair is recomputed from the
                            // stored favorite statuses.
                            notifyDataSetChanged();

                        }
                    }
                } catch (NullPointerException e) {
                    // Reached when success, data or its status is null; the entry and the rows are
                    // left as they were.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<FavouriteEventResponce> call, Throwable t) {
                dialog.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());
                // The entry's status is not touched; an alert shows the null_responce text.
                DialogAlert.alertDialogBox(context, context.getResources().getString(R.string.null_responce));

            }
        });
    }

    @Override
    public int getItemCount() {
        return arrEvent.size();
    }

    /**
     * Holds one trending row's views, filled by ButterKnife.bind in the constructor.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivTrendEventImage)
        RoundedImageView mIvTrendEventImage;

        @BindView(R.id.tvDay)
        TextView mTvDay;

        @BindView(R.id.tvMonth)
        TextView mTvMonth;

        @BindView(R.id.tvEventName)
        TextView mTvEventName;

        @BindView(R.id.tvDescription)
        TextView mTvDescription;

        @BindView(R.id.ivBtnLike)
        ImageButton mIvBtnLike;

        @BindView(R.id.ivBtnUnLike)
        ImageButton mIvBtnUnLike;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
