/*
 * Applies a named enter/exit animation pair to the next activity transition. Each method casts its
 * Context to Activity, so a non-Activity context throws ClassCastException.
 */
package app.anim;

import android.app.Activity;
import android.content.Context;

public class AnimTransitions {

    public static void applySlideTransition(Context context) {
        ((Activity) context).overridePendingTransition(AnimRes.slide_in_left, AnimRes.slide_out_right);
    }

    public static void applyZoomTransition(Context context) {
        ((Activity) context).overridePendingTransition(AnimRes.zoom_enter, AnimRes.zoom_exit);
    }
}
