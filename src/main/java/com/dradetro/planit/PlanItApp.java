package com.dradetro.planit;

import android.app.Application;

import com.dradetro.planit.Helper.Prefs;

/**
 * Where the app starts: gives Prefs its Context.
 */
public class PlanItApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Prefs.init(this);
    }
}
