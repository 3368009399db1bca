package com.dradetro.planit.Model;

/**
 * Hashtag suggestion row. toString() gives tag_name, which the dropdown shows and the text field
 * inserts.
 */
public class HashTagsOfEvent {
    int id;
    int tag_count;
    String tag_name;

    public HashTagsOfEvent(int id, String tag_name, int tag_count) {
        this.id = id;
        this.tag_name = tag_name;
        this.tag_count = tag_count;
    }

    public String getTag_name() {
        return tag_name;
    }

    @Override
    public String toString() {
        return tag_name;
    }
}
