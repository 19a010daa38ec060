package com.telrara.screenlocker;

/**
 * Array IDs use type byte 0x0a. These are compile-time constants, so callers hold copies of them
 * and must be rebuilt if an ID changes.
 */
public final class R$array {
    public static final int umeng_fb_contact_type_value = 0x7f0a0000;
    public static final int safequestion = 0x7f0a0001;
    public static final int battery_normal_images = 0x7f0a0002;
    public static final int battery_charging_images = 0x7f0a0003;
    public static final int unlocker_target_drawables = 0x7f0a0004;
    public static final int unlocker_target_descriptions = 0x7f0a0005;
    public static final int unlocker_direction_descriptions = 0x7f0a0006;
    public static final int sl_tool_widget_name = 0x7f0a0007;
    public static final int sl_tool_widget_icon_res = 0x7f0a0008;
    public static final int sl_tool_widget_icon_res_open = 0x7f0a0009;
    public static final int sl_tool_widget_type = 0x7f0a000a;
    public static final int sl_auto_change_frequency = 0x7f0a000b;
    public static final int snooze_dismiss_descriptions = 0x7f0a000c;
    public static final int snooze_dismiss_direction_descriptions = 0x7f0a000d;
}
