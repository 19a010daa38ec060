package com.telrara.screenlocker;

/**
 * Layout resource ids, type byte 0x03. about is 2130903040 = 0x7f030000, entry 0. Each line's
 * value is exactly one more than the line before, ending at umeng_update_dialog = 0x7f030058,
 * entry 88. That gives 89 layouts numbered 0 through 88.
 */
public final class R$layout {
    /**
     * Here declaration order matches value order. Still, a layout is chosen by its field, so
     * nothing should add offsets to about to reach another layout. These are compile-time
     * constants too, so readers compiled against older numbers keep them until rebuilt.
     */
    public static final int about = 2130903040;
    public static final int about_bottom = 2130903041;
    public static final int about_topbar = 2130903042;
    public static final int androideskloding = 2130903043;
    public static final int app_grid = 2130903044;
    public static final int app_grid_item = 2130903045;
    public static final int app_guide = 2130903046;
    public static final int app_guide_miui = 2130903047;
    public static final int app_guide_multiple = 2130903048;
    public static final int app_guide_single = 2130903049;
    /**
     * This layout shares its name with R$id.common_dialog (0x7f0b002a). Here the value is
     * 0x7f03000a. The type byte keeps them apart, so inflating with the view id or looking up a
     * view with this value fails.
     */
    public static final int common_dialog = 2130903050;
    public static final int common_long_dialog = 2130903051;
    public static final int common_progress_dialog = 2130903052;
    public static final int customdialog = 2130903053;
    public static final int customdialog_delete_progress = 2130903054;
    public static final int customdialog_list_style = 2130903055;
    public static final int customdialog_loading = 2130903056;
    public static final int customdialog_share_dialog = 2130903057;
    public static final int customdialog_share_others_layout = 2130903058;
    public static final int customdialog_share_sns_layout = 2130903059;
    public static final int customdialog_update_vertical_button = 2130903060;
    public static final int customdialog_wallpaper_info_layout = 2130903061;
    public static final int detail = 2130903062;
    public static final int detail_static = 2130903063;
    public static final int elv_undo_popup = 2130903064;
    public static final int forget_question = 2130903065;
    public static final int fragment_detail_pager = 2130903066;
    public static final int fragment_detail_static_pager = 2130903067;
    public static final int fragment_menu = 2130903068;
    public static final int frame_menu = 2130903069;
    public static final int home = 2130903070;
    public static final int home_activity = 2130903071;
    public static final int home_banner = 2130903072;
    public static final int home_list_item = 2130903073;
    public static final int home_static_list_item = 2130903074;
    public static final int home_top_bar = 2130903075;
    public static final int local_grid = 2130903076;
    public static final int local_grid_item = 2130903077;
    public static final int local_static_grid_item = 2130903078;
    public static final int local_top_bar = 2130903079;
    public static final int lock_digit_settings = 2130903080;
    public static final int lock_pattern_settings = 2130903081;
    public static final int paging = 2130903082;
    public static final int question_item_spinner = 2130903083;
    public static final int recommed_dialog = 2130903084;
    public static final int safe_question = 2130903085;
    /**
     * setting is 2130903086 = 0x7f03002e, entry 46. R$id.setting is 0x7f0b0176; the two are
     * distinct keys of different types.
     */
    public static final int setting = 2130903086;
    public static final int setting_unlock_mode = 2130903087;
    public static final int share_sub_layout = 2130903088;
    public static final int shortcut_drag_item = 2130903089;
    public static final int shortcut_main = 2130903090;
    public static final int shortcut_other_item = 2130903091;
    public static final int shortcut_topbar = 2130903092;
    public static final int sl_activity = 2130903093;
    public static final int sl_app_dialog = 2130903094;
    public static final int sl_auto_change = 2130903095;
    public static final int sl_disable_launcher = 2130903096;
    public static final int sl_disable_launcher_list_item = 2130903097;
    public static final int sl_disable_launcher_listview = 2130903098;
    public static final int sl_guide = 2130903099;
    public static final int sl_shortcut_item = 2130903100;
    public static final int sl_tool_app_listview = 2130903101;
    public static final int sl_tool_app_listview_item = 2130903102;
    public static final int sl_tool_item_line = 2130903103;
    public static final int sl_tool_widget_listview = 2130903104;
    public static final int sl_tool_widget_listview_item = 2130903105;
    public static final int sl_unlock_bottom = 2130903106;
    public static final int sl_unlock_main_page = 2130903107;
    public static final int sl_unlock_main_page_interestmsg = 2130903108;
    public static final int sl_unlock_notify_call = 2130903109;
    public static final int sl_unlock_notify_call_item = 2130903110;
    public static final int sl_unlock_notify_list = 2130903111;
    public static final int sl_unlock_notify_list_item = 2130903112;
    public static final int sl_unlock_notify_sms = 2130903113;
    public static final int sl_unlock_notify_sms_item = 2130903114;
    public static final int sl_unlock_notify_tip_left = 2130903115;
    public static final int sl_unlock_notify_tip_right = 2130903116;
    public static final int sl_unlock_passlock_panel = 2130903117;
    public static final int sl_unlock_tool_panel = 2130903118;
    public static final int sl_unlock_tool_panel_item = 2130903119;
    public static final int sl_unlock_top = 2130903120;
    public static final int sl_unlocker_digit = 2130903121;
    public static final int sl_unlocker_tool_panel_item = 2130903122;
    public static final int sl_unlocker_tool_panel_layout = 2130903123;
    /**
     * slidingmenumain is 2130903124 = 0x7f030054, entry 84. It shares its name with
     * R$id.slidingmenumain, 0x7f0b0178.
     */
    public static final int slidingmenumain = 2130903124;
    public static final int umeng_common_download_notification = 2130903125;
    public static final int umeng_fb_activity_conversation = 2130903126;
    public static final int umeng_fb_list_item = 2130903127;
    public static final int umeng_update_dialog = 2130903128;
}
