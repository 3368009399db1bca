/*
 * A read-only holder of the sender's id, name, about text and picture.
 */
package com.dradetro.planit.Model;

/**
 * A pending friend request's sender.
 */
public class RequestModel {
    /**
     * id is an int, unlike the text ids elsewhere.
     */
    int id;
    String full_name,about,profile_picture;

    public int getId() {
        return id;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getAbout() {
        return about;
    }

    public String getProfile_picture() {
        return profile_picture;
    }
}
