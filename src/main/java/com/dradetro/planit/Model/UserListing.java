/*
 * Holds one user row for list display: id, gender, counts and status codes as ints, text fields as
 * strings, plus request and title flags. Three constructors fill different subsets of fields, and
 * any field a constructor skips keeps its Java default. Only blocked_by, title, request and
 * follow_status have setters. It has the same shape as RequestResponce.UserListing but is
 * top-level, so it can be created without an enclosing object.
 */
package com.dradetro.planit.Model;

public class UserListing {
    int id,gender,blocked_by,is_blocked;
    boolean request;
    String phone_number;
    int total_follower,total_following,total_event,total_upcoming_event,total_past_event,is_friend,follow_status;
    String full_name,email,profile_picture,about;
    String profile_picture_thumb;
    /**
     * title is false unless the one-argument constructor or setTitle sets it.
     */
    boolean title;


    /**
     * Sets only title. id and every count are 0, every String is null and request is false, so any
     * getter on this row returns a default.
     */
    public UserListing(boolean title) {
        this.title = title;
    }

    /**
     * Parameter order differs from field order: gender is fifth, profile_picture_thumb comes after
     * the counts and status codes, and blocked_by is last. Runs of adjacent int parameters mean
     * swapped arguments compile without error.
     */
    public UserListing(int id, String full_name, String email, String profile_picture,int gender, String phone_number, String about,int total_follower,int total_following,int total_event,int total_upcoming_event,int total_past_event,int is_friend,int is_blocked,int follow_status,String profile_picture_thumb,boolean request,int blocked_by){
        this.id = id;
        this.gender = gender;
        this.blocked_by = blocked_by;
        this.is_blocked = is_blocked;
        this.request = request;
        this.phone_number = phone_number;

        this.total_follower = total_follower;
        this.total_following = total_following;
        this.total_event = total_event;
        this.total_upcoming_event = total_upcoming_event;
        this.total_past_event = total_past_event;
        this.is_friend = is_friend;
        this.is_blocked = is_blocked;
        this.follow_status = follow_status;

        this.full_name = full_name;
        this.email = email;
        this.profile_picture = profile_picture;
        this.about = about;
        this.profile_picture_thumb = profile_picture_thumb;
    }

    /**
     * This shorter form leaves is_friend, is_blocked, follow_status and blocked_by at 0,
     * profile_picture_thumb null and title false. A 0 from those getters can therefore mean "not
     * supplied".
     */
    public UserListing(int id, String full_name, String email, String profile_picture,int gender, String phone_number, String about,int total_follower,int total_following,int total_event,int total_upcoming_event,int total_past_event,boolean request) {
        this.id = id;
        this.gender = gender;
        this.phone_number = phone_number;
        this.total_follower = total_follower;
        this.total_following = total_following;
        this.total_event = total_event;
        this.total_upcoming_event = total_upcoming_event;
        this.total_past_event = total_past_event;
        this.request = request;
        this.full_name = full_name;
        this.email = email;
        this.profile_picture = profile_picture;
        this.about = about;
    }

    public int getBlocked_by() {
        return blocked_by;
    }

    public void setBlocked_by(int blocked_by) {
        this.blocked_by = blocked_by;
    }

    public boolean isTitle() {
        return title;
    }

    public void setTitle(boolean title) {
        this.title = title;
    }

    public boolean isRequest() {
        return request;
    }

    /**
     * request is set by either longer constructor and can be changed later only here.
     */
    public void setRequest(boolean request) {
        this.request = request;
    }

    public int getId() {
        return id;
    }

    public int getGender() {
        return gender;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public int getTotal_follower() {
        return total_follower;
    }

    public int getTotal_following() {
        return total_following;
    }

    public int getTotal_event() {
        return total_event;
    }

    public int getTotal_upcoming_event() {
        return total_upcoming_event;
    }

    public int getTotal_past_event() {
        return total_past_event;
    }

    public int getIs_friend() {
        return is_friend;
    }

    public int getIs_blocked() {
        return is_blocked;
    }

    public int getFollow_status() {
        return follow_status;
    }

    public String getFull_name() {
        return full_name;
    }

    public String getEmail() {
        return email;
    }

    public String getProfile_picture() {
        return profile_picture;
    }

    public String getAbout() {
        return about;
    }

    public String getProfile_picture_thumb() {
        return profile_picture_thumb;
    }

    /**
     * This is the only way to change follow_status after construction, so the row is updated in
     * place rather than rebuilt.
     */
    public void setFollow_status(int follow_status) {
        this.follow_status = follow_status;
    }
}
