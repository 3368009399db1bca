/*
 * Wraps one page of blocked-user entries with a success string, a message and page/total_page
 * numbers. The entries belong to the nested BlockListing, an inner class whose fields and
 * constructor match the top-level BlockListing field for field, though the two are separate,
 * unrelated types. Only the wrapper has setters; each entry is fixed once constructed.
 */
package com.dradetro.planit.Model;

import java.util.ArrayList;

public class BlockListingResponce {
    /**
     * Stored as text; this class assigns no meaning to particular values.
     */
    String success;
    String message;
    /**
     * Default to 0 when absent, so an unset response reports page 0 of 0 total pages.
     */
    int total_page;
    int page;
    /**
     * Inside this class the simple name BlockListing means the nested class below, not the
     * top-level com.dradetro.planit.Model.BlockListing. Items from getData() are therefore not
     * assignable to the top-level type.
     */
    ArrayList<BlockListing> data;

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
     * Hands out the held list itself, so adding or removing through the returned list changes this
     * response; null until setData runs.
     */
    public ArrayList<BlockListing> getData() {
        return data;
    }

    public void setData(ArrayList<BlockListing> data) {
        this.data = data;
    }

    /**
     * Inner, not static: code outside this class needs an existing BlockListingResponce to write
     * response.new BlockListing(...).
     */
    public class BlockListing{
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
         * Takes id, full_name, email, profile_picture, gender, phone_number, about and then the
         * five counters, which is not the order the fields are declared in.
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
}
