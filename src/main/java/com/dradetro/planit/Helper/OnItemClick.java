package com.dradetro.planit.Helper;

/**
 * Click callback of the lists and dialogs: the position (or the dialog's choice) that was tapped.
 */
public interface OnItemClick {
    void onClickItemListner(int position);
}
