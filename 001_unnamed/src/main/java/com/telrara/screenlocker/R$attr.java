package com.telrara.screenlocker;

/**
 * Attribute IDs use type byte 0x01, and the low 16 bits are the entry index: 0x7F010016 is entry
 * 22.
 */
public final class R$attr {
    public static final int horizontalSpacing=0x7F010000;
    public static final int layout_breakLine=0x7F010002;
    public static final int layout_horizontalSpacing=0x7F010003;
    /**
     * Declared out of numeric order. Only each value matters, so fields may be reordered, but
     * every ID must stay unique within this type.
     */
    public static final int targetDeltaAngle=0x7F010016;
    public static final int verticalSpacing=0x7F010001;
    public static final int mode=0x7F010004;
    public static final int viewAbove=0x7F010005;
    public static final int viewBehind=0x7F010006;
    public static final int behindOffset=0x7F010007;
    public static final int behindWidth=0x7F010008;
    public static final int behindScrollScale=0x7F010009;
    public static final int touchModeAbove=0x7F01000A;
    public static final int touchModeBehind=0x7F01000B;
    public static final int shadowDrawable=0x7F01000C;
    public static final int shadowWidth=0x7F01000D;
    public static final int fadeEnabled=0x7F01000E;
    public static final int fadeDegree=0x7F01000F;
    public static final int selectorEnabled=0x7F010010;
    public static final int selectorDrawable=0x7F010011;
    public static final int targetDrawables=0x7F010012;
    public static final int targetDescriptions=0x7F010013;
    public static final int directionDescriptions=0x7F010014;
    public static final int handleDrawable=0x7F010015;
    public static final int horizontalOffset=0x7F010017;
    public static final int verticalOffset=0x7F010018;
    public static final int innerRadius=0x7F010019;
    public static final int outerRadius=0x7F01001A;
    public static final int dotRadius=0x7F01001B;
    public static final int dotCount=0x7F01001C;
    public static final int vibrationDuration=0x7F01001D;
    public static final int snapMargin=0x7F01001E;
    public static final int alwaysTrackFinger=0x7F01001F;
    public static final int thumb=0x7F010020;
    public static final int track=0x7F010021;
    public static final int textOn=0x7F010022;
    public static final int textOff=0x7F010023;
    /**
     * In Java, "final static" and "static final" mean the same thing; the modifier order does not
     * change the constant.
     */
    public final static int drawableOn=0x7F010024;
    public final static int drawableOff=0x7F010025;
    public final static int pushStyle=0x7F010026;
    public static final int textOnThumb=0x7F010027;
    public static final int thumbExtraMovement=0x7F010028;
    public static final int thumbTextPadding=0x7F010029;
    public static final int trackTextPadding=0x7F01002A;
    /**
     * Indices 0x2B through 0x31 are listed out of order. Each is still taken by exactly one field,
     * with switchTextAppearanceAttrib at 0x2B and rightBackground at 0x31.
     */
    public static final int switchPadding=0x7F01002E;
    public static final int switchMinWidth=0x7F01002C;
    public static final int switchMinHeight=0x7F01002D;
    public static final int switchTextAppearanceAttrib=0x7F01002B;
    public static final int leftBackground=0x7F010030;
    public static final int rightBackground=0x7F010031;
    public static final int myorientation=0x7F01002F;
    public static final int backgroundMask=0x7F010032;
    public static final int textColor=0x7F010033;
    public static final int textSize=0x7F010034;
    public static final int textStyle=0x7F010035;

    /**
     * The text attributes continue the sequence from 0x32 up to CustomSwitchStyleAttr at 0x3B.
     */
    public static final int typeface=0x7F010036;

    public static final int textColorHighlight=0x7F010037;

    public static final int textColorHint=0x7F010038;

    public static final int textColorLink=0x7F010039;

    public static final int textAllCaps=0x7F01003A;

    public static final int CustomSwitchStyleAttr=0x7F01003B;
}
