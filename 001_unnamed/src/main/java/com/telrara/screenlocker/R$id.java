package com.telrara.screenlocker;

/**
 * Each constant is an Android resource id of the id type, packed as 0xPPTTEEEE: a package byte, a
 * type byte and a 16-bit entry number. Every value in this class starts with 0x7f0b, so only the
 * low 16 bits tell two views apart. The class is final and holds only static fields, so it works
 * purely as a table of lookup keys.
 */
public final class R$id {
    /**
     * aboutBtn is 2131427484 = 0x7f0b009c: package 0x7f, type 0x0b, entry 0x009c (156).
     * Subtracting 0x7f0b0000 (2131427328) from any value here gives its entry number. These are
     * static final ints with constant initializers, so Java copies the number into every class
     * that reads them. A changed value only reaches such a class once that class is recompiled
     * too.
     */
    public static final int aboutBtn = 2131427484;
    /**
     * Fields are ordered by name, not by value. aboutLayout (entry 155) comes after aboutBtn
     * (entry 156), and nothing depends on declaration order.
     */
    public static final int aboutLayout = 2131427483;
    public static final int adapterMiuiDescrible = 2131427553;
    public static final int adapterMiuiLayout = 2131427551;
    public static final int adapterMiuiTitle = 2131427552;
    public static final int alarmLayout = 2131427631;
    public static final int alarmText = 2131427632;
    public static final int albumBtn = 2131427500;
    public static final int albumLayout = 2131427499;
    public static final int albumTv = 2131427542;
    /**
     * telrara_loadingout (entry 25) is declared before telrara_loading_value (entry 24). The
     * id is what counts, not the position in the file.
     */
    public static final int telrara_loadingout = 2131427353;
    public static final int telrara_loading_value = 2131427352;
    public static final int androideskprogressBar1 = 2131427391;
    public static final int answer = 2131427439;
    public static final int answerError = 2131427433;
    public static final int answerLayout = 2131427437;
    public static final int answerText = 2131427438;
    public static final int app = 2131427359;
    /**
     * appIcon (2131427615) and app_icon (2131427360) are separate ids. A view given one of them is
     * not found when looked up with the other.
     */
    public static final int appIcon = 2131427615;
    public static final int appListView = 2131427617;
    public static final int appName = 2131427616;
    public static final int appViewPager = 2131427357;
    /**
     * The underscore and camel-case spellings of the same words never alias. Each name keeps its
     * own number, and a lookup must use the exact field its layout declares.
     */
    public static final int app_icon = 2131427360;
    public static final int app_name = 2131427362;
    public static final int app_tip = 2131427355;
    public static final int appliedLayout = 2131427454;
    public static final int applyImg = 2131427515;
    public static final int applyLayout = 2131427452;
    public static final int applyTV = 2131427453;
    public static final int arrowRightLayout = 2131427426;
    public static final int arrow_left = 2131427350;
    public static final int arrowLeftLayout = 2131427349;
    public static final int audio = 2131427697;
    public static final int autoChangeDescrible = 2131427599;
    public static final int autoChangeImg = 2131427598;
    public static final int autoChangeLayout = 2131427597;
    public static final int back = 2131427580;
    public static final int batIcon = 2131427623;
    public static final int bold = 2131427335;
    public static final int bottom = 2131427583;
    public static final int bottomBar = 2131427445;
    public static final int bottomLayout = 2131427342;
    public static final int bottom_camera = 2131427582;
    public static final int button1 = 2131427392;
    public static final int buttonLayout = 2131427441;
    public static final int calculate = 2131427701;
    public static final int call_icon = 2131427638;
    public static final int call_item = 2131427637;
    public static final int call_name = 2131427639;
    public static final int call_number = 2131427640;
    public static final int call_scroll = 2131427636;
    public static final int call_time = 2131427641;
    public static final int camera = 2131427589;
    public static final int cancelBtn = 2131427443;
    public static final int cancelBtn2 = 2131427507;
    public static final int cancel_relativelayout = 2131427401;
    public static final int checkBtn = 2131427482;
    public static final int checkLayout = 2131427481;
    public static final int checkbox = 2131427537;
    public static final int chooseallBtn2 = 2131427509;
    public static final int cityWeatherLayout = 2131427628;
    public static final int clock = 2131427700;
    /**
     * The same name also exists in R$layout with 2130903050 = 0x7f03000a. Here common_dialog is
     * 2131427370 = 0x7f0b002a. The type byte differs (0x03 against 0x0b), so the two never
     * collide. Passing this value where a layout is expected, or the layout's where a view id is
     * expected, finds nothing.
     */
    public static final int common_dialog = 2131427370;
    public static final int contact_key = 2131427717;
    public static final int contact_value = 2131427718;
    public static final int contentprogressIcon = 2131427389;
    public static final int continueLayout = 2131427450;
    public static final int continueTextView = 2131427451;
    public static final int coverImg = 2131427512;
    public static final int cover_image = 2131427584;
    public static final int ctrl_NotificationBar = 2131427548;
    public static final int ctrl_NotificationBar_Img = 2131427549;
    public static final int ctrl_NotificationBar_describle = 2131427550;
    /**
     * The four inputs take consecutive entries, 681 to 684 above the class base. No rule ties them
     * together, so each must be read by name rather than worked out by adding an offset to the
     * first.
     */
    public static final int custmoer_numberpasssword_input_1 = 2131427681;
    public static final int custmoer_numberpasssword_input_2 = 2131427682;
    public static final int custmoer_numberpasssword_input_3 = 2131427683;
    public static final int custmoer_numberpasssword_input_4 = 2131427684;
    public static final int custom_dialog_alyout = 2131427393;
    public static final int custom_dialog_title_linear = 2131427371;
    public static final int customdialog_loading_cancel = 2131427406;
    public static final int customdialog_loading_layout = 2131427403;
    public static final int customdialog_loading_text = 2131427405;
    public static final int customdialog_loading_whirl = 2131427404;
    public static final int customdialog_update_commit = 2131427413;
    public static final int customdialog_update_commit_cancel = 2131427415;
    public static final int customdialog_update_mid = 2131427414;
    public static final int date = 2131427626;
    public static final int deleteBar2 = 2131427506;
    public static final int deleteBtn2 = 2131427508;
    public static final int deleteImg = 2131427516;
    public static final int deleteLayout = 2131427665;
    public static final int delete_progress_cancel = 2131427402;
    public static final int delete_progress_content = 2131427398;
    public static final int delete_progress_progressbar = 2131427400;
    public static final int delete_progress_value = 2131427399;
    public static final int descLayout = 2131427464;
    public static final int descTV = 2131427465;
    public static final int describe = 2131427348;
    public static final int detail_interest = 2131427460;
    public static final int dialog_button_layout = 2131427396;
    public static final int dialog_content_view_more_widther_layout = 2131427394;
    public static final int dialog_single_choice_view = 2131427395;
    public static final int digitCancelTV = 2131427679;
    public static final int digitLayout = 2131427521;
    public static final int digitRoot = 2131427676;
    public static final int digitTitleTV = 2131427678;
    public static final int digit_unlocker = 2131427661;
    public static final int digitkeypadrootlayout = 2131427680;
    public static final int disableHome_describle = 2131427547;
    public static final int disableHome_layout = 2131427546;
    /**
     * dotLayout (2131427494) and dotlayout on the next line (2131427358) differ only in letter
     * case. Java and the resource names are case-sensitive, so these are two distinct views.
     */
    public static final int dotLayout = 2131427494;
    /**
     * Entry 0x001e (30) for this name and 0x00a6 (166) for dotLayout. Mixing up the two is easy
     * and compiles without complaint, since both are ints.
     */
    public static final int dotlayout = 2131427358;
    public static final int down_arrow = 2131427536;
    public static final int downloadBar = 2131427444;
    public static final int downloadBarLayout = 2131427513;
    public static final int downloadLayout1 = 2131427447;
    public static final int dragGrid = 2131427578;
    public static final int drag_icon = 2131427575;
    public static final int drag_text = 2131427576;
    public static final int editBtn1 = 2131427505;
    public static final int editText = 2131427535;
    public static final int experienceBtn = 2131427366;
    public static final int feedbackBtn = 2131427480;
    public static final int feedbackLayout = 2131427479;
    public static final int firstGragGrid = 2131427669;
    public static final int firstLineGrid = 2131427668;
    public static final int forgetPw = 2131427432;
    public static final int fragment_mainpage = 2131427622;
    public static final int frequencyDescrible = 2131427604;
    public static final int frequencyLayout = 2131427603;
    public static final int fullscreen = 2131427331;
    public static final int functionImg = 2131427688;
    public static final int functionTv = 2131427689;
    public static final int gps = 2131427696;
    public static final int gridView = 2131427511;
    public static final int guide = 2131427488;
    public static final int guideDotLayout = 2131427368;
    public static final int guideImg = 2131427369;
    public static final int guidePager = 2131427367;
    public static final int guide_multiple = 2131427364;
    public static final int guide_single = 2131427363;
    public static final int hidePwdText = 2131427685;
    public static final int homeBtn = 2131427469;
    public static final int homeLayout = 2131427468;
    public static final int horizontal = 2131427332;
    public static final int icon = 2131427644;
    public static final int id_dialog_cancel = 2131427380;
    public static final int id_dialog_commit = 2131427377;
    public static final int id_dialog_commit_1 = 2131427379;
    public static final int id_dialog_content = 2131427375;
    public static final int id_dialog_content_img = 2131427376;
    public static final int id_dialog_custom = 2131427374;
    public static final int id_dialog_diy = 2131427381;
    public static final int id_dialog_layout = 2131427373;
    public static final int id_dialog_mid = 2131427397;
    public static final int id_dialog_setwallpaper = 2131427378;
    public static final int id_dialog_title = 2131427372;
    public static final int imageView1 = 2131427383;
    public static final int imageView2 = 2131427387;
    public static final int img = 2131427466;
    public static final int infoLayout = 2131427347;
    public static final int info_path_key = 2131427424;
    public static final int info_path_value = 2131427425;
    public static final int info_size_key = 2131427418;
    public static final int info_size_value = 2131427419;
    public static final int info_time_key = 2131427422;
    public static final int info_time_value = 2131427423;
    public static final int info_type_key = 2131427416;
    public static final int info_type_value = 2131427417;
    public static final int info_wh_key = 2131427420;
    public static final int info_wh_value = 2131427421;
    public static final int interestMark = 2131427496;
    public static final int interest_list = 2131427635;
    public static final int interest_msgLayout = 2131427634;
    public static final int isDownloadedImg = 2131427497;
    public static final int italic = 2131427336;
    public static final int item = 2131427574;
    public static final int itemLayout = 2131427517;
    public static final int itemRoot = 2131427614;
    public static final int keyboardBackspace = 2131427687;
    public static final int keyboard_view = 2131427686;
    public static final int launcherChooserButton = 2131427609;
    public static final int launcherlist = 2131427613;
    public static final int launcher_dot = 2131427612;
    public static final int launcher_img = 2131427610;
    public static final int launcher_text = 2131427611;
    public static final int layout = 2131427434;
    /**
     * left is 2131427328 = 0x7f0b0000, entry 0, the lowest value in this class. Every other id
     * here is this base plus its entry number.
     */
    public static final int left = 2131427328;
    public static final int light = 2131427699;
    public static final int line = 2131427356;
    public static final int line2 = 2131427440;
    public static final int linearlayout1 = 2131427382;
    public static final int linearlayout2 = 2131427386;
    public static final int list = 2131427633;
    public static final int listView = 2131427487;
    public static final int list_time = 2131427645;
    public static final int liveLayout = 2131427530;
    public static final int liveLine = 2131427532;
    public static final int liveOption = 2131427602;
    public static final int liveText = 2131427531;
    public static final int loading = 2131427467;
    public static final int loadingBar = 2131427457;
    public static final int loadingLayout = 2131427486;
    public static final int localBtn = 2131427428;
    public static final int localLayout = 2131427470;
    public static final int localRoot = 2131427501;
    public static final int lockerDescrible = 2131427543;
    public static final int lockerImg = 2131427473;
    public static final int lockerLayout = 2131427471;
    public static final int lockerTv = 2131427472;
    public static final int locker_arrows = 2131427588;
    public static final int lock_digit = 2131427522;
    public static final int lock_digit_title = 2131427523;
    public static final int lock_pattern = 2131427525;
    public static final int lock_pattern_title = 2131427526;
    public static final int logo = 2131427345;
    public static final int logoLayout = 2131427343;
    public static final int main_pager = 2131427587;
    public static final int margin = 2131427330;
    public static final int menu = 2131427485;
    public static final int menu_applied = 2131427734;
    public static final int menu_apply = 2131427735;
    public static final int menu_continue = 2131427736;
    public static final int menu_delete = 2131427738;
    public static final int menu_download = 2131427737;
    /**
     * menu_stop is 2131427739 = 0x7f0b019b, entry 411, the highest value in this class. Every view
     * id here therefore lies between 0x7f0b0000 and 0x7f0b019b.
     */
    public static final int menu_stop = 2131427739;
    public static final int mode_digitLayout = 2131427569;
    public static final int mode_patternLayout = 2131427568;
    public static final int mode_safeQuestionLayout = 2131427570;
    public static final int mode_slideLayout = 2131427567;
    public static final int monospace = 2131427339;
    public static final int moreImg = 2131427519;
    public static final int moreLayout = 2131427518;
    public static final int morePhotoBtn = 2131427475;
    public static final int morePhotoLayout = 2131427474;
    public static final int moreText = 2131427520;
    public static final int moreTv = 2131427541;
    public static final int my_androideskloading = 2131427388;
    public static final int my_app = 2131427577;
    /**
     * nameText (entry 170) sits before nameTV (entry 131). Similar names again map to unrelated
     * numbers, so a lookup only works with the exact field.
     */
    public static final int nameText = 2131427498;
    public static final int nameTV = 2131427459;
    public static final int name_content = 2131427649;
    public static final int net = 2131427695;
    public static final int newCount = 2131427427;
    public static final int normal = 2131427334;
    public static final int nosetBtn = 2131427538;
    public static final int notPreviewLayout = 2131427446;
    public static final int notificationDescrible = 2131427557;
    public static final int notificationLayout = 2131427556;
    public static final int notification_item = 2131427643;
    public static final int notification_scroll = 2131427642;
    public static final int okBtn = 2131427539;
    public static final int oneKeyDescrible = 2131427560;
    public static final int oneKeyImg = 2131427559;
    public static final int oneKeyLayout = 2131427558;
    public static final int otherGrid = 2131427579;
    public static final int pager = 2131427429;
    public static final int pagingLayout = 2131427502;
    public static final int passlock_panel = 2131427592;
    public static final int patternCancelTV = 2131427659;
    public static final int patternLayout = 2131427524;
    public static final int patternTitleTv = 2131427658;
    public static final int pattern_unlocker = 2131427660;
    public static final int pattern_unlocker_root = 2131427657;
    public static final int pauseImg = 2131427514;
    public static final int pauseLayout = 2131427448;
    public static final int pauseTextView = 2131427449;
    public static final int promptLayout = 2131427662;
    public static final int questionLayout = 2131427435;
    public static final int questionText = 2131427436;
    public static final int questionTv = 2131427533;
    public static final int rankImg = 2131427461;
    public static final int rankTV = 2131427462;
    public static final int removeDLockDescrible = 2131427555;
    public static final int removeDLockLayout = 2131427554;
    public static final int reply_example = 2131427720;
    public static final int resetBtn = 2131427442;
    public static final int right = 2131427329;
    public static final int root = 2131427491;
    public static final int row1 = 2131427693;
    public static final int row2 = 2131427698;
    public static final int safeQuestionDescrible = 2131427572;
    public static final int safeQuestionText = 2131427571;
    public static final int sans = 2131427337;
    public static final int secondDragGrid = 2131427671;
    public static final int secondLineGrid = 2131427670;
    public static final int selected = 2131427361;
    public static final int selected_view = 2131427340;
    public static final int serif = 2131427338;
    public static final int setAutoRunBtn = 2131427365;
    /**
     * The name setting also exists in R$layout with 2130903086 = 0x7f03002e. This view id is
     * 2131427702 = 0x7f0b0176 (entry 374). The shared name does not make the two values
     * interchangeable.
     */
    public static final int setting = 2131427702;
    public static final int settingBtn = 2131427477;
    public static final int settingHomeButtonStep1 = 2131427606;
    public static final int settingHomeButtonStep2 = 2131427607;
    public static final int settingHomeLauncherLayout = 2131427608;
    public static final int settingHomeStepTitle = 2131427605;
    public static final int settingLayout = 2131427476;
    public static final int sfPreview = 2131427593;
    public static final int share_dialog_layout = 2131427407;
    public static final int share_to_baidu = 2131427412;
    public static final int share_to_qzone = 2131427573;
    public static final int share_to_sina = 2131427411;
    public static final int share_to_wx_others = 2131427408;
    public static final int share_to_wx_session = 2131427409;
    public static final int share_to_wx_timeline = 2131427410;
    public static final int shortcutImg = 2131427590;
    public static final int shortcutView = 2131427591;
    public static final int sizeTV = 2131427463;
    /**
     * sl_app_dialog also exists as a layout, 2130903094 = 0x7f030036. This view id is 2131427594 =
     * 0x7f0b010a (entry 266), a separate key of a different type.
     */
    public static final int sl_app_dialog = 2131427594;
    public static final int sl_app_dialog_custom = 2131427596;
    public static final int sl_app_dialog_title = 2131427595;
    public static final int sl_root = 2131427581;
    public static final int sl_set_btn = 2131427672;
    /**
     * slidingmenumain is declared before slide_layout and slide_view even though its value is
     * larger: entry 376 against 258 and 257. Its layout namesake in R$layout is 2130903124 =
     * 0x7f030054.
     */
    public static final int slidingmenumain = 2131427704;
    public static final int slide_layout = 2131427586;
    public static final int slide_view = 2131427585;
    public static final int sms_content = 2131427651;
    public static final int sms_icon = 2131427648;
    public static final int sms_item = 2131427647;
    public static final int sms_name = 2131427650;
    public static final int sms_scroll = 2131427646;
    public static final int sms_time = 2131427652;
    public static final int sourceLayout = 2131427600;
    public static final int startImg = 2131427490;
    public static final int startLayout = 2131427489;
    public static final int staticLayout = 2131427527;
    public static final int staticLine = 2131427529;
    public static final int staticOption = 2131427601;
    public static final int staticText = 2131427528;
    public static final int surface = 2131427621;
    public static final int tempIcon = 2131427629;
    public static final int tempStatus = 2131427630;
    public static final int text = 2131427430;
    public static final int textPW = 2131427663;
    public static final int textView1 = 2131427385;
    public static final int textView2 = 2131427390;
    public static final int thumbImg = 2131427495;
    public static final int time = 2131427625;
    public static final int timeDateLayout = 2131427624;
    public static final int tip = 2131427667;
    public static final int tipDot = 2131427478;
    public static final int tipLayout = 2131427666;
    public static final int tipText = 2131427534;
    public static final int tip_left = 2131427653;
    public static final int tip_right = 2131427654;
    public static final int title = 2131427344;
    public static final int titleLayout = 2131427677;
    public static final int titleText = 2131427351;
    public static final int titleprogressIcon = 2131427384;
    public static final int toolBar1 = 2131427504;
    public static final int toolBarLayout = 2131427503;
    public static final int toolImg = 2131427673;
    public static final int toolPanel = 2131427664;
    public static final int toolText = 2131427674;
    public static final int tool_arrow = 2131427703;
    public static final int tool_content = 2131427692;
    public static final int tool_panel = 2131427691;
    public static final int tool_root = 2131427690;
    public static final int top = 2131427354;
    public static final int topBar = 2131427341;
    public static final int topLayout = 2131427540;
    /**
     * This run of ids spans 2131427705 to 2131427733, entries 377 to 405. Because every field is a
     * compile-time constant, a changed number here must be matched by rebuilding everything that
     * reads it.
     */
    public static final int umeng_common_icon_view = 2131427705;
    public static final int umeng_common_notification = 2131427709;
    public static final int umeng_common_notification_controller = 2131427706;
    public static final int umeng_common_progress_bar = 2131427712;
    public static final int umeng_common_progress_text = 2131427711;
    public static final int umeng_common_rich_notification_cancel = 2131427708;
    public static final int umeng_common_rich_notification_continue = 2131427707;
    public static final int umeng_common_title = 2131427710;
    public static final int umeng_fb_back = 2131427714;
    public static final int umeng_fb_conversation_contact_entry = 2131427716;
    public static final int umeng_fb_conversation_header = 2131427713;
    public static final int umeng_fb_conversation_list_wrapper = 2131427719;
    public static final int umeng_fb_line = 2131427715;
    public static final int umeng_fb_list_reply_header = 2131427725;
    public static final int umeng_fb_reply_content = 2131427724;
    public static final int umeng_fb_reply_content_wrapper = 2131427722;
    public static final int umeng_fb_reply_date = 2131427726;
    public static final int umeng_fb_reply_list = 2131427721;
    public static final int umeng_fb_send = 2131427723;
    public static final int umeng_update_content = 2131427729;
    public static final int umeng_update_id_cancel = 2131427732;
    public static final int umeng_update_id_check = 2131427730;
    public static final int umeng_update_id_close = 2131427728;
    public static final int umeng_update_id_ignore = 2131427733;
    public static final int umeng_update_id_ok = 2131427731;
    public static final int umeng_update_wifi_indicator = 2131427727;
    public static final int unAllBtn2 = 2131427510;
    public static final int undo = 2131427431;
    public static final int unlockModeDescrible = 2131427545;
    public static final int unlockModeLayout = 2131427544;
    public static final int unlockSoundDescrible = 2131427566;
    public static final int unlockSoundImg = 2131427565;
    public static final int unlockSoundLayout = 2131427564;
    public static final int unlocker = 2131427675;
    public static final int unlockerPanel = 2131427656;
    /**
     * unlocker_root (entry 327) and unlockerPanel above it (entry 328) are adjacent by value but
     * unrelated by rule. Position in the numbering carries no meaning.
     */
    public static final int unlocker_root = 2131427655;
    public static final int vPager = 2131427493;
    public static final int vPagerLayout = 2131427492;
    public static final int version = 2131427346;
    public static final int vertical = 2131427333;
    public static final int vibrateDescrible = 2131427563;
    public static final int vibrateImg = 2131427562;
    public static final int vibrateLayout = 2131427561;
    public static final int videoFrameLayout = 2131427455;
    public static final int videoImg = 2131427456;
    public static final int videoPauseImg = 2131427458;
    public static final int week = 2131427627;
    public static final int widgetListView = 2131427618;
    public static final int widget_icon = 2131427619;
    public static final int widget_name = 2131427620;
    public static final int wifi = 2131427694;
}
