/*
 * Feeds a Spinner from a list of strings, with an option to hide the first entry in the drop-down
 * so it can serve as a hint. getView draws the closed spinner with the selected string in black
 * and no padding. getDropDownView draws each list row from the same layout.
 */
package com.dradetro.planit.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dradetro.planit.R;

import java.util.List;

public class SpinnerAdapter extends ArrayAdapter {
    Context context;
    private List<String> itemList;
    private int mResource;
    boolean isHideFirst;

    public SpinnerAdapter(Context context, int mResource, List<String> objects, boolean isHideFirst) {
        super(context, mResource, objects);
        this.mResource = mResource;
        this.itemList = objects;
        this.context = context;
        this.isHideFirst = isHideFirst;
    }

    @Override
    public Object getItem(int position) {
        // Reads itemList, the list also passed to the superclass, so both see the same entries.
        return this.itemList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new view is inflated on each call and convertView is not reused; the layout must
        // contain tvSpinnerWhite.
        View v = inflater.inflate(this.mResource, parent, false);
        TextView mTvWhite = v.findViewById(R.id.tvSpinnerWhite);
        // Padding is cleared only in the closed view; drop-down rows keep the layout's padding.
        mTvWhite.setPadding(0, 0, 0, 0);
        mTvWhite.setText(this.itemList.get(position));
        mTvWhite.setTextColor(context.getResources().getColor(R.color.black));
        Log.v("Category name", this.itemList.get(position));
        return v;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // An empty view hides the first (hint) entry in the drop-down list
        if (position == 0 && isHideFirst) {
            return new View(context);
        } else {
            View v = inflater.inflate(this.mResource, parent, false);
            TextView mTvWhite = v.findViewById(R.id.tvSpinnerWhite);
            mTvWhite.setText(this.itemList.get(position));
            return v;
        }
    }
}
