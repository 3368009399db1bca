package com.dradetro.planit.Model;

/**
 * A user's profile (another user's, or one's own after an update) with its status fields.
 */
public class OtherUserDetailResponce {
    String success,message;
    OtherUserDetailModel data;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public OtherUserDetailModel getData() {
        return data;
    }

    /**
     * Every field is a String. user_id, follow_status, is_blocked, blocked_by, is_friend and
     * request_sender_id are numbers that callers parse; is_abused is "1" or "0". The id key is
     * user_id here, not id as in UserDetailResponce.
     */
    public static class OtherUserDetailModel {
        String user_id,full_name,about,email,phone_number,gender,profile_picture,follow_status,is_blocked,blocked_by,is_friend,is_abused,request_sender_id,total_past_event,total_upcoming_event;

        public String getUser_id() {
            return user_id;
        }

        public String getFull_name() {
            return full_name;
        }

        public String getAbout() {
            return about;
        }

        public String getEmail() {
            return email;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public String getGender() {
            return gender;
        }

        public String getProfile_picture() {
            return profile_picture;
        }

        public String getFollow_status() {
            return follow_status;
        }

        public String getIs_blocked() {
            return is_blocked;
        }

        public String getBlocked_by() {
            return blocked_by;
        }

        public String getIs_friend() {
            return is_friend;
        }

        public String getIs_abused() {
            return is_abused;
        }

        public String getRequest_sender_id() {
            return request_sender_id;
        }

        public String getTotal_past_event() {
            return total_past_event;
        }

        public String getTotal_upcoming_event() {
            return total_upcoming_event;
        }
    }
}
