package com.firebase.jobdispatcher;

/**
 * Stand-in for the Firebase JobDispatcher library (not served): the scheduler behind a dispatcher.
 */
public interface Driver {
    /** Cancels every job this driver scheduled; returns a result code, 0 for success. */
    int cancelAll();
}
