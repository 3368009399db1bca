/*
 * Wraps a single user's detail record in a response: success and message strings plus one nested
 * UserDetailModel. Every value in the model, counts and flags included, is a String, so callers
 * parse numbers or compare text themselves. Both classes are plain holders. Setters overwrite
 * fields without checks, and nothing is derived.
 */
package com.dradetro.planit.Model;

public class UserDetailResponce {
    /**
     * Both stay null until their setters run. success is text, not a boolean, so callers compare
     * strings.
     */
    String success,message;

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
     * data is null until setData runs. getData returns that same instance, so edits through its
     * setters change what this response holds.
     */
    UserDetailModel data;

    public UserDetailModel getData() {
        return data;
    }

    public void setData(UserDetailModel data) {
        this.data = data;
    }

    /**
     * Inner, non-static class: code outside must write outer.new UserDetailModel(...). Every one
     * of its 22 fields has both a getter and a setter, unlike the list-row classes, where most
     * fields are fixed at construction.
     */
    public class UserDetailModel{
        /**
         * Counts such as total_follower are text. For example, "12" needs Integer.parseInt, and a
         * null or non-numeric value makes that call throw NumberFormatException. gender and
         * user_gender, as well as profile_picture, profile_image and profile_picture_thumb, are
         * separate fields that the class never relates to each other.
         */
        String id,full_name,email,profile_picture,user_gender,gender,phone_number,about,total_follower,total_following,total_event,total_upcoming_event,total_past_event,is_friend,request_sender_id,total_friend,is_blocked,blocked_by,is_abused,follow_status,profile_image,profile_picture_thumb;

        /**
         * The only constructor takes all 22 values by position, in the same order as the field
         * declaration. Because every parameter is a String, the compiler cannot catch two swapped
         * arguments, such as total_follower and total_following.
         */
        public UserDetailModel(String id, String full_name, String email, String profile_picture, String user_gender, String gender, String phone_number, String about, String total_follower, String total_following, String total_event, String total_upcoming_event, String total_past_event, String is_friend, String request_sender_id, String total_friend, String is_blocked, String blocked_by, String is_abused, String follow_status, String profile_image, String profile_picture_thumb){
            this.id = id;
            this.full_name = full_name;
            this.email = email;
            this.profile_picture = profile_picture;
            this.user_gender = user_gender;
            this.gender = gender;
            this.phone_number = phone_number;
            this.about = about;
            this.total_follower = total_follower;
            this.total_following = total_following;
            this.total_event = total_event;
            this.total_upcoming_event = total_upcoming_event;
            this.total_past_event = total_past_event;
            this.is_friend = is_friend;
            this.request_sender_id = request_sender_id;
            this.total_friend = total_friend;
            this.is_blocked = is_blocked;
            this.blocked_by = blocked_by;
            this.is_abused = is_abused;
            this.follow_status = follow_status;
            this.profile_image = profile_image;
            this.profile_picture_thumb = profile_picture_thumb;
        }

        public String getId() {
            return id;
        }

        /**
         * The id can be replaced after construction. Nothing links it to request_sender_id or
         * blocked_by, which are also held as text.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getFull_name() {
            return full_name;
        }

        public void setFull_name(String full_name) {
            this.full_name = full_name;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getProfile_picture() {
            return profile_picture;
        }

        public void setProfile_picture(String profile_picture) {
            this.profile_picture = profile_picture;
        }

        public String getUser_gender() {
            return user_gender;
        }

        public void setUser_gender(String user_gender) {
            this.user_gender = user_gender;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public void setPhone_number(String phone_number) {
            this.phone_number = phone_number;
        }

        public String getAbout() {
            return about;
        }

        public void setAbout(String about) {
            this.about = about;
        }

        public String getTotal_follower() {
            return total_follower;
        }

        public void setTotal_follower(String total_follower) {
            this.total_follower = total_follower;
        }

        public String getTotal_following() {
            return total_following;
        }

        public void setTotal_following(String total_following) {
            this.total_following = total_following;
        }

        public String getTotal_event() {
            return total_event;
        }

        public void setTotal_event(String total_event) {
            this.total_event = total_event;
        }

        public String getTotal_upcoming_event() {
            return total_upcoming_event;
        }

        public void setTotal_upcoming_event(String total_upcoming_event) {
            this.total_upcoming_event = total_upcoming_event;
        }

        public String getTotal_past_event() {
            return total_past_event;
        }

        public void setTotal_past_event(String total_past_event) {
            this.total_past_event = total_past_event;
        }

        public String getIs_friend() {
            return is_friend;
        }

        public void setIs_friend(String is_friend) {
            this.is_friend = is_friend;
        }

        /**
         * Stored and returned unchanged. Being a String, it is compared with getId() by text, so
         * "7" and "07" differ.
         */
        public String getRequest_sender_id() {
            return request_sender_id;
        }

        public void setRequest_sender_id(String request_sender_id) {
            this.request_sender_id = request_sender_id;
        }

        public String getTotal_friend() {
            return total_friend;
        }

        public void setTotal_friend(String total_friend) {
            this.total_friend = total_friend;
        }

        public String getIs_blocked() {
            return is_blocked;
        }

        /**
         * is_blocked and blocked_by are independent fields. Setting one leaves the other as it
         * was, so callers that treat them as a pair must update both.
         */
        public void setIs_blocked(String is_blocked) {
            this.is_blocked = is_blocked;
        }

        public String getBlocked_by() {
            return blocked_by;
        }

        public void setBlocked_by(String blocked_by) {
            this.blocked_by = blocked_by;
        }

        public String getIs_abused() {
            return is_abused;
        }

        public void setIs_abused(String is_abused) {
            this.is_abused = is_abused;
        }

        public String getFollow_status() {
            return follow_status;
        }

        /**
         * follow_status is a free string. No set of allowed values is enforced here.
         */
        public void setFollow_status(String follow_status) {
            this.follow_status = follow_status;
        }

        public String getProfile_image() {
            return profile_image;
        }

        public void setProfile_image(String profile_image) {
            this.profile_image = profile_image;
        }

        public String getProfile_picture_thumb() {
            return profile_picture_thumb;
        }

        /**
         * The thumbnail is kept apart from profile_picture and profile_image. Setting one never
         * fills in the others.
         */
        public void setProfile_picture_thumb(String profile_picture_thumb) {
            this.profile_picture_thumb = profile_picture_thumb;
        }
    }
}
