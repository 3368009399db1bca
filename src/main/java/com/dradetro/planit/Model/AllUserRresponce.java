/*
 * Holds one page of user entries together with a success string, a message and the paging numbers
 * page and total_page. Each entry is a UserListing, which is an inner class, so creating one in
 * code needs an enclosing AllUserRresponce instance. An entry can be built in three ways: with
 * every profile field, with the profile fields minus the relationship codes, or as a bare title
 * marker. After construction only blocked_by, title, request and follow_status have setters; the
 * other profile fields have getters only.
 */
package com.dradetro.planit.Model;

import java.util.ArrayList;

public class AllUserRresponce {
    /**
     * Kept as text rather than a boolean; nothing in this class checks or interprets its value.
     */
    String success;
    String message;
    ArrayList<UserListing> data;
    /**
     * Both paging fields stay 0 until set, so a response that never received them reads as page 0
     * of 0.
     */
    int total_page;
    int page;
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
     * Returns the stored list itself, not a copy, and null if setData was never called.
     */
    public ArrayList<UserListing> getData() {
        return data;
    }

    public void setData(ArrayList<UserListing> data) {
        this.data = data;
    }

    /**
     * Not static: outside AllUserRresponce an instance is made as outer.new UserListing(...), and
     * each entry keeps a reference to the response that created it.
     */
    public class UserListing{
        /**
         * These fields have no access modifier, so other classes in com.dradetro.planit.Model can
         * read and write them directly without the getters.
         */
        int id;
        int gender;
        int blocked_by;
        int is_blocked;
        boolean request;

        /**
         * Arguments come in a different order from the field declarations, so positional callers
         * must follow this parameter list; title is left false.
         */
        public UserListing(int id, String full_name, String email, String profile_picture, int gender, String phone_number, String about, int total_follower, int total_following, int total_event, int total_upcoming_event, int total_past_event, int is_friend, int is_blocked, int follow_status, String profile_picture_thumb,boolean request, int blocked_by) {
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
         * Leaves is_friend, is_blocked, follow_status and blocked_by at 0 and
         * profile_picture_thumb null, so getIs_friend() on such an entry returns 0.
         */
        public UserListing(int id, String full_name, String email, String profile_picture, int gender, String phone_number, String about, int total_follower, int total_following, int total_event, int total_upcoming_event, int total_past_event,boolean request) {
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

        /**
         * Sets only the title flag: every int field stays 0, every String null and request false,
         * so for new UserListing(true) getId() is 0 and getFull_name() is null.
         */
        public UserListing(boolean title) {
            this.title = title;
        }

        /**
         * Only the one-argument constructor and setTitle change this flag; the other two
         * constructors leave it false.
         */
        boolean title;
        int total_follower;
        int total_following;
        int total_event;
        int total_upcoming_event;
        int total_past_event;
        int is_friend;
        int follow_status;
        String full_name;
        String email;
        String profile_picture;
        String about;
        String profile_picture_thumb;
        String phone_number;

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
         * Of is_friend, is_blocked and follow_status, only follow_status can be changed after
         * construction.
         */
        public void setFollow_status(int follow_status) {
            this.follow_status = follow_status;
        }
    }


}
