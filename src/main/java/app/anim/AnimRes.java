/*
 * Holds int constants, mostly in enter and exit pairs. AnimTransitions passes two of them to
 * Activity.overridePendingTransition as the incoming and outgoing animations, so each value used
 * there must name an animation resource the app provides.
 */
package app.anim;

/**
 * This class only holds constants, and final stops it from being subclassed.
 */
public final class AnimRes {

    /**
     * A name ending in _enter is the animation for the activity coming in, and the matching _exit
     * is for the one leaving; pass both halves of a pair together.
     */
    public static final int in_out_enter = 2130772008;
    public static final int in_out_exit = 2130772009;
    public static final int slide_down_enter = 2130772018;
    public static final int slide_down_exit = 2130772019;
    public static final int zoom_enter = 2130772040;
    public static final int zoom_exit = 2130772041;


    public static final int card_enter = 2130771994;
    public static final int card_exit = 2130771995;

    public static final int fade_enter = 2130772006;
    public static final int fade_exit = 2130772007;

    public static final int slide_left_enter = 2130772023;
    public static final int slide_left_exit = 2130772024;

    public static final int shrink_enter = 2130772016;
    public static final int shrink_exit = 2130772017;

    public static final int diagonal_right_enter = 2130772002;
    public static final int diagonal_right_exit = 2130772003;

    public static final int spin_enter = 2130772029;
    public static final int spin_exit = 2130772030;

    public static final int split_enter = 2130772031;
    public static final int split_exit = 2130772032;

    public static final int swipe_left_enter = 2130772033;
    public static final int swipe_left_exit = 2130772034;

    public static final int swipe_right_enter = 2130772035;
    public static final int swipe_right_exit = 2130772036;

    public static final int slide_up_enter = 2130772027;
    public static final int slide_up_exit = 2130772028;

    public static final int windmill_enter = 2130772038;
    public static final int windmill_exit = 2130772039;

    /**
     * This pair breaks the _enter/_exit naming. slide_in_left is the enter animation and
     * slide_out_right the exit one, as applySlideTransition uses them.
     */
    public static final int slide_in_left = 2130772021;
    public static final int slide_out_right = 2130772025;


    /**
     * These abc_ values carry their role in the name (fade_in/fade_out, popup_enter/popup_exit,
     * slide_in/slide_out) rather than in an _enter/_exit suffix.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;

}
