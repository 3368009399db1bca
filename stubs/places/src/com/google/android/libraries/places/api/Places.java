/*
 * Stand-in for the Places SDK's entry point (the served Places SDK no longer has
 * initialize(Context, String)): only the members the app calls. It keeps the key and hands out
 * a client; the place lookups themselves go through Android's Geocoder in AutocompleteSupportFragment.
 */
package com.google.android.libraries.places.api;

import android.content.Context;

import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {

    private static String apiKey;

    private Places() {
    }

    public static void initialize(Context context, String key) {
        apiKey = key;
    }

    public static boolean isInitialized() {
        return apiKey != null;
    }

    public static PlacesClient createClient(Context context) {
        if (!isInitialized()) throw new IllegalStateException("Places must be initialized first.");
        return new PlacesClient();
    }
}
