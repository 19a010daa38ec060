package com.telrara.screenlocker;

/**
 * Color IDs use type byte 0x0c. Entries run from 0x00 to 0x43 with no gaps, although the
 * declarations are not in index order, so find the next free index by value, not by position.
 */
public final class R$color {
    public final static int text_white = 0x7f0c0000;
    public final static int text_black_one = 0x7f0c0001;
    public final static int text_black_two = 0x7f0c0002;
    public final static int text_black_three = 0x7f0c0003;
    public final static int text_black_four = 0x7f0c0004;

    public final static int text_blue_one = 0x7f0c0005;
    public final static int text_blue_two = 0x7f0c0006;
    public final static int text_blue_three = 0x7f0c0007;

    public final static int text_grey_one = 0x7f0c0008;
    public final static int text_grey_two = 0x7f0c0009;
    public final static int text_grey_three = 0x7f0c000a;
    public final static int text_grey_four = 0x7f0c000b;

    public final static int text_red_one = 0x7f0c000c;

    public final static int text_title = 0x7f0c000d;
    public final static int text_content = 0x7f0c000e;
    public final static int text_blue = 0x7f0c000f;

    public final static int bg_content = 0x7f0c0010;
    public final static int bg_dark_one = 0x7f0c0011;
    public final static int bg_blue_one = 0x7f0c0012;
    public final static int bg_blue_two = 0x7f0c0013;
    public final static int bg_white_one = 0x7f0c0014;
    public final static int bg_white_two = 0x7f0c0015;

    public final static int bg_button = 0x7f0c0016;
    public final static int bg_button_grey = 0x7f0c0017;

    public static final int selected_dark_one=0x7f0c0018;
    public static final int selected_blue_one=0x7f0c0019;
    public static final int line_blue_one=0x7f0c001a;
    /**
     * line_one starts at 0x1c because 0x1b belongs to black, which is declared further down.
     */
    public final static int line_one = 0x7f0c001c;
    public final static int line_two = 0x7f0c001d;

    public final static int transparent = 0x7f0c001e;
    public final static int transparent_70 = 0x7f0c001f;
    public final static int half_transparent = 0x7f0c0020;
    public final static int less_transparent = 0x7f0c0021;

    public final static int quad_transparent = 0x7f0c0022;
    public final static int blue = 0x7f0c0023;
    public final static int black_one = 0x7f0c0024;
    public final static int gray = 0x7f0c0025;
    public final static int grey_line = 0x7f0c0026;
    public final static int shadow = 0x7f0c0027;
    public final static int line_light = 0x7f0c0028;
    public final static int line_deep_transparent = 0x7f0c0029;

    public final static int um_grey_background = 0x7f0c002a;
    public final static int um_black = 0x7f0c002b;
    public final static int um_item_grey = 0x7f0c002c;
    public final static int um_grey_line = 0x7f0c002d;

    public final static int elv_btn_pressed = 0x7f0c002e;
    public final static int elv_btn_focused = 0x7f0c002f;
    public final static int elv_btn_normal = 0x7f0c0030;
    public final static int elv_popup_bg_color = 0x7f0c0031;
    public final static int elv_separator_color = 0x7f0c0032;
    public final static int elv_popup_text_color = 0x7f0c0033;

    /**
     * setting_bg (0x3e) and sm_item_bg (0x39) sit out of order. Entries 0x34 through 0x38 go to
     * the notify_ fields, dimgrey and divider, which are declared below.
     */
    public final static int setting_bg = 0x7f0c003e;
    public final static int sm_item_bg = 0x7f0c0039;

    public static final int title_text=0x7f0c003c;
    public static final int des_text=0x7f0c003d;
    public static final int divider=0x7f0c0038;
    public static final int dimgrey=0x7f0c0037;

    public static final int topbar_line=0x7f0c003b;
    public static final int topbar_text=0x7f0c003a;

    /**
     * black fills entry 0x1b, between line_blue_one and line_one.
     */
    public final static int black = 0x7f0c001b;

    public static final int notify_bg=0x7f0c0034;
    public static final int notify_vertical_line=0x7f0c0035;
    public static final int notify_tip_bg=0x7f0c0036;

    /**
     * The umeng_fb colors take the two highest indices, 0x42 and 0x43.
     */
    public final static int umeng_fb_color_btn_pressed = 0x7f0c0042;
    public final static int umeng_fb_color_btn_normal = 0x7f0c0043;

    /**
     * The sl_ colors occupy 0x3f through 0x41, just below the umeng_fb pair.
     */
    public static final int sl_blue_bg=0x7f0c003f;

    public static final int sl_lock_pattern_error=0x7f0c0040;
    public static final int sl_lock_bg=0x7f0c0041;
}
