package com.dradetro.planit.Model;

import java.util.ArrayList;

/**
 * One page of events (event list and friends' events) with page and total_page. success is text,
 * "yes" or "no".
 */
public class DashboardListResponce {
    String success;
    int total_page;
    int page;
    ArrayList<DashBoardList> data;

    public String getSuccess() {
        return success;
    }

    public int getTotal_page() {
        return total_page;
    }

    public int getPage() {
        return page;
    }

    public ArrayList<DashBoardList> getData() {
        return data;
    }

    /**
     * One event row. start_date reads "dd MMM yyyy"; favorite_status is 0 or 1 and is the only
     * field that changes after parsing.
     */
    public static class DashBoardList {
        int id;
        int favorite_status;
        String name,description,image,start_date,start_time,city,state;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getCity() {
            return city;
        }

        public String getState() {
            return state;
        }

        public int getFavorite_status() {
            return favorite_status;
        }

        public void setFavorite_status(int favorite_status) {
            this.favorite_status = favorite_status;
        }
    }
}
