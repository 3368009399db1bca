/*
 * Stand-in for the Places SDK's client: the app creates one and calls nothing on it.
 */
package com.google.android.libraries.places.api.net;

public class PlacesClient {
}
