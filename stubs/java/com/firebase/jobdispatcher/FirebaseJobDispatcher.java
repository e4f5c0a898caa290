package com.firebase.jobdispatcher;

/**
 * Stand-in for the Firebase JobDispatcher library (not served): hands the calls on to its driver.
 */
public class FirebaseJobDispatcher {
    private final Driver driver;

    public FirebaseJobDispatcher(Driver driver) {
        this.driver = driver;
    }

    public int cancelAll() {
        return driver.cancelAll();
    }
}
