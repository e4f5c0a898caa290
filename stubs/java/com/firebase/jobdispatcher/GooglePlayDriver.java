package com.firebase.jobdispatcher;

import android.content.Context;

/**
 * Stand-in for the Firebase JobDispatcher library's Google Play services scheduler, a service that
 * is not rebuilt here. Nothing in the app schedules through it, so there is nothing to cancel.
 */
public class GooglePlayDriver implements Driver {

    public GooglePlayDriver(Context context) {
    }

    @Override
    public int cancelAll() {
        return 0;
    }
}
