/*
 * Holds one user entry made of profile text, five counters and the codes is_friend, is_blocked and
 * follow_status. It has the same members as FriendList but is a separate type, so a value of one
 * cannot be passed where the other is expected. The constructor sets every field, and after that
 * the class itself offers only getters.
 */
package com.dradetro.planit.Model;

public class JoinList {
    /**
     * No access modifier, so classes in com.dradetro.planit.Model can still assign these fields
     * directly.
     */
    int id;
    int gender;
    int total_follower;
    int total_following;
    int total_event;
    int total_upcoming_event;
    int total_past_event;
    int is_friend;
    int is_blocked;
    int follow_status;
    String full_name;
    String email;
    String profile_picture;
    String phone_number;
    String about;

    /**
     * No argument is checked; null strings and any int code are stored exactly as passed,
     * following the parameter order rather than the field order.
     */
    public JoinList(int id, String full_name, String email, String profile_picture, int gender, String phone_number, String about, int total_follower, int total_following, int total_event, int total_upcoming_event, int total_past_event, int is_friend, int is_blocked, int follow_status) {
        this.id = id;
        this.gender = gender;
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
        this.phone_number = phone_number;
        this.about = about;
    }

    public int getId() {
        return id;
    }

    public int getGender() {
        return gender;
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

    public String getPhone_number() {
        return phone_number;
    }

    public String getAbout() {
        return about;
    }
}
