/*
 * Wraps one page of friend entries with a success string, a message, and page and total_page
 * numbers. The entries use the nested FriendList, which matches the top-level FriendList field for
 * field but is a separate type. It is also an inner class, so each entry needs an enclosing
 * FriendListingResponce. Only the wrapper has setters; entries are fixed once built.
 */
package com.dradetro.planit.Model;

import java.util.ArrayList;

public class FriendListingResponce {
    String success;
    String message;
    /**
     * FriendList here means the nested class declared below, which shadows the top-level
     * com.dradetro.planit.Model.FriendList, so the two cannot be mixed in this list.
     */
    ArrayList<FriendList> data;
    /**
     * Both numbers stay 0 until set; nothing here checks that page does not exceed total_page.
     */
    int total_page;
    int page;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the held list, not a copy, or null before setData is called.
     */
    public ArrayList<FriendList> getData() {
        return data;
    }

    public void setData(ArrayList<FriendList> data) {
        this.data = data;
    }

    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Because this class is not static, code elsewhere creates entries as response.new
     * FriendList(...).
     */
    public class FriendList{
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
         * Takes all fifteen values in one call, in the order id, full_name, email,
         * profile_picture, gender, phone_number, about, the five counters, then is_friend,
         * is_blocked and follow_status.
         */
        public FriendList(int id, String full_name, String email, String profile_picture, int gender, String phone_number, String about, int total_follower, int total_following, int total_event, int total_upcoming_event, int total_past_event, int is_friend, int is_blocked, int follow_status) {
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

}
