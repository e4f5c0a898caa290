/*
 * Holds named int constants for dimension resources, grouped by name prefix, with no logic or
 * state. Each value is a compile-time constant, so javac copies it into every class that reads it,
 * and changing a value here only takes effect in callers once they are recompiled too.
 */
package app.res.dimen;

public final class DimenRes {

	/**
	 * The class has no instance state, so this public constructor only makes empty objects, and
	 * the constants can be read without one.
	 */
	public DimenRes() {}

	/**
	 * Within each prefix group the values rise by one per line, here from 0x7f0600a7 to
	 * 0x7f0600a9, and no two constants in the class share a value.
	 */
	public static final int fastscroll_default_thickness = 0x7f0600a7;
	public static final int fastscroll_margin = 0x7f0600a8;
	public static final int fastscroll_minimum_range = 0x7f0600a9;
	public static final int compat_button_inset_horizontal_material = 0x7f060070;
	public static final int compat_button_inset_vertical_material = 0x7f060071;
	public static final int compat_button_padding_horizontal_material = 0x7f060072;
	public static final int compat_button_padding_vertical_material = 0x7f060073;
	public static final int compat_control_corner_material = 0x7f060074;
	public static final int compat_notification_large_icon_max_height = 0x7f060075;
	public static final int compat_notification_large_icon_max_width = 0x7f060076;
	/**
	 * This group runs from 0x7f0600b1 to 0x7f0600b3.
	 */
	public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0600b1;
	public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0600b2;
	public static final int item_touch_helper_swipe_escape_velocity = 0x7f0600b3;
	/**
	 * This group covers 0x7f0600e4 through 0x7f0600f2, fifteen consecutive values.
	 */
	public static final int notification_action_icon_size = 0x7f0600e4;
	public static final int notification_action_text_size = 0x7f0600e5;
	public static final int notification_big_circle_margin = 0x7f0600e6;
	public static final int notification_content_margin_start = 0x7f0600e7;
	public static final int notification_large_icon_height = 0x7f0600e8;
	public static final int notification_large_icon_width = 0x7f0600e9;
	public static final int notification_main_column_padding_top = 0x7f0600ea;
	public static final int notification_media_narrow_margin = 0x7f0600eb;
	public static final int notification_right_icon_size = 0x7f0600ec;
	public static final int notification_right_side_padding_top = 0x7f0600ed;
	public static final int notification_small_icon_background_padding = 0x7f0600ee;
	public static final int notification_small_icon_size_as_large = 0x7f0600ef;
	public static final int notification_subtext_size = 0x7f0600f0;
	public static final int notification_top_pad = 0x7f0600f1;
	public static final int notification_top_pad_large_text = 0x7f0600f2;
}
