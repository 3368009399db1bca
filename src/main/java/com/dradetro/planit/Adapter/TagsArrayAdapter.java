package com.dradetro.planit.Adapter;

import android.content.Context;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.dradetro.planit.Activity.CreateEventActivity;
import com.dradetro.planit.Model.HashTagOfEventResponce;
import com.dradetro.planit.Model.HashTagsOfEvent;
import com.dradetro.planit.rest.ApiClient;
import com.dradetro.planit.rest.ApiInterface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

/**
 * Suggestion adapter whose rows come from a server search on each filter pass, not from filtering
 * a local list.
 */
public class TagsArrayAdapter extends ArrayAdapter<HashTagsOfEvent> implements Filterable {
    private ArrayList<HashTagsOfEvent> mTagList = new ArrayList<>();
    private ArrayList<HashTagsOfEvent> tempArray = new ArrayList<>();
    private static final String TAG = "TagArrayAdapter";
    boolean isContain = false;
    Call<HashTagOfEventResponce> call = null;

    public TagsArrayAdapter(Context context, int resource, ArrayList<HashTagsOfEvent> listGroup) {
        super(context, resource);
        // The given list is kept by reference, not copied. Each search's results replace its
        // contents in place, so the caller's list changes too.
        this.mTagList = listGroup;
        this.tempArray = listGroup;
    }

    @Override
    public int getCount() {
        return mTagList.size();
    }

    @Override
    public HashTagsOfEvent getItem(int i) {
        return mTagList.get(i);
    }

    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            // Filter runs this on a background thread, so the blocking execute() below does not
            // stall the UI. The results go into a list of their own; the shown lists change only
            // in publishResults, on the UI thread. A null constraint sends no request and returns
            // empty results.
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                if (constraint != null) {
                    ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("page", "1");
                    map.put("search_text", constraint.toString());

                    // Runs synchronously on the filter's worker thread
                    call = apiInterface.EventHashTag(map);
                    ArrayList<HashTagsOfEvent> tagList = new ArrayList<>();
                    try {
                        // A failed HTTP status has no body: no results, as for a failed request
                        HashTagOfEventResponce body = call.execute().body();
                        List<HashTagOfEventResponce.HashTagsOfEvent> arrHash = body == null ? new ArrayList<>() : body.getData();
                        for (int i = 0; i < arrHash.size(); i++) {
                            HashTagOfEventResponce.HashTagsOfEvent hashTagCalled = arrHash.get(i);
                            tagList.add(new HashTagsOfEvent(hashTagCalled.getId(), hashTagCalled.getTag_name(), hashTagCalled.getTag_count()));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    Log.e("Filter", tagList.size() + "**");
                    if (tagList != null) {
                        filterResults.values = tagList;
                        filterResults.count = tagList.size();
                    }
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The new rows replace mTagList, and the activity's arrHasghag gets the same
                // results.
                if (results != null && results.values != null) {
                    mTagList.clear();
                    mTagList.addAll((List<HashTagsOfEvent>) results.values);
                    CreateEventActivity.getInstance().arrHasghag.clear();
                    CreateEventActivity.getInstance().arrHasghag.addAll(mTagList);
                }
                Log.e("Result", mTagList.size() + "**");
                Log.e("Result_count", results.count + "**");
                // Zero results marks the data invalid rather than changed. Otherwise the view
                // redraws from mTagList, which now holds the new rows.
                if (results != null && results.count > 0) {
                    TagsArrayAdapter.this.notifyDataSetChanged();
                } else {
                    TagsArrayAdapter.this.notifyDataSetInvalidated();
                }
            }
        };

        return filter;
    }


}
