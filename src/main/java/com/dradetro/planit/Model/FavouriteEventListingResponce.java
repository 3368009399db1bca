package com.dradetro.planit.Model;

import java.util.ArrayList;

/**
 * One page of the user's favourite events with total_page. success is text, "yes" or "no".
 */
public class FavouriteEventListingResponce {
    String success,message;
    int total_page;
    /**
     * Inside this class FavoluriteEventListing means the nested class below, not the top-level
     * type of the same name.
     */
    ArrayList<FavoluriteEventListing> data;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public int getTotal_page() {
        return total_page;
    }

    public ArrayList<FavoluriteEventListing> getData() {
        return data;
    }

    /**
     * One favourite event. type is 1 Open, 2 Paid or 3 Invited; start_date reads "dd MMM yyyy".
     */
    public static class FavoluriteEventListing {
        int id;
        int type;
        double latitude,longitude;
        String name,image,description,city,start_date,start_time;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getDescription() {
            return description;
        }

        public String getCity() {
            return city;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getStart_time() {
            return start_time;
        }
    }
}
