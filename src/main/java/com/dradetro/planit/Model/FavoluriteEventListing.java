package com.dradetro.planit.Model;

/**
 * City row (city, state and a picture). Unrelated to FavouriteEventListingResponce's nested type
 * of the same name.
 */
public class FavoluriteEventListing {
    String city,state,image;

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getImage() {
        return image;
    }
}
