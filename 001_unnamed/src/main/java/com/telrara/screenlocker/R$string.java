package com.telrara.screenlocker;

/**
 * Each field is a compile-time constant, so javac copies its value into every class that reads it.
 * A changed ID here reaches those classes only when they are recompiled too. Values must agree
 * with the resource table packaged alongside them, where an ID reads as 0xPPTTEEEE: package 0x7F,
 * type 0x08 for strings, then a 16-bit entry index. Android reserves 0 to mean "no resource", and
 * no ID here is 0.
 */
public final class R$string {

    /**
     * Fields are ordered by name, not by ID, so neighbours in this file need not be neighbouring
     * entries. 2131230970 is 0x7F0800FA, entry 250, while the next field, UMBreak_Network, is
     * entry 242.
     */
    public static final int UMAppUpdate = 2131230970;



    public static final int UMBreak_Network = 2131230962;

    public static final int UMDialog_InstallAPK = 2131230974;

    public static final int UMGprsCondition = 2131230968;

    public static final int UMIgnore = 2131230972;

    public static final int UMNewVersion = 2131230964;

    public static final int UMNotNow = 2131230971;

    public static final int UMTargetSize = 2131230967;

    public static final int UMToast_IsUpdating = 2131230973;

    public static final int UMUpdateCheck = 2131230975;

    public static final int UMUpdateContent = 2131230965;

    public static final int UMUpdateNow = 2131230969;

    public static final int UMUpdateSize = 2131230966;

    public static final int UMUpdateTitle = 2131230963;

    public static final int about = 2131230774;

    public static final int add_album_toast = 2131230846;

    public static final int add_from_album = 2131230757;

    public static final int alarm_acquired = 2131230920;

    public static final int alarm_today = 2131230918;

    public static final int alarm_tomorrow = 2131230919;

    public static final int alert_fetch_wallpaper = 2131230723;

    public static final int alert_install_apk_badfile = 2131230829;

    public static final int alert_install_apk_text = 2131230830;

    public static final int alert_option_install_apk_no = 2131230832;

    public static final int alert_option_install_apk_ok = 2131230831;

    public static final int alert_option_version_update_no = 2131230823;

    public static final int alert_option_version_update_ok = 2131230826;

    public static final int alert_version_connecting_err = 2131230828;

    public static final int alert_version_downloading_note = 2131230827;

    public static final int alert_version_update = 2131230825;

    public static final int alert_version_update_title = 2131230824;

    public static final int app_name = 2131230722;

    public static final int app_tip = 2131230911;

    public static final int applied = 2131230733;

    public static final int apply_locker = 2131230732;

    public static final int back = 2131230730;

    public static final int cancel = 2131230725;

    public static final int cant_delete = 2131230808;

    public static final int check_store_info = 2131230804;

    public static final int check_version = 2131230770;

    public static final int choose_all = 2131230807;

    public static final int choose_first = 2131230809;

    public static final int close = 2131230749;

    /**
     * 2131230721 is 0x7F080001, entry 1; only ga_trackingId sits below it.
     */
    public static final int com_crashlytics_android_build_id = 2131230721;

    public static final int confirm_delete = 2131230806;

    public static final int delete = 2131230805;

    public static final int deleting = 2131230800;

    public static final int desc = 2131230839;

    public static final int detail = 2131230833;

    public static final int different_password = 2131230738;

    public static final int disable_home_button_text = 2131230895;

    public static final int disable_home_dialog2_text = 2131230892;

    public static final int disable_home_dialog2_title = 2131230890;

    public static final int disable_home_dialog_button_next = 2131230893;

    public static final int disable_home_dialog_text = 2131230891;

    public static final int disable_home_dialog_title = 2131230889;

    public static final int disable_home_guide_launcher_text = 2131230901;

    public static final int disable_home_guide_launcher_title = 2131230900;

    public static final int disable_home_guide_text1 = 2131230898;

    public static final int disable_home_guide_text2 = 2131230899;

    public static final int disable_home_guide_title = 2131230897;

    public static final int disable_home_setting_dialog_text = 2131230902;

    public static final int disable_home_setting_toast = 2131230903;

    public static final int disable_home_toast = 2131230894;

    public static final int disable_home_top_title = 2131230896;

    public static final int display_path = 2131230745;

    public static final int display_pwd = 2131230743;

    public static final int download = 2131230834;

    public static final int download_continue = 2131230837;

    public static final int download_error = 2131230835;

    public static final int download_finish = 2131230845;

    public static final int draw_new_pattern = 2131230735;

    public static final int draw_old_pattern = 2131230734;

    public static final int draw_pattern_again = 2131230736;

    public static final int elv_item_deleted = 2131230909;

    public static final int elv_n_items_deleted = 2131230910;

    public static final int elv_undo = 2131230907;

    public static final int elv_undo_all = 2131230908;

    public static final int exit_app = 2131230801;

    public static final int feedback = 2131230768;

    public static final int forget_cancel_reset = 2131230820;

    public static final int forget_reset = 2131230819;

    /**
     * 2131230720 is 0x7F080000, entry 0, the lowest string ID in this class. The package byte 0x7F
     * is below 0x80, so every ID here stays a positive int.
     */
    public static final int ga_trackingId = 2131230720;

    public static final int hide = 2131230751;

    public static final int hide_path = 2131230746;

    public static final int hide_pwd = 2131230744;

    public static final int home = 2131230765;

    public static final int honor_product = 2131230867;

    public static final int image_detail_date = 2131230763;

    public static final int image_detail_path = 2131230759;

    public static final int image_detail_size = 2131230761;

    public static final int image_detail_type = 2131230760;

    public static final int image_detail_wh = 2131230762;

    public static final int input_digit_again = 2131230741;

    public static final int input_new_digit = 2131230740;

    public static final int input_old_digit = 2131230739;

    public static final int input_password = 2131230764;

    public static final int input_safe_question = 2131230812;

    public static final int live_locker = 2131230755;

    public static final int loading_wait = 2131230799;

    public static final int local = 2131230766;

    public static final int location_city = 2131230787;

    public static final int locationing = 2131230788;

    public static final int lock_pattern_settings = 2131230772;

    public static final int locker_forget = 2131230810;

    public static final int locker_wrong_five = 2131230811;

    public static final int more_locker = 2131230758;

    public static final int network_unconnect = 2131230840;

    public static final int no = 2131230727;

    public static final int not_input_safe_question = 2131230813;

    public static final int not_set = 2131230753;

    public static final int notification_setting_dialog_text = 2131230906;

    public static final int notification_setting_dialog_title = 2131230905;

    public static final int notification_setting_text = 2131230904;

    public static final int notification_tip_left = 2131230913;

    public static final int notification_tip_right = 2131230912;

    public static final int notification_un_dial = 2131230914;

    public static final int notification_un_dial_count = 2131230916;

    public static final int notification_un_sms = 2131230915;

    public static final int notification_un_sms_count = 2131230917;

    /**
     * These are constant expressions, so they can serve as switch case labels. The compiler
     * rejects duplicate labels, so two names sharing an ID would show up there.
     */
    public static final int ok = 2131230724;

    public static final int one_key_screen_locker = 2131230773;

    public static final int open = 2131230748;

    public static final int pause = 2131230836;

    public static final int preference_arrow = 2131230856;

    public static final int preference_icon = 2131230855;

    public static final int product_describe = 2131230868;

    public static final int recommed_apk = 2131230853;

    public static final int recommed_title = 2131230854;

    public static final int recommend = 2131230767;

    public static final int remove_double_locker = 2131230785;

    public static final int remove_double_locker_text = 2131230802;

    public static final int remove_double_locker_tip = 2131230786;

    public static final int safe_answer_text = 2131230816;

    public static final int safe_forget_reset = 2131230814;

    public static final int safe_nolook = 2131230818;

    public static final int safe_noset = 2131230817;

    public static final int safe_question_text = 2131230815;

    public static final int screen_locker_switch = 2131230771;

    public static final int sd_space_outof = 2131230803;

    public static final int sdcard_mount = 2131230843;

    public static final int sdcard_no_mount = 2131230842;

    public static final int set_static = 2131230754;

    public static final int set_succeed = 2131230747;

    public static final int setting = 2131230769;

    public static final int setting_onekey_locker = 2131230778;

    public static final int setting_open = 2131230775;

    public static final int setting_pattern = 2131230776;

    public static final int setting_safequestion = 2131230777;

    public static final int setting_statusbar = 2131230780;

    public static final int setting_unlock_mode = 2131230781;

    public static final int setting_unlock_mode_digit = 2131230784;

    public static final int setting_unlock_mode_pattern = 2131230783;

    public static final int setting_unlock_mode_slide = 2131230782;

    public static final int setting_vibrate = 2131230779;

    public static final int settings = 2131230752;

    public static final int share_dialog_title = 2131230847;

    public static final int share_to_others = 2131230852;

    public static final int share_to_qzone = 2131230850;

    public static final int share_to_session = 2131230848;

    public static final int share_to_sina = 2131230851;

    public static final int share_to_timeline = 2131230849;

    public static final int shortcut_add = 2131230922;

    public static final int shortcut_mylist = 2131230923;

    public static final int shortcut_title = 2131230921;

    public static final int show = 2131230750;

    public static final int size = 2131230838;

    public static final int sl_notibar_content = 2131230797;

    public static final int sl_notibar_title = 2131230796;

    public static final int sl_setting_auto_change = 2131230789;

    public static final int sl_setting_auto_change_frequency = 2131230791;

    public static final int sl_setting_auto_change_frequency_describle = 2131230792;

    public static final int sl_setting_auto_change_open = 2131230790;

    public static final int sl_setting_ctrl_notibar = 2131230795;

    public static final int sl_setting_frequency = 2131230793;

    public static final int sl_setting_notibar_content_dilog = 2131230798;

    public static final int sl_setting_unlocksound = 2131230794;

    public static final int sl_shortcut_add5 = 2131230930;

    public static final int sl_shortcut_add_toast = 2131230931;

    public static final int static_locker = 2131230756;

    public static final int tip = 2131230729;

    public static final int tl_alarm = 2131230927;

    public static final int tl_audio = 2131230925;

    public static final int tl_cal = 2131230928;

    public static final int tl_light = 2131230926;

    public static final int tl_net = 2131230924;

    public static final int tl_setting = 2131230929;

    public static final int toast_download_outof_sd_store = 2131230731;

    public static final int toast_version_checking = 2131230821;

    public static final int toast_version_newest = 2131230822;

    public static final int toast_vesion_connecting = 2131230728;

    /**
     * The um_ names hold their own run, entries 137 to 146, from um_feedbak_input_contact up to
     * um_back. This run is separate from both the umeng_ and the UM names.
     */
    public static final int um_back = 2131230866;

    public static final int um_feedbak_contact = 2131230860;

    public static final int um_feedbak_input_contact = 2131230857;

    public static final int um_feedbak_input_feedback_content = 2131230858;

    public static final int um_feedbak_my_feedbak = 2131230865;

    public static final int um_feedbak_submit = 2131230862;

    public static final int um_feedbak_submit_responsed = 2131230863;

    public static final int um_feedbak_submit_responsed_content = 2131230864;

    public static final int um_feedbak_suggestion = 2131230861;

    public static final int um_feedbak_tile = 2131230859;

    public static final int umeng_common_action_cancel = 2131230936;

    public static final int umeng_common_action_continue = 2131230935;

    public static final int umeng_common_action_info_exist = 2131230932;

    public static final int umeng_common_action_pause = 2131230934;

    public static final int umeng_common_download_failed = 2131230942;

    public static final int umeng_common_download_finish = 2131230943;

    public static final int umeng_common_download_notification_prefix = 2131230937;

    public static final int umeng_common_icon = 2131230946;

    public static final int umeng_common_info_interrupt = 2131230933;

    public static final int umeng_common_network_break_alert = 2131230941;

    public static final int umeng_common_patch_finish = 2131230944;

    public static final int umeng_common_pause_notification_prefix = 2131230938;

    public static final int umeng_common_silent_download_finish = 2131230945;

    public static final int umeng_common_start_download_notification = 2131230939;

    public static final int umeng_common_start_patch_notification = 2131230940;

    public static final int umeng_fb_back = 2131230950;

    public static final int umeng_fb_contact_info = 2131230953;

    public static final int umeng_fb_contact_info_hint = 2131230948;

    public static final int umeng_fb_contact_title = 2131230952;

    public static final int umeng_fb_contact_update_at = 2131230949;

    public static final int umeng_fb_notification_content_formatter_multiple_msg = 2131230961;

    public static final int umeng_fb_notification_content_formatter_single_msg = 2131230960;

    public static final int umeng_fb_notification_ticker_text = 2131230959;

    public static final int umeng_fb_powered_by = 2131230958;

    public static final int umeng_fb_reply_content_default = 2131230956;

    public static final int umeng_fb_reply_content_hint = 2131230954;

    public static final int umeng_fb_reply_date_default = 2131230957;

    public static final int umeng_fb_reply_example = 2131230947;

    public static final int umeng_fb_send = 2131230955;

    public static final int umeng_fb_title = 2131230951;

    /**
     * The umeng_ prefix does not form one run of IDs. umeng_fb ends at entry 241, the UM names
     * take 242 to 255, and umeng_xp resumes at 256 with umeng_xp_size. Recognise a group by its
     * name, never by testing a range of IDs.
     */
    public static final int umeng_xp_action_browse = 2131230978;

    public static final int umeng_xp_action_callphone = 2131230980;

    public static final int umeng_xp_action_download = 2131230979;

    public static final int umeng_xp_action_open = 2131230977;

    public static final int umeng_xp_back = 2131230984;

    public static final int umeng_xp_back_to_top = 2131230983;

    public static final int umeng_xp_dowloadOrNot = 2131230985;

    public static final int umeng_xp_dowload_dialog_cinfo = 2131230988;

    public static final int umeng_xp_dowload_dialog_dinfo = 2131230987;

    public static final int umeng_xp_failed_loading = 2131230989;

    public static final int umeng_xp_more = 2131230982;

    public static final int umeng_xp_network_break_alert = 2131230981;

    /**
     * 2131230990 is 0x7F08010E, entry 270, the highest string ID here. Entries are assigned by the
     * resource compiler, so adding or removing a string can renumber the later ones; regenerate
     * this class rather than editing its values.
     */
    public static final int umeng_xp_no_browser_tips = 2131230990;

    public static final int umeng_xp_size = 2131230976;

    public static final int umeng_xp_title_info = 2131230986;

    public static final int undelete = 2131230841;

    public static final int video_not_play = 2131230844;

    public static final int weather_00 = 2131230869;

    public static final int weather_01 = 2131230870;

    public static final int weather_02 = 2131230871;

    public static final int weather_03 = 2131230872;

    public static final int weather_04 = 2131230873;

    public static final int weather_05 = 2131230874;

    public static final int weather_06 = 2131230875;

    public static final int weather_07 = 2131230876;

    public static final int weather_08 = 2131230877;

    public static final int weather_09 = 2131230878;

    public static final int weather_10 = 2131230879;

    public static final int weather_11 = 2131230880;

    /**
     * Name suffixes do not map to ID offsets. weather_00 through weather_20 take entries 149 to
     * 168, twenty IDs for twenty names, and weather_13 (161) directly follows weather_11 (160).
     * Adding a number to weather_00 to pick a string therefore lands on the wrong one from 13 on.
     */
    public static final int weather_13 = 2131230881;

    public static final int weather_14 = 2131230882;

    public static final int weather_15 = 2131230883;

    public static final int weather_16 = 2131230884;

    public static final int weather_17 = 2131230885;

    public static final int weather_18 = 2131230886;

    public static final int weather_19 = 2131230887;

    public static final int weather_20 = 2131230888;

    public static final int wrong_digit = 2131230742;

    public static final int wrong_pattern = 2131230737;

    public static final int yes = 2131230726;

}
