/*
 * Holds one shared pair of invitee lists, ids and names, that callers keep aligned by position;
 * getInstance creates it on first use and it lives as long as the static field does.
 */
package com.dradetro.planit.Helper;

import java.util.ArrayList;

/**
 * The invitees picked so far, shared by CreateEventActivity, InviteUserActivity and
 * InviteUserAdapter: their ids and names, at the same positions.
 */
public class InviteHelper {

    private static InviteHelper instance;

    public ArrayList<Integer> arrInteger = new ArrayList<>();
    public ArrayList<String> arrString = new ArrayList<>();

    public static synchronized InviteHelper getInstance() {
        if (instance == null)
            instance = new InviteHelper();
        return instance;
    }

    public ArrayList<Integer> getArrInteger() {
        return arrInteger;
    }

    /**
     * Stores the caller's list itself, not a copy, so later edits through either reference show in
     * both.
     */
    public void setArrInteger(ArrayList<Integer> arrInteger) {
        this.arrInteger = arrInteger;
    }

    public ArrayList<String> getArrString() {
        return arrString;
    }

    public void setArrString(ArrayList<String> arrString) {
        this.arrString = arrString;
    }

    /**
     * Clearing only one list breaks the id-to-name pairing.
     */
    public void clearArrInteger() {
        arrInteger.clear();
    }

    public void clearArrString() {
        arrString.clear();
    }

    public boolean hasId(int id) {
        return arrInteger.contains(id);
    }
}
