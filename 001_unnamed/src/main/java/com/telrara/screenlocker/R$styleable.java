package com.telrara.screenlocker;

/**
 * Attribute index constants and the attribute id arrays they index into. Each NAME_attr constant
 * is a position in the array NAME, so a value read from a TypedArray obtained with that array is
 * fetched at that index. Changing the order or length of an array shifts the meaning of every
 * matching constant.
 */
public final class R$styleable
{
    /**
     * Indices 0 to 7 into CustomSwitchTextAppearanceAttrib, which holds exactly 8 ids.
     */
    public static final int CustomSwitchTextAppearanceAttrib_textColor = 0;
    public static final int CustomSwitchTextAppearanceAttrib_textSize = 1;
    public static final int CustomSwitchTextAppearanceAttrib_textStyle = 2;
    public static final int CustomSwitchTextAppearanceAttrib_typeface = 3;
    public static final int CustomSwitchTextAppearanceAttrib_textColorHighlight = 4;
    public static final int CustomSwitchTextAppearanceAttrib_textColorHint = 5;
    public static final int CustomSwitchTextAppearanceAttrib_textColorLink = 6;
    public static final int CustomSwitchTextAppearanceAttrib_textAllCaps = 7;
    /**
     * Indices 0 to 18 into CustomSwitch, which holds 19 ids. backgroundMask at 18 is the last
     * entry.
     */
    public static final int CustomSwitch_thumb = 0;
    public static final int CustomSwitch_track = 1;
    public static final int CustomSwitch_textOn = 2;
    public static final int CustomSwitch_textOff = 3;
    public static final int CustomSwitch_drawableOn = 4;
    public static final int CustomSwitch_drawableOff = 5;
    public static final int CustomSwitch_pushStyle = 6;
    public static final int CustomSwitch_textOnThumb = 7;
    public static final int CustomSwitch_thumbExtraMovement = 8;
    public static final int CustomSwitch_thumbTextPadding = 9;
    public static final int CustomSwitch_trackTextPadding = 10;
    public static final int CustomSwitch_switchTextAppearanceAttrib = 11;
    public static final int CustomSwitch_switchMinWidth = 12;
    public static final int CustomSwitch_switchMinHeight = 13;
    public static final int CustomSwitch_switchPadding = 14;
    public static final int CustomSwitch_myorientation = 15;
    public static final int CustomSwitch_leftBackground = 16;
    public static final int CustomSwitch_rightBackground = 17;
    public static final int CustomSwitch_backgroundMask = 18;
    /**
     * FlowLayout_LayoutParams and FlowLayout are separate two-entry arrays, so each set of indices
     * starts again at 0.
     */
    public static final int FlowLayout_LayoutParams_layout_breakLine = 0;
    public static final int FlowLayout_LayoutParams_layout_horizontalSpacing = 1;
    public static final int FlowLayout_horizontalSpacing = 0;
    public static final int FlowLayout_verticalSpacing = 1;
    /**
     * Indices 0 to 13 into SlidingMenu, which holds 14 ids.
     */
    public static final int SlidingMenu_mode = 0;
    public static final int SlidingMenu_viewAbove = 1;
    public static final int SlidingMenu_viewBehind = 2;
    public static final int SlidingMenu_behindOffset = 3;
    public static final int SlidingMenu_behindWidth = 4;
    public static final int SlidingMenu_behindScrollScale = 5;
    public static final int SlidingMenu_touchModeAbove = 6;
    public static final int SlidingMenu_touchModeBehind = 7;
    public static final int SlidingMenu_shadowDrawable = 8;
    public static final int SlidingMenu_shadowWidth = 9;
    public static final int SlidingMenu_fadeEnabled = 10;
    public static final int SlidingMenu_fadeDegree = 11;
    public static final int SlidingMenu_selectorEnabled = 12;
    public static final int SlidingMenu_selectorDrawable = 13;
    /**
     * Indices 0 to 14 into SlUnlocker, which holds 15 ids. Index 0 is the android_gravity entry,
     * the only one outside the run of consecutive ids.
     */
    public static final int SlUnlocker_android_gravity = 0;
    public static final int SlUnlocker_targetDrawables = 1;
    public static final int SlUnlocker_targetDescriptions = 2;
    public static final int SlUnlocker_directionDescriptions = 3;
    public static final int SlUnlocker_handleDrawable = 4;
    public static final int SlUnlocker_targetDeltaAngle = 5;
    public static final int SlUnlocker_horizontalOffset = 6;
    public static final int SlUnlocker_verticalOffset = 7;
    public static final int SlUnlocker_innerRadius = 8;
    public static final int SlUnlocker_outerRadius = 9;
    public static final int SlUnlocker_dotRadius = 10;
    public static final int SlUnlocker_dotCount = 11;
    public static final int SlUnlocker_vibrationDuration = 12;
    public static final int SlUnlocker_snapMargin = 13;
    public static final int SlUnlocker_alwaysTrackFinger = 14;
    /**
     * Indices 0 to 44 into scrollbar, which holds 45 ids, all named with the android_ prefix.
     */
    public static final int scrollbar_android_scrollbarSize = 0;
    public static final int scrollbar_android_scrollbarThumbHorizontal = 1;
    public static final int scrollbar_android_scrollbarThumbVertical = 2;
    public static final int scrollbar_android_scrollbarTrackHorizontal = 3;
    public static final int scrollbar_android_scrollbarTrackVertical = 4;
    public static final int scrollbar_android_scrollbarAlwaysDrawHorizontalTrack = 5;
    public static final int scrollbar_android_scrollbarAlwaysDrawVerticalTrack = 6;
    public static final int scrollbar_android_scrollbarStyle = 7;
    public static final int scrollbar_android_id = 8;
    public static final int scrollbar_android_tag = 9;
    public static final int scrollbar_android_scrollX = 10;
    public static final int scrollbar_android_scrollY = 11;
    public static final int scrollbar_android_background = 12;
    public static final int scrollbar_android_padding = 13;
    public static final int scrollbar_android_paddingLeft = 14;
    public static final int scrollbar_android_paddingTop = 15;
    public static final int scrollbar_android_paddingRight = 16;
    public static final int scrollbar_android_paddingBottom = 17;
    public static final int scrollbar_android_focusable = 18;
    public static final int scrollbar_android_focusableInTouchMode = 19;
    public static final int scrollbar_android_visibility = 20;
    public static final int scrollbar_android_fitsSystemWindows = 21;
    public static final int scrollbar_android_scrollbars = 22;
    public static final int scrollbar_android_fadingEdge = 23;
    public static final int scrollbar_android_fadingEdgeLength = 24;
    public static final int scrollbar_android_nextFocusLeft = 25;
    public static final int scrollbar_android_nextFocusRight = 26;
    public static final int scrollbar_android_nextFocusUp = 27;
    public static final int scrollbar_android_nextFocusDown = 28;
    public static final int scrollbar_android_clickable = 29;
    public static final int scrollbar_android_longClickable = 30;
    public static final int scrollbar_android_saveEnabled = 31;
    public static final int scrollbar_android_drawingCacheQuality = 32;
    public static final int scrollbar_android_duplicateParentState = 33;
    public static final int scrollbar_android_minWidth = 34;
    public static final int scrollbar_android_minHeight = 35;
    public static final int scrollbar_android_soundEffectsEnabled = 36;
    public static final int scrollbar_android_keepScreenOn = 37;
    public static final int scrollbar_android_isScrollContainer = 38;
    public static final int scrollbar_android_hapticFeedbackEnabled = 39;
    public static final int scrollbar_android_onClick = 40;
    public static final int scrollbar_android_contentDescription = 41;
    public static final int scrollbar_android_scrollbarFadeDuration = 42;
    public static final int scrollbar_android_scrollbarDefaultDelayBeforeFade = 43;
    public static final int scrollbar_android_fadeScrollbars = 44;
    /**
     * The ids in every array are in ascending order, as obtainStyledAttributes expects. Keep that
     * order when adding an id, and renumber the index constants that come after it.
     */
    public static final int[] CustomSwitch = {
        2130772000, 2130772001, 2130772002, 2130772003, 2130772004, 2130772005, 2130772006, 2130772007, 2130772008, 2130772009, 
        2130772010, 2130772011, 2130772012, 2130772013, 2130772014, 2130772015, 2130772016, 2130772017, 2130772018
    };
    public static final int[] CustomSwitchTextAppearanceAttrib = {
        2130772019, 2130772020, 2130772021, 2130772022, 2130772023, 2130772024, 2130772025, 2130772026
    };
    public static final int[] FlowLayout_LayoutParams = {
        2130771968, 2130771969
    };
    public static final int[] FlowLayout = {
        2130771970, 2130771971
    };
    /**
     * The first id is smaller than all the others, so ascending order puts it at index 0.
     */
    public static final int[] SlUnlocker = {
        16842927, 2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991, 2130771992, 2130771993, 2130771994, 
        2130771995, 2130771996, 2130771997, 2130771998, 2130771999
    };
    public static final int[] SlidingMenu = {
        2130771972, 2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979, 2130771980, 2130771981, 
        2130771982, 2130771983, 2130771984, 2130771985
    };
    /**
     * There are ten ids per row, so rows 1 to 4 hold indices 0 to 39 and the last row holds 40 to
     * 44.
     */
    public static final int[] scrollbar = {
        16842851, 16842852, 16842853, 16842854, 16842855, 16842856, 16842857, 16842879, 16842960, 16842961, 
        16842962, 16842963, 16842964, 16842965, 16842966, 16842967, 16842968, 16842969, 16842970, 16842971, 
        16842972, 16842973, 16842974, 16842975, 16842976, 16842977, 16842978, 16842979, 16842980, 16842981, 
        16842982, 16842983, 16842984, 16842985, 16843071, 16843072, 16843285, 16843286, 16843342, 16843358, 
        16843375, 16843379, 16843432, 16843433, 16843434
    };

}
