/*
 * Pairs int arrays with index constants. Each array lists attribute identifiers, some taken from
 * the platform's android.R.attr, and each ArrayName_attr constant is the zero-based position of
 * one identifier in ArrayName, e.g. CellLayout[CellLayout_rows] is 2130771993. Index constants
 * with an android_ prefix point at a platform attribute. Several app identifiers appear in more
 * than one array, so the same identifier can sit at different positions.
 */
package info.obreren.yycamera;

/**
 * Final, with only static members; the arrays are objects reached by field name.
 */
public final class Styleable {
    /**
     * A one-element array, so CameraPreference_title, 0, is its only valid index.
     */
    public static final int[] CameraPreference = {2130772004};
    public static final int CameraPreference_title = 0;
    /**
     * Eight identifiers in rising order; the index constants below are listed by name, not
     * position, so rows is 7 and startPadding is 0.
     */
    public static final int[] CellLayout = {2130771986, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991,
            2130771992, 2130771993};
    public static final int CellLayout_bottomPadding = 3;
    public static final int CellLayout_cells = 6;
    public static final int CellLayout_endPadding = 1;
    public static final int CellLayout_horizontalPadding = 4;
    public static final int CellLayout_rows = 7;
    public static final int CellLayout_startPadding = 0;
    public static final int CellLayout_topPadding = 2;
    public static final int CellLayout_verticalPadding = 5;
    /**
     * The platform's android.R.attr.orientation comes first, ahead of the app identifiers, giving
     * CirclePageIndicator_android_orientation index 0.
     */
    public static final int[] CirclePageIndicator = {android.R.attr.orientation, 2130772017, 2130772019,
            2130772021, 2130772022, 2130772023, 2130772024, 2130772025};
    public static final int CirclePageIndicator_android_orientation = 0;
    public static final int CirclePageIndicator_centered = 1;
    /**
     * fillColor is 3 and pageColor is 4, so index 2 belongs to strokeWidth; each index from 0 to 7
     * is named once.
     */
    public static final int CirclePageIndicator_fillColor = 3;
    public static final int CirclePageIndicator_pageColor = 4;
    public static final int CirclePageIndicator_radius = 5;
    public static final int CirclePageIndicator_snap = 6;
    public static final int CirclePageIndicator_strokeColor = 7;
    public static final int CirclePageIndicator_strokeWidth = 2;
    /**
     * 2130772009 opens both IconIndicator and IconListPreference, so icons is index 0 in each
     * while the second slot differs, modes versus largeIcons.
     */
    public static final int[] IconIndicator = {2130772009, 2130772010};
    public static final int IconIndicator_icons = 0;
    public static final int IconIndicator_modes = 1;
    public static final int[] IconListPreference = {2130772009, 2130772011};
    public static final int IconListPreference_icons = 0;
    public static final int IconListPreference_largeIcons = 1;
    public static final int[] ImageButtonRadioGroup = {2130771978, 2130771979, 2130771980, 2130771981, 2130771994};
    public static final int ImageButtonRadioGroup_centerButton = 2;
    public static final int ImageButtonRadioGroup_checkedButton = 0;
    public static final int ImageButtonRadioGroup_firstButton = 1;
    public static final int ImageButtonRadioGroup_lastButton = 3;
    public static final int ImageButtonRadioGroup_orientation = 4;
    public static final int[] ImageRadioButton = {2130771975, 2130771976, 2130771977};
    public static final int ImageRadioButton_buttonIcon = 0;
    public static final int ImageRadioButton_buttonText = 1;
    public static final int ImageRadioButton_checked = 2;
    /**
     * 2130772017 is index 0 here but index 1 in CirclePageIndicator, matching the two centered
     * constants; 2130772019 is index 2 in both, named strokeWidth.
     */
    public static final int[] LinePageIndicator = {2130772017, 2130772018, 2130772019, 2130772020, 2130772026,
            2130772027};
    public static final int LinePageIndicator_centered = 0;
    public static final int LinePageIndicator_gapWidth = 5;
    public static final int LinePageIndicator_lineWidth = 4;
    public static final int LinePageIndicator_selectedColor = 1;
    public static final int LinePageIndicator_strokeWidth = 2;
    public static final int LinePageIndicator_unselectedColor = 3;
    public static final int[] ListPreference = {2130772005, 2130772006, 2130772007, 2130772008};
    public static final int ListPreference_defaultValue = 1;
    public static final int ListPreference_entries = 3;
    public static final int ListPreference_entryValues = 2;
    public static final int ListPreference_key = 0;
    public static final int[] Panel = {2130771995, 2130771996, 2130771997, 2130771998, 2130771999};
    public static final int Panel_animationDuration = 0;
    public static final int Panel_closedHandle = 4;
    public static final int Panel_linearFlying = 2;
    public static final int Panel_openedHandle = 3;
    public static final int Panel_position = 1;
    public static final int[] SmoothButton = {2130772000, 2130772001, 2130772002, 2130772003};
    public static final int SmoothButton_transitionDrawable = 0;
    public static final int SmoothButton_transitionDrawableLength = 1;
    public static final int SmoothButton_transitionTextColorDown = 3;
    public static final int SmoothButton_transitionTextColorUp = 2;
    /**
     * Thirteen entries: two platform attributes first, so indexes 0 and 1 are textSize and
     * textColor and the app identifiers start at 2.
     */
    public static final int[] TitlePageIndicator = {android.R.attr.textSize, android.R.attr.textColor, 2130772018,
            2130772028, 2130772029, 2130772030, 2130772031, 2130772032, 2130772033, 2130772034, 2130772035,
            2130772036, 2130772037};
    public static final int TitlePageIndicator_android_textColor = 1;
    public static final int TitlePageIndicator_android_textSize = 0;
    public static final int TitlePageIndicator_clipPadding = 3;
    public static final int TitlePageIndicator_footerColor = 4;
    public static final int TitlePageIndicator_footerIndicatorHeight = 7;
    public static final int TitlePageIndicator_footerIndicatorStyle = 6;
    public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 8;
    public static final int TitlePageIndicator_footerLineHeight = 5;
    public static final int TitlePageIndicator_footerPadding = 9;
    public static final int TitlePageIndicator_selectedBold = 10;
    /**
     * Index 2 holds 2130772018, the same identifier as LinePageIndicator_selectedColor (1) and
     * UnderlinePageIndicator_selectedColor (0).
     */
    public static final int TitlePageIndicator_selectedColor = 2;
    /**
     * theTopPadding is 12, the last slot of the 13-element array.
     */
    public static final int TitlePageIndicator_theTopPadding = 12;
    public static final int TitlePageIndicator_titlePadding = 11;
    public static final int[] ToolbarView = {2130771982};
    public static final int ToolbarView_fontname = 0;
    public static final int[] UnderlinePageIndicator = {2130772018, 2130772038, 2130772039, 2130772040};
    public static final int UnderlinePageIndicator_fadeDelay = 2;
    public static final int UnderlinePageIndicator_fadeLength = 3;
    public static final int UnderlinePageIndicator_fades = 1;
    public static final int UnderlinePageIndicator_selectedColor = 0;
    public static final int[] ViewPagerIndicator = {2130772012, 2130772013, 2130772014, 2130772015, 2130772016};
    public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
    public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 1;
    public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 3;
    public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 2;
    public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 4;
    /**
     * Wheel and WheelRadio hold the lowest app identifiers, 2130771968 upward; their constants are
     * again listed by name, so Wheel_numRotations 1 precedes Wheel_ticks 0.
     */
    public static final int[] Wheel = {2130771968, 2130771969};
    public static final int Wheel_numRotations = 1;
    public static final int Wheel_ticks = 0;
    public static final int[] WheelRadio = {2130771970, 2130771971, 2130771972, 2130771973, 2130771974};
    public static final int WheelRadio_bigIndicatorColor = 3;
    public static final int WheelRadio_bigTicks = 1;
    public static final int WheelRadio_smallIndicatorColor = 4;
    public static final int WheelRadio_smallTicks = 0;
    public static final int WheelRadio_valueIndicatorColor = 2;
    public static final int[] Workspace = {2130771984, 2130771985};
    public static final int Workspace_defaultScreen = 0;
    public static final int Workspace_overscroll = 1;
    public static final int[] WorkspaceIndicator = {2130771983};
    public static final int WorkspaceIndicator_indicatorId = 0;
    /**
     * A single platform entry, so YYGallery_android_galleryItemBackground, 0, reads
     * android.R.attr.galleryItemBackground.
     */
    public static final int[] YYGallery = {android.R.attr.galleryItemBackground};
    public static final int YYGallery_android_galleryItemBackground = 0;

    /**
     * No-argument constructor with nothing to set; all data is static.
     */
    public Styleable() {
    }
}
