/*
 * Carries one user's profile: an id, a gender code, five counters and four text fields, all set by
 * the single constructor, since the class itself offers getters only.
 */
package com.dradetro.planit.Model;

public class BlockListing {
    /**
     * Package-private fields: classes in the same package can still assign them directly and so
     * bypass the constructor.
     */
    int id;
    int gender;
    int total_follower;
    int total_following;
    int total_event;
    int total_upcoming_event;
    int total_past_event;
    String full_name;
    String email;
    String profile_picture;
    String phone_number;
    String about;

    /**
     * Parameter order differs from field order (full_name comes second, gender fifth); no argument
     * is validated, so null strings are stored as given and returned unchanged by the getters.
     */
    public BlockListing(int id, String full_name, String email, String profile_picture, int gender, String phone_number, String about, int total_follower, int total_following, int total_event, int total_upcoming_event, int total_past_event) {
        this.id = id;
        this.gender = gender;
        this.total_follower = total_follower;
        this.total_following = total_following;
        this.total_event = total_event;
        this.total_upcoming_event = total_upcoming_event;
        this.total_past_event = total_past_event;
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
