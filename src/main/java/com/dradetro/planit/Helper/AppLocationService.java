package com.dradetro.planit.Helper;

/**
 * Only a field type: ChooseLocationActivity declares one and calls nothing on it.
 */
public class AppLocationService {
}
