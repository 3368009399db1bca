/*
 * Feeds a RecyclerView of search-result events, one row per entry in the caller's list, inflating
 * the layout id passed in as row_search. Binding fills the name, a formatted date and time, the
 * place and the event image, and picks which icon of a like/unlike pair to show from the entry's
 * favorite status. Tapping the row hands its position to the OnEventClick callback. Tapping the
 * favorite area either offers login or signup, or flips the icons and posts the change to the
 * server. A successful reply then updates the entry's stored status. The list is held by
 * reference, not copied, so rows reflect whatever the caller keeps in it.
 */
package com.dradetro.planit.Adapter.RecyclerViewAdapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dradetro.planit.Activity.Authentication.LoginActivity;
import com.dradetro.planit.Activity.Authentication.SignUpActivity;
import com.dradetro.planit.Helper.DialogAlert;
import com.dradetro.planit.Helper.OnEventClick;
import com.dradetro.planit.Helper.OnItemClick;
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
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {
    /**
     * Backing list as passed in; getItemCount and every bind read it directly.
     */
    private ArrayList<DashboardListResponce.DashBoardList> arrList;
    /**
     * type picks the place format (1 adds the state); row_search is the layout resource inflated
     * for each row.
     */
    private int type, row_search;
    private OnEventClick onEventClick;
    private Context context;

    public SearchAdapter(ArrayList<DashboardListResponce.DashBoardList> arrList, int type, int row_search,
                         Context context,
                         OnEventClick onEventClick) {
        this.arrList = arrList;
        this.type = type;
        this.row_search = row_search;
        this.onEventClick = onEventClick;
        this.context = context;
    }

    @Override
    public SearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout and viewType is ignored; attachToRoot is false because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(row_search, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SearchAdapter.ViewHolder holder, int position) {
        // Copy captured by the favorite click handler and passed on to the API call.
        final int pos = position;

        final DashboardListResponce.DashBoardList tredingEventList = arrList.get(position);
        holder.mTvName.setText(tredingEventList.getName());

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm a", Locale.getDefault());
        SimpleDateFormat sdfs = new SimpleDateFormat("HH:mm z", Locale.getDefault());
        sdfs.setTimeZone(TimeZone.getTimeZone("GMT"));

        SimpleDateFormat sdf1 = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());

        SimpleDateFormat sdfd = new SimpleDateFormat("EEE MMM dd", Locale.getDefault());

        try {
            // Example: a start date of "01 Jan 2000" with start time "10:00" shows as "Sat Jan 01,
            // 10:00" under an English default locale. The time string is appended unchanged. On a
            // ParseException only the trace is printed and mTvDate is not set in this bind.
            holder.mTvDate.setText(sdfd.format(sdf1.parse(tredingEventList.getStart_date())) + ", " + tredingEventList.getStart_time());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Only a non-empty image URL goes to Glide, which shows pic_placeholder while loading and
        // on error; an empty URL shows image_placeholder instead.
        if (tredingEventList.getImage().length() != 0 && !tredingEventList.getImage().equals("")) {
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.pic_placeholder)
                    .error(R.drawable.pic_placeholder);
            Glide.with(context).load(tredingEventList.getImage()).apply(options).into(holder.mIvSearchEventImg);
        } else {
            holder.mIvSearchEventImg.setImageResource(R.drawable.image_placeholder);
        }

        // Status 0 shows the unlike icon and 1 shows the like icon; any other value leaves both
        // visibilities unchanged.
        if (tredingEventList.getFavorite_status() == 0) {
            holder.mIvBtnLike.setVisibility(View.GONE);
            holder.mIvBtnUnLike.setVisibility(View.VISIBLE);
        } else if (tredingEventList.getFavorite_status() == 1) {
            holder.mIvBtnLike.setVisibility(View.VISIBLE);
            holder.mIvBtnUnLike.setVisibility(View.GONE);
        }

        holder.mRlSearchFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // An empty stored "pref" string is taken as no signed-in user. A three-button
                // dialog is shown, where choice 1 opens LoginActivity, choice 2 opens
                // SignUpActivity and any other choice does nothing.
                if (Validation.getStringData(context, "pref").equals("")) {
                    DialogAlert.alertDialogWith3button(context, "Please login or signup to continue..", new OnItemClick() {
                        @Override
                        public void onClickItemListner(int pos) {
                            if (pos == 1) {
                                context.startActivity(new Intent(context, LoginActivity.class));
                            } else if (pos == 2) {
                                context.startActivity(new Intent(context, SignUpActivity.class));
                            }
                        }
                    });
                } else {
                    // The icons flip at once from the status held in the entry; the entry's own
                    // status changes only when the server reply succeeds.
                    if (tredingEventList.getFavorite_status() == 1) {
                        holder.mIvBtnLike.setVisibility(View.GONE);
                        holder.mIvBtnUnLike.setVisibility(View.VISIBLE);
                    } else {
                        holder.mIvBtnLike.setVisibility(View.VISIBLE);
                        holder.mIvBtnUnLike.setVisibility(View.GONE);
                    }
                    addAsFavouriteEventApi(pos);
                }
            }
        });
        // type 1 shows "City, State", e.g. "Austin, Texas"; any other type shows the city alone.
        if (type == 1) {
            holder.mTvPlace.setText(tredingEventList.getCity() + ", " + tredingEventList.getState());
        } else {
            holder.mTvPlace.setText(tredingEventList.getCity());
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the adapter position this row had when it was bound.
                onEventClick.onEventClickListner(position);
            }
        });
    }

    /**
     * Sends the favorite toggle for the entry at position as a map of user_id and event_id, both
     * turned into strings, and shows a progress dialog until either callback dismisses it.
     */
    private void addAsFavouriteEventApi(final int position) {

        final ProgressDialog dialog = ProgressDialog.show(context, null, "Please wait");

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", "" + Validation.getIntData(context, "user_id"));
        map.put("event_id", "" + arrList.get(position).getId());


        // enqueue runs the request in the background; on Android, Retrofit delivers both callbacks
        // on the main thread, so the UI work inside them is allowed.
        apiService.AddInFavouriteEventList(map).enqueue(new Callback<FavouriteEventResponce>() {
            @Override
            public void onResponse(Call<FavouriteEventResponce> call,
                                   Response<FavouriteEventResponce> response) {
                dialog.dismiss();
                Log.e("onResponse code: ", ":" + response.code());
                try {
                    if (response.body() != null) {
                        // Only a body whose success field is "yes" updates the entry, with data's
                        // favorite status parsed as an int. No notify call follows, so the icons
                        // set in onClick stay on screen.
                        if (response.body().getSuccess().equals("yes")) {
                            arrList.get(position).setFavorite_status(Integer.parseInt(response.body().getData().getFavorite_status()));
                        }
                    }
                } catch (NullPointerException e) {
                    // A NullPointerException from a missing success or data field is caught and
                    // only logged, and the entry is left unchanged.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<FavouriteEventResponce> call, Throwable t) {
                dialog.dismiss();
                Log.e("onFailure: ", ":" + t.getMessage());
                // The entry's status is not touched; an alert shows the null_responce string.
                DialogAlert.alertDialogBox(context, context.getResources().getString(R.string.null_responce));

            }
        });
    }

    @Override
    public int getItemCount() {
        return arrList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivSearchEventImage)
        RoundedImageView mIvSearchEventImg;

        @BindView(R.id.tvName)
        TextView mTvName;

        @BindView(R.id.tvDate)
        TextView mTvDate;

        @BindView(R.id.tvPlace)
        TextView mTvPlace;

        @BindView(R.id.ivBtnLike)
        ImageView mIvBtnLike;

        @BindView(R.id.ivBtnUnLike)
        ImageView mIvBtnUnLike;

        @BindView(R.id.cbDelete)
        CheckBox mCbDelete;

        @BindView(R.id.rlSearchFav)
        RelativeLayout mRlSearchFav;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
