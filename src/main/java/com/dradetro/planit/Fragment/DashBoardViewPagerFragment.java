/*
 * Shows one event as a dashboard card inside a pager, with its title, start date, description and
 * image, and opens the event's detail screen when the card is tapped. The owner calls bindData
 * with the shared event list and a position before the page is attached, and bindData also stores
 * that event as JSON in the fragment arguments. onCreateView reads the list at that position. When
 * the list is empty, it first rebuilds a one-item list from the arguments. ButterKnife binds the
 * views in onCreateView and releases them in onDestroy.
 */
package com.dradetro.planit.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dradetro.planit.Activity.EventDetailActivity;
import com.dradetro.planit.Model.DashboardListResponce;
import com.dradetro.planit.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class DashBoardViewPagerFragment extends Fragment {

    @BindView(R.id.tvName)
    TextView mTvName;
    @BindView(R.id.tvDate)
    TextView mTvDate;
    @BindView(R.id.tvDescription)
    TextView mTvDescription;
    private Unbinder unbinder;
    @BindView(R.id.ivDashImage)
    RoundedImageView mIvDashImage;

    /**
     * Starts empty so that a page created without bindData can still fall back to its arguments;
     * bindData replaces it with the caller's list.
     */
    private ArrayList<DashboardListResponce.DashBoardList> arrEventList = new ArrayList<>();

    /**
     * Index into arrEventList; it stays 0 when bindData was never called, which matches the
     * one-item list rebuilt from the arguments.
     */
    int position;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dash_board_view_pager, container, false);

        unbinder = ButterKnife.bind(this, view);

        // bindData gives the list and the position. A page the system recreates (rotation,
        // process restore) gets no bindData call, only its arguments: its own event, at position 0.
        if (arrEventList.isEmpty() && getArguments() != null) {
            arrEventList.add(new Gson().fromJson(getArguments().getString("event"), DashboardListResponce.DashBoardList.class));
        }
        final DashboardListResponce.DashBoardList list = arrEventList.get(position);

        if (list != null) {
            // Both formats use the pattern dd MMM yyyy and the device locale, so a start date such
            // as 05 Mar 2021 is shown in that same form; a value that does not parse leaves tvDate
            // as the layout set it and only prints the stack trace.
            SimpleDateFormat originalFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());

            SimpleDateFormat targetFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());

            try {
                Date date = originalFormat.parse(list.getStart_date());

                mTvDate.setText(targetFormat.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            mTvName.setText(list.getName());
            mTvDescription.setText(list.getDescription());

            // A non-empty image URL is loaded by Glide, which shows the placeholder while loading
            // and on error; an empty one shows the placeholder directly.
            if (list.getImage().length() != 0 && !list.getImage().equals("")) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.pic_placeholder)
                        .error(R.drawable.pic_placeholder);

                Glide.with(getActivity()).load(list.getImage()).apply(options).into(mIvDashImage);
            } else {
                mIvDashImage.setImageResource(R.drawable.pic_placeholder);
            }
        }

        // The whole card is the tap target; it opens EventDetailActivity with the event id and the
        // Dash extra.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), EventDetailActivity.class);
                i.putExtra("Dash","Dash");
                i.putExtra("event_id",list.getId());
                startActivity(i);
            }
        });

        return view;

    }

    /**
     * Keeps a reference to the caller's list, not a copy. Call this once, before the fragment is
     * attached, because onCreateView reads both values. The event at position is also kept in the
     * arguments, which the system restores with the page.
     */
    public void bindData(ArrayList<DashboardListResponce.DashBoardList> arrEventList, int position) {
        this.arrEventList = arrEventList;
        this.position = position;
        Bundle arguments = new Bundle();
        arguments.putString("event", new Gson().toJson(arrEventList.get(position)));
        setArguments(arguments);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the four bound view fields through the ButterKnife binding, which throws if
        // unbind runs a second time.
        unbinder.unbind();
    }
}
