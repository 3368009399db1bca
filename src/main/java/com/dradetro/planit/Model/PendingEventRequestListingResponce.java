package com.dradetro.planit.Model;

import java.util.ArrayList;

/**
 * One page of events (pending invitations or blocked events) with page and total_page. success is
 * text, "yes" or "no".
 */
public class PendingEventRequestListingResponce {
    String success,message;
    int total_page;
    int page;
    ArrayList<BlockEvntListing> data;

    public String getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public int getTotal_page() {
        return total_page;
    }

    public int getPage() {
        return page;
    }

    public ArrayList<BlockEvntListing> getData() {
        return data;
    }

    /**
     * One event row. type is 1 Open, 2 Paid or 3 Invited.
     */
    public static class BlockEvntListing {
        int id;
        int type;
        String image,name,start_date;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getStart_date() {
            return start_date;
        }
    }
}
