/*
 * Describes one follower entry. Its is_checked flag and follow_status can be changed later, while
 * the other fields are set only at construction. There are three constructors that fill different
 * subsets, and any field a constructor skips keeps its default of 0, false or null.
 */
package com.dradetro.planit.Model;

public class FollowersList {
    int id;
    String profile_picture;
    String profile_picture_thumb;
    String full_name;
    /**
     * False unless the eleven-argument constructor or setIs_checked sets it.
     */
    boolean is_checked;
    String phone_number;
    int gender;
    int total_followers;
    String about;
    int follow_status;
    String email;

    /**
     * Fills only id, both picture strings and full_name; counts, gender and follow_status read 0,
     * and email, about and phone_number read null.
     */
    public FollowersList(int id, String profile_picture, String profile_picture_thumb, String full_name) {
        this.id = id;
        this.profile_picture = profile_picture;
        this.profile_picture_thumb = profile_picture_thumb;
        this.full_name = full_name;
    }

    /**
     * Only profile_picture is set, so getId() returns 0 and getFull_name() returns null for such
     * an entry.
     */
    public FollowersList(String profile_picture) {
        this.profile_picture = profile_picture;
    }

    public FollowersList(int id,String about,String full_name,String phone_number,int gender,String email,int total_followers,int follow_status,String profile_picture, String profile_picture_thumb,boolean is_checked) {
        this.id = id;
        this.is_checked = is_checked;
        this.phone_number = phone_number;
        this.gender = gender;
        this.total_followers = total_followers;
        this.about = about;
        this.follow_status = follow_status;
        this.full_name = full_name;
        this.email = email;
        this.profile_picture = profile_picture;
        this.profile_picture_thumb = profile_picture_thumb;
    }

    public boolean isIs_checked() {
        return is_checked;
    }

    public void setIs_checked(boolean is_checked) {
        this.is_checked = is_checked;
    }

    public int getFollow_status() {
        return follow_status;
    }

    public int getId() {
        return id;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public int getGender() {
        return gender;
    }

    public int getTotal_followers() {
        return total_followers;
    }

    public String getAbout() {
        return about;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Despite the name, returns the profile_picture field given to the constructors.
     */
    public String getProfile_picture_original() {
        return profile_picture;
    }

    public String getProfile_picture_thumb() {
        return profile_picture_thumb;
    }

    public void setFollow_status(int follow_status) {
        this.follow_status = follow_status;
    }
}
