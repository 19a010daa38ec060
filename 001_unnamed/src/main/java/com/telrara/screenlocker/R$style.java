package com.telrara.screenlocker;

/**
 * This class uses the same 0xPPTTEEEE scheme with type 0x0D. Values are inlined into callers at
 * compile time and must match the packaged resources, so change them only by regenerating the
 * whole class.
 */
public final class R$style {

    public static final int ArrowImageView = 2131558461;

    public static final int BoxItem = 2131558456;

    public static final int BoxItem_Height50 = 2131558457;

    public static final int CustomDialog = 2131558424;

    public static final int CustomDialogCancel = 2131558449;

    /**
     * Field order is not entry order here either. CustomDialogCancel is entry 49,
     * CustomDialogCancel_Progress is 50 and this field is 51, although it is listed before
     * _Progress.
     */
    public static final int CustomDialogCancel_Loading = 2131558451;

    public static final int CustomDialogCancel_Progress = 2131558450;

    public static final int CustomDialogContent = 2131558426;

    public static final int CustomDialogContentButton = 2131558433;

    public static final int CustomDialogContentButton_Left = 2131558434;

    public static final int CustomDialogContentButton_Mid = 2131558435;

    public static final int CustomDialogContentButton_Right = 2131558436;

    public static final int CustomDialogContentWH = 2131558427;

    public static final int CustomDialogContentWH_ButtonParent = 2131558432;

    public static final int CustomDialogContentWH_CustomDialogMessage = 2131558430;

    public static final int CustomDialogContentWH_List = 2131558431;

    public static final int CustomDialogContentWH_Orientation = 2131558428;

    public static final int CustomDialogContentWH_Orientation_Title = 2131558429;

    public static final int CustomDialogLinear = 2131558437;

    public static final int CustomDialogLinear_List = 2131558439;

    public static final int CustomDialogLinear_Loading = 2131558440;

    public static final int CustomDialogLinear_Progress = 2131558438;

    public static final int CustomDialogLinear_Share = 2131558441;

    public static final int CustomDialogLinear_ShareContent = 2131558442;

    public static final int CustomDialogLinear_ShareContent_Others = 2131558443;

    public static final int CustomDialogTitleText = 2131558425;

    public static final int CustomDialogVerticalButton = 2131558445;

    public static final int CustomDialogVerticalButton_Down = 2131558448;

    public static final int CustomDialogVerticalButton_Mid = 2131558447;

    public static final int CustomDialogVerticalButton_Up = 2131558446;

    public static final int CustomSwitchStyle = 2131558401;

    public static final int CustomSwitchTextAppearance = 2131558402;

    public static final int CustomTextView = 2131558423;

    public static final int CustomTextView_SingleLine = 2131558444;

    public static final int CustomTextView_WeightAndWidth = 2131558452;

    public static final int DetailDialogKey = 2131558454;

    public static final int DetailDialogLinear = 2131558453;

    public static final int DetailDialogValue = 2131558455;

    public static final int MenuTextStyle = 2131558464;

    public static final int ShareIcon = 2131558458;

    public static final int SpaceLinear = 2131558460;

    /**
     * 2131558400 is 0x7F0D0000, entry 0, the lowest style ID.
     */
    public static final int SwitchText = 2131558400;

    public static final int box_bottom = 2131558407;

    public static final int box_linearlayout = 2131558406;

    public static final int box_text = 2131558408;

    public static final int elv_fade_animation = 2131558462;

    public static final int loading = 2131558459;

    public static final int meizuTheme = 2131558463;

    /**
     * 2131558465 is 0x7F0D0041, entry 65, the highest style ID; meizuTheme, just above, is entry
     * 63.
     */
    public static final int normalTheme = 2131558465;

    public static final int setting_item_layout = 2131558403;

    public static final int setting_item_tip = 2131558405;

    public static final int setting_text = 2131558404;

    public static final int setting_unlock_number_input = 2131558420;

    public static final int setting_unlock_number_keyboard = 2131558421;

    public static final int shadow_text = 2131558419;

    public static final int shape_line = 2131558415;

    public static final int share_arrow = 2131558410;

    public static final int share_icon = 2131558409;

    public static final int share_line = 2131558411;

    public static final int slide_menu_img = 2131558418;

    public static final int slide_menu_item_layout_one = 2131558416;

    public static final int slide_menu_item_layout_two = 2131558417;

    public static final int theme_half_transparent = 2131558422;

    public static final int top_bar_back = 2131558413;

    public static final int top_bar_layout = 2131558412;

    public static final int top_bar_title = 2131558414;

}
