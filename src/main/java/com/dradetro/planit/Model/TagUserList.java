/*
 * Holds a user's id, full name and two picture strings. Values come only from the constructor and
 * are read through getters, with no setters, though the package-private fields can still be
 * assigned by code in the same package.
 */
package com.dradetro.planit.Model;

public class TagUserList {
    int id;
    String profile_picture,profile_picture_thumb,full_name;

    public TagUserList(int id, String profile_picture, String profile_picture_thumb, String full_name) {
        this.id = id;
        this.profile_picture = profile_picture;
        this.profile_picture_thumb = profile_picture_thumb;
        this.full_name = full_name;
    }

    public String getFull_name() {
        return full_name;
    }

    public int getId() {
        return id;
    }

    public String getProfile_picture() {
        return profile_picture;
    }

    public String getProfile_picture_thumb() {
        return profile_picture_thumb;
    }
}
