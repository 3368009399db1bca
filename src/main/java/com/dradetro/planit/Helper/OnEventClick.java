package com.dradetro.planit.Helper;

/**
 * Click callback of the event lists and pagers: the position of the tapped event.
 */
public interface OnEventClick {
    void onEventClickListner(int position);
}
