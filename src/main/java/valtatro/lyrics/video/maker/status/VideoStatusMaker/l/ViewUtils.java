/*
 * Static view helpers for pixel rounding, reading display metrics, applying the bundled Roboto
 * Medium font, cancelling scheduled background work and attaching the press animation to a view.
 */
package valtatro.lyrics.video.maker.status.VideoStatusMaker.l;

import android.app.Activity;
import android.app.job.JobScheduler;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.TextView;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;

import valtatro.lyrics.video.maker.status.VideoStatusMaker.MyApplication;

public class ViewUtils {
    // Rounds to the nearest int; exact halves are truncated instead
    public static int roundPx(float value) {
        // For example, 2.5 becomes 3.0 with no fraction, so the truncated 2 is returned, while 2.6
        // becomes 3.1 and gives 3.
        float shifted = value + 0.5f;
        int truncated = (int) shifted;
        return (shifted - truncated) % 2.0f == 0.0f ? (int) value : truncated;
    }

    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Fills in the metrics of the default display for the activity's window, including its
        // size in pixels and its density.
        defaultDisplay.getMetrics(displayMetrics);
        return displayMetrics;
    }

    public static void setRobotoFont(Activity activity, TextView textView) {
        // The asset path must match the file name exactly, case included, and a new Typeface is
        // created on every call.
        textView.setTypeface(Typeface.createFromAsset(activity.getAssets(), "fonts/ROBOTO-MEDIUM.TTF"));
    }

    /**
     * Cancels MyApplication's work, then job id 11 on API 21+ or calls cancelAll() on a Firebase
     * dispatcher below that. Failures are only logged.
     */
    public static void cancelJobs(Context context) {
        MyApplication.cancelScheduledWork(context);
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).cancel(11);
            } else {
                new FirebaseJobDispatcher(new GooglePlayDriver(context)).cancelAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setTouchAnimation(Context context, View view) {
        // Replaces any touch listener already set on the view.
        view.setOnTouchListener(new TouchAnimationListener(context));
    }
}
