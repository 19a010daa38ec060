package com.telrara.screenlocker;

/**
 * Dimension IDs use type byte 0x0e, with entries 0 through 0x16 in declaration order. Callers keep
 * copies of these constants and must be rebuilt if an ID changes.
 */
public final class R$dimen {
    public static final int image_thumbnail_size=0x7f0e0000;
    public static final int image_thumbnail_spacing=0x7f0e0001;
    public static final int static_image_thumbnail_spacing=0x7f0e0002;
    public static final int image_thumbnail_padding=0x7f0e0003;
    public static final int banner_thumb_size=0x7f0e0004;
    public static final int detail_pager_margin=0x7f0e0005;
    public static final int sl_lock_shortcut_width=0x7f0e0006;
    public static final int sl_lock_shortcut_height=0x7f0e0007;
    /**
     * The glowpadview_ and unlocker_ fields are separate entries, so a new value for one set
     * leaves the other unchanged.
     */
    public static final int glowpadview_outer_diameter=0x7f0e0008;
    public static final int glowpadview_outer_radius=0x7f0e0009;
    public static final int glowpadview_glow_radius=0x7f0e000a;
    public static final int glowpadview_snap_margin=0x7f0e000b;
    public static final int glowpadview_inner_radius=0x7f0e000c;
    public static final int glowpadview_margin_bottom=0x7f0e000d;
    public static final int battery_ring_progress_width=0x7f0e000e;
    public static final int battery_ring_progress_text_stroke=0x7f0e000f;
    public static final int unlocker_outer_radius=0x7f0e0010;
    public static final int unlocker_snap_margin=0x7f0e0011;
    public static final int unlocker_inner_radius=0x7f0e0012;
    public static final int unlocker_dot_radius=0x7f0e0013;
    public static final int unlocker_vertical_offset=0x7f0e0014;
    public static final int elv_undo_bottom_offset=0x7f0e0015;
    public static final int elv_touch_slop=0x7f0e0016;
}
