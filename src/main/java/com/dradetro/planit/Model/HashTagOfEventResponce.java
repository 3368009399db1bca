package com.dradetro.planit.Model;

import java.util.ArrayList;

/**
 * Hashtags matching a search. Inside this class HashTagsOfEvent means the nested class below, not
 * the top-level type of the same name.
 */
public class HashTagOfEventResponce {
    String success;
    ArrayList<HashTagsOfEvent> data;

    public String getSuccess() {
        return success;
    }

    public ArrayList<HashTagsOfEvent> getData() {
        return data;
    }

    public static class HashTagsOfEvent {
        int id;
        int tag_count;
        String tag_name;

        public int getId() {
            return id;
        }

        public String getTag_name() {
            return tag_name;
        }

        public int getTag_count() {
            return tag_count;
        }
    }
}
