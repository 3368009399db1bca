/*
 * Wraps a success string, a message and a list of follower entries, with no paging fields. The
 * entries use the nested FollowersList, which copies the top-level FollowersList member for member
 * but is a different type. Because the nested class is static, entries can be built without a
 * response object, as new FollowersListResponce.FollowersList(...).
 */
package com.dradetro.planit.Model;

import java.util.ArrayList;

public class FollowersListResponce {

    /**
     * Plain text; no value of it is checked here.
     */
    String success;
    String message;
    /**
     * The simple name resolves to the nested FollowersList below, which shadows the top-level
     * class of the same name. Items from getData() cannot be assigned to
     * com.dradetro.planit.Model.FollowersList.
     */
    ArrayList<FollowersList>data;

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
     * Returns the held list reference, not a copy; null if no list was set.
     */
    public ArrayList<FollowersList> getData() {
        return data;
    }

    public void setData(ArrayList<FollowersList> data) {
        this.data = data;
    }

    /**
     * Static nested class: it holds no link to an enclosing response, unlike the inner entry
     * classes of the other response types in this package.
     */
    public static class FollowersList{
        int id;
        String profile_picture;
        String profile_picture_thumb;
        String full_name;
        boolean is_checked;
        String phone_number;
        int gender;
        int total_followers;
        String about;
        int follow_status;
        String email;

        /**
         * Sets id, both picture strings and full_name; every other field keeps its default, so
         * getEmail() returns null and getFollow_status() returns 0.
         */
        public FollowersList(int id, String profile_picture, String profile_picture_thumb, String full_name) {
            this.id = id;
            this.profile_picture = profile_picture;
            this.profile_picture_thumb = profile_picture_thumb;
            this.full_name = full_name;
        }

        public FollowersList(String profile_picture) {
            this.profile_picture = profile_picture;
        }

        /**
         * Parameters run id, about, full_name, phone_number, gender, email, total_followers,
         * follow_status, then the two pictures and is_checked, which differs from the field order.
         */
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
         * Returns profile_picture, the same value the caller passed as the picture argument.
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
}
