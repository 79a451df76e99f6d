/*
 * Lists integer IDs for the custom XML attributes declared for the package's views and
 * preferences, covering ticks, paddings, indicator colours, page-indicator styles and preference
 * keys and values. The values are compile-time constants in the 0x7F01 range, with entry indices 0
 * to 72 and no gaps across the seventy-three fields, so each name maps to exactly one ID.
 */
package com.aviary.android.feather;

public final class R$attr
{
    /**
     * Field order is alphabetical but entry numbers are not: animationDuration is 2130771995,
     * which is 0x7F01001B, entry 27, while ticks further down is entry 0 and fadeLength is the
     * highest at 72.
     */
    public static final int animationDuration = 2130771995;
    public static final int bigIndicatorColor = 2130771973;
    public static final int bigTicks = 2130771971;
    public static final int bottomPadding = 2130771989;
    public static final int buttonIcon = 2130771975;
    public static final int buttonText = 2130771976;
    public static final int cells = 2130771992;
    public static final int centerButton = 2130771980;
    public static final int centered = 2130772017;
    public static final int checked = 2130771977;
    public static final int checkedButton = 2130771978;
    public static final int clipPadding = 2130772028;
    public static final int closedHandle = 2130771999;
    public static final int defaultScreen = 2130771984;
    public static final int defaultValue = 2130772006;
    public static final int endPadding = 2130771987;
    /**
     * entryValues is entry 39 and sits just before entries at 40, next to title at 36, key at 37
     * and defaultValue at 38, so the preference-style attributes form one consecutive block of
     * IDs.
     */
    public static final int entries = 2130772008;
    public static final int entryValues = 2130772007;
    public static final int fadeDelay = 2130772039;
    public static final int fadeLength = 2130772040;
    public static final int fades = 2130772038;
    public static final int fillColor = 2130772021;
    public static final int firstButton = 2130771979;
    public static final int fontname = 2130771982;
    public static final int footerColor = 2130772029;
    public static final int footerIndicatorHeight = 2130772032;
    public static final int footerIndicatorStyle = 2130772031;
    public static final int footerIndicatorUnderlinePadding = 2130772033;
    public static final int footerLineHeight = 2130772030;
    public static final int footerPadding = 2130772034;
    public static final int gapWidth = 2130772027;
    public static final int horizontalPadding = 2130771990;
    public static final int icons = 2130772009;
    public static final int indicatorId = 2130771983;
    public static final int key = 2130772005;
    public static final int largeIcons = 2130772011;
    public static final int lastButton = 2130771981;
    public static final int lineWidth = 2130772026;
    public static final int linearFlying = 2130771997;
    public static final int modes = 2130772010;
    public static final int numRotations = 2130771969;
    public static final int openedHandle = 2130771998;
    public static final int orientation = 2130771994;
    public static final int overscroll = 2130771985;
    public static final int pageColor = 2130772022;
    public static final int position = 2130771996;
    public static final int radius = 2130772023;
    public static final int rows = 2130771993;
    public static final int selectedBold = 2130772035;
    public static final int selectedColor = 2130772018;
    public static final int smallIndicatorColor = 2130771974;
    public static final int smallTicks = 2130771970;
    public static final int snap = 2130772024;
    public static final int startPadding = 2130771986;
    public static final int strokeColor = 2130772025;
    public static final int strokeWidth = 2130772019;
    public static final int theTopPadding = 2130772037;
    /**
     * Entries 0 to 6 are ticks, numRotations, smallTicks, bigTicks, valueIndicatorColor,
     * bigIndicatorColor and smallIndicatorColor, so IDs of related attributes sit next to each
     * other even though their fields are scattered alphabetically.
     */
    public static final int ticks = 2130771968;
    public static final int title = 2130772004;
    public static final int titlePadding = 2130772036;
    public static final int topPadding = 2130771988;
    public static final int transitionDrawable = 2130772000;
    public static final int transitionDrawableLength = 2130772001;
    public static final int transitionTextColorDown = 2130772003;
    public static final int transitionTextColorUp = 2130772002;
    public static final int unselectedColor = 2130772020;
    public static final int valueIndicatorColor = 2130771972;
    public static final int verticalPadding = 2130771991;
    /**
     * The five vpi style attributes hold entries 44 to 48, with the title indicator style at 46
     * ahead of the tab style at 47, the reverse of their listing here.
     */
    public static final int vpiCirclePageIndicatorStyle = 2130772012;
    public static final int vpiLinePageIndicatorStyle = 2130772013;
    public static final int vpiTabPageIndicatorStyle = 2130772015;
    public static final int vpiTitlePageIndicatorStyle = 2130772014;
    public static final int vpiUnderlinePageIndicatorStyle = 2130772016;
}
