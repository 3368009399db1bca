package com.dradetro.planit.Model;

import java.util.ArrayList;

/**
 * Users who joined a paid event.
 */
public class JoinUserResponce {
    String success;
    ArrayList<JoinUserModel> data;

    public String getSuccess() {
        return success;
    }

    public ArrayList<JoinUserModel> getData() {
        return data;
    }

    /**
     * id is a number held as text.
     */
    public static class JoinUserModel {
        String id,profile_picture,full_name;

        public String getId() {
            return id;
        }

        public String getProfile_picture() {
            return profile_picture;
        }
    }
}
