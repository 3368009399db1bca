/*
 * Shows invited names as removable chips. Each row shows one string from the list. Its cancel
 * button removes that string from the list held here, which is the caller's own list object, and
 * redraws. Removing the last entry also hides the mLlHashTag container on the CreateEventActivity
 * instance. Tapping a row's body reports its position to the OnItemClick callback.
 */
package com.dradetro.planit.Adapter.RecyclerViewAdapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dradetro.planit.Activity.CreateEventActivity;
import com.dradetro.planit.Helper.OnItemClick;
import com.dradetro.planit.R;

import java.util.ArrayList;

public class InviteCapsuleAdapter extends RecyclerView.Adapter<InviteCapsuleAdapter.ViewHolder> {
    /**
     * This is the same list object the caller passed in, so removals made here are visible to the
     * caller too.
     */
    private ArrayList<String> arrCapsule;
    /**
     * Layout resource id for each chip. It must contain tvInvited and ivBtnCancelCapsul, otherwise
     * binding throws.
     */
    private int row_capsule;
    private OnItemClick onItemClick;

    public InviteCapsuleAdapter(ArrayList<String> arrCapsule, int row_capsule, OnItemClick onItemClick) {
        this.arrCapsule = arrCapsule;
        this.row_capsule = row_capsule;
        this.onItemClick = onItemClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View mView = LayoutInflater.from(viewGroup.getContext()).inflate(row_capsule, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(mView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Logs each bound entry at error level, followed by the literal text " size".
        Log.e("Invite_uer", arrCapsule.get(position) + " size");
        holder.mTvInvited.setText(arrCapsule.get(position));
        holder.mIvBtnCancelCapsule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // Removing the last remaining chip hides mLlHashTag on the CreateEventActivity
                // instance. getInstance() must return a live activity here.
                if (arrCapsule.size() == 1) {
                    CreateEventActivity.getInstance().mLlHashTag.setVisibility(View.GONE);
                }
                // Removes by the position captured at bind time, then rebinds every row so the
                // remaining chips pick up new positions. For example, with chips [a, b, c],
                // cancelling b at position 1 leaves [a, c], and c is rebound at position 1.
                arrCapsule.remove(position);
                notifyDataSetChanged();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Reports the position captured when the row was last bound.
                onItemClick.onClickItemListner(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrCapsule.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvInvited)
        TextView mTvInvited;
        @BindView(R.id.ivBtnCancelCapsul)
        ImageButton mIvBtnCancelCapsule;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills both annotated views from the inflated chip layout.
            ButterKnife.bind(this, itemView);
        }
    }
}
