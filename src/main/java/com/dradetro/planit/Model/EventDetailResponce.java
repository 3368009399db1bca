/*
 * Holds the reply for one event: status text, a message, and an EventDetailModel with the event's
 * fields, invited users and hashtags. All nested types are read-only holders exposing getters
 * only.
 */
package com.dradetro.planit.Model;

import java.util.ArrayList;

/**
 * One event's detail record with its status fields. success is text, "yes" or "no".
 */
public class EventDetailResponce {
    String success,message;
    /**
     * A single object, not a list as in the paged event replies; it stays null if never filled.
     */
    EventDetailModel data;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EventDetailModel getData() {
        return data;
    }

    /**
     * Dates read "dd MMM yyyy" and times "hh:mm a". user_id, type ("1" Open, "2" Paid, "3"
     * Invited), is_abused, favorite_status and is_join are numbers held as text, so callers parse
     * them. latitude and longitude are float.
     */
    public static class EventDetailModel {
        /**
         * Numeric values here are text, so a caller compares with equals("1") or uses
         * Integer.parseInt, which throws NumberFormatException on empty or non-numeric text.
         */
        String event_name,image,user_name,description,city,state,start_date,end_date,start_time,end_time,price,promo_code,profile_picture_thumb,event_key,user_id,type,is_abused,favorite_status,is_join;
        /**
         * A float keeps about seven significant digits, so 12.3456789 reads back near 12.345679,
         * and widening to double later does not restore the lost digits.
         */
        float latitude,longitude;
        /**
         * id is an int while user_id and the invited users' ids are text, so comparing them needs
         * a conversion.
         */
        int id;
        /**
         * Both lists stay null unless filled, so check before iterating.
         */
        ArrayList<InvitedUserModel> invited_users;
        ArrayList<HashTagModel> hashtag;

        public int getId() {
            return id;
        }

        public String getEvent_name() {
            return event_name;
        }

        public String getImage() {
            return image;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getDescription() {
            return description;
        }

        public String getCity() {
            return city;
        }

        public String getState() {
            return state;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getPrice() {
            return price;
        }

        public String getPromo_code() {
            return promo_code;
        }

        public String getProfile_picture_thumb() {
            return profile_picture_thumb;
        }

        public String getEvent_key() {
            return event_key;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getType() {
            return type;
        }

        public String getIs_abused() {
            return is_abused;
        }

        /**
         * favorite_status is text here but an int in DashboardListResponce.DashBoardList, so the
         * two need conversion to compare.
         */
        public String getFavorite_status() {
            return favorite_status;
        }

        public String getIs_join() {
            return is_join;
        }

        public float getLatitude() {
            return latitude;
        }

        public float getLongitude() {
            return longitude;
        }

        public ArrayList<InvitedUserModel> getInvited_users() {
            return invited_users;
        }

        public ArrayList<HashTagModel> getHashtag() {
            return hashtag;
        }
    }

    /**
     * An invited user. id is a number held as text.
     */
    public static class InvitedUserModel {
        /**
         * id is text here but an int in RequestModel, so matching the two needs parsing.
         */
        String id,full_name,profile_picture,profile_picture_thumb;

        public String getId() {
            return id;
        }

        public String getFull_name() {
            return full_name;
        }

        public String getProfile_picture() {
            return profile_picture;
        }

        public String getProfile_picture_thumb() {
            return profile_picture_thumb;
        }
    }

    /**
     * A hashtag of the event, without the leading "#".
     */
    public static class HashTagModel {
        /**
         * Any "#" shown with a tag has to be added by the caller.
         */
        String tag_name;

        public String getTag_name() {
            return tag_name;
        }
    }
}
