package com.dradetro.planit.Model;

/**
 * Reply to a sign-in: status fields and the signed-in user's record.
 */
public class LoginResponce {
    String success,message;
    LoginModel data;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public LoginModel getData() {
        return data;
    }

    /**
     * The user's record, also returned by sign-up. user_id is an int; the rest are Strings.
     */
    public static class LoginModel {
        int user_id;
        String full_name,email,profile_picture,gender,phone_number,about;

        public int getUser_id() {
            return user_id;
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

        public String getGender() {
            return gender;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public String getAbout() {
            return about;
        }
    }
}
