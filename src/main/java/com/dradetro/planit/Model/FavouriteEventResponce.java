package com.dradetro.planit.Model;

/**
 * Reply to adding or removing a favourite. data.favorite_status is "1" when the event is now a
 * favourite, "0" when not.
 */
public class FavouriteEventResponce {
    String success;
    FavouriteEventModel data;

    public String getSuccess() {
        return success;
    }

    public FavouriteEventModel getData() {
        return data;
    }

    public static class FavouriteEventModel {
        String favorite_status;

        public String getFavorite_status() {
            return favorite_status;
        }
    }
}
