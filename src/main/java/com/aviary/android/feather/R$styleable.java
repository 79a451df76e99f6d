/*
 * Pairs each custom view's or preference's array of attribute ids with index constants, the form
 * Android's obtainStyledAttributes takes: the array says which attributes to fetch, and each index
 * names a slot of the returned TypedArray, so X_y is the position of attribute y in array X. The
 * class has only constants and no state. Several arrays hold the same attribute id at different
 * positions, so an index is valid only with its own array.
 */
package com.aviary.android.feather;

public final class R$styleable {
	// camera
	public static final int CameraPreference_title = 0x0;
	/**
	 * One-entry array, read with CameraPreference_title at index 0 to get the attribute
	 * 0x7f010024.
	 */
	public static final int[] CameraPreference = new int[] { 0x7f010024 };

	// CellLayout
	public static final int CellLayout_startPadding = 0x00000000;
	public static final int CellLayout_endPadding = 0x00000001;
	public static final int CellLayout_topPadding = 0x00000002;
	public static final int CellLayout_bottomPadding = 0x00000003;
	public static final int CellLayout_horizontalPadding = 0x00000004;
	public static final int CellLayout_verticalPadding = 0x00000005;
	public static final int CellLayout_cells = 0x00000006;
	public static final int CellLayout_rows = 0x00000007;
	/**
	 * Eight ids for indices 0 to 7, so CellLayout_rows = 7 is the last valid slot; an added
	 * attribute needs both an id appended here and a new index 8.
	 */
	public static final int[] CellLayout = new int[] {
			0x7f010012, 0x7f010013,
			0x7f010014, 0x7f010015,
			0x7f010016, 0x7f010017,
			0x7f010018, 0x7f010019 };

	// CirclePageIndicator
	public static final int CirclePageIndicator_android_orientation = 0x00000000;
	/**
	 * Index 0 of CirclePageIndicator is 0x010100c4, which sits before the 0x7f01 ids and keeps
	 * this array's ids in ascending order.
	 */
	public static final int CirclePageIndicator_centered = 0x00000001;
	public static final int CirclePageIndicator_strokeWidth = 0x00000002;
	public static final int CirclePageIndicator_fillColor = 0x00000003;
	public static final int CirclePageIndicator_pageColor = 0x00000004;
	public static final int CirclePageIndicator_radius = 0x00000005;
	public static final int CirclePageIndicator_snap = 0x00000006;
	public static final int CirclePageIndicator_strokeColor = 0x00000007;
	/**
	 * strokeWidth at index 2 picks 0x7f010033, the same id LinePageIndicator reads at its index 2,
	 * while centered is 0x7f010031 at index 1 here but at index 0 there.
	 */
	public static final int[] CirclePageIndicator = new int[] {
			0x010100c4,
			0x7f010031,
			0x7f010033,
			0x7f010035,
			0x7f010036,
			0x7f010037,
			0x7f010038,
			0x7f010039 };

	public static final int IconIndicator_icons = 0;
	public static final int IconIndicator_modes = 1;
	/**
	 * IconIndicator and IconListPreference share 0x7f010029 at index 0 under the name icons but
	 * differ at index 1: modes reads 0x7f01002a, largeIcons 0x7f01002b.
	 */
	public static final int[] IconIndicator = new int[] {
			0x7f010029, 0x7f01002a };

	public static final int IconListPreference_icons = 0;
	public static final int IconListPreference_largeIcons = 1;
	public static final int[] IconListPreference = new int[] {
			0x7f010029, 0x7f01002b };

	public static final int ImageButtonRadioGroup_checkedButton = 0;
	public static final int ImageButtonRadioGroup_firstButton = 1;
	public static final int ImageButtonRadioGroup_centerButton = 2;
	public static final int ImageButtonRadioGroup_lastButton = 3;
	public static final int ImageButtonRadioGroup_orientation = 4;
	/**
	 * Five ids: the four button attributes 0x7f01000a to 0x7f01000d, then orientation at
	 * 0x7f01001a, read with index 4.
	 */
	public static final int[] ImageButtonRadioGroup = new int[] {
			0x7f01000a, 0x7f01000b,
			0x7f01000c, 0x7f01000d,
			0x7f01001a };

	public static final int ImageRadioButton_buttonIcon = 0;
	public static final int ImageRadioButton_buttonText = 1;
	public static final int ImageRadioButton_checked = 2;
	public static final int[] ImageRadioButton = new int[] {
			0x7f010007, 0x7f010008,
			0x7f010009 };

	// LinePageIndicator
	public static final int LinePageIndicator_centered = 0x00000000;
	/**
	 * selectedColor at index 1 maps to 0x7f010032, which TitlePageIndicator reads at index 2 and
	 * UnderlinePageIndicator at index 0: one attribute id under three positions.
	 */
	public static final int LinePageIndicator_selectedColor = 0x00000001;
	public static final int LinePageIndicator_strokeWidth = 0x00000002;
	public static final int LinePageIndicator_unselectedColor = 0x00000003;
	public static final int LinePageIndicator_lineWidth = 0x00000004;
	public static final int LinePageIndicator_gapWidth = 0x00000005;
	public static final int[] LinePageIndicator = new int[] {
			0x7f010031,
			0x7f010032,
			0x7f010033,
			0x7f010034,
			0x7f01003a,
			0x7f01003b };

	// Preference
	public static final int ListPreference_key = 0x00000000;
	public static final int ListPreference_defaultValue = 0x00000001;
	public static final int ListPreference_entryValues = 0x00000002;
	public static final int ListPreference_entries = 0x00000003;
	/**
	 * Four consecutive ids, 0x7f010025 to 0x7f010028, directly after CameraPreference's
	 * 0x7f010024.
	 */
	public static final int[] ListPreference = new int[] {
			0x7f010025, 0x7f010026, 0x7f010027,
			0x7f010028 };

	public static final int Panel_animationDuration = 0;
	public static final int Panel_position = 1;
	public static final int Panel_linearFlying = 2;
	public static final int Panel_openedHandle = 3;
	public static final int Panel_closedHandle = 4;
	/**
	 * Indices follow array order, so Panel_closedHandle = 4 reads 0x7f01001f, the fifth id.
	 */
	public static final int[] Panel = { 0x7f01001b,
			0x7f01001c, 0x7f01001d,
			0x7f01001e, 0x7f01001f };

	// SmoothButton
	public static final int SmoothButton_transitionDrawable = 0;
	public static final int SmoothButton_transitionDrawableLength = 1;
	public static final int SmoothButton_transitionTextColorUp = 2;
	public static final int SmoothButton_transitionTextColorDown = 3;
	/**
	 * Four consecutive ids, 0x7f010020 to 0x7f010023, matching indices 0 to 3.
	 */
	public static final int[] SmoothButton = {
			0x7f010020,
			0x7f010021,
			0x7f010022,
			0x7f010023 };

	// TitlePageIndicator
	public static final int TitlePageIndicator_android_textSize = 0x00000000;
	public static final int TitlePageIndicator_android_textColor = 0x00000001;
	public static final int TitlePageIndicator_selectedColor = 0x00000002;
	public static final int TitlePageIndicator_clipPadding = 0x00000003;
	public static final int TitlePageIndicator_footerColor = 0x00000004;
	public static final int TitlePageIndicator_footerLineHeight = 0x00000005;
	public static final int TitlePageIndicator_footerIndicatorStyle = 0x00000006;
	public static final int TitlePageIndicator_footerIndicatorHeight = 0x00000007;
	public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 0x00000008;
	public static final int TitlePageIndicator_footerPadding = 0x00000009;
	public static final int TitlePageIndicator_selectedBold = 0x0000000A;
	public static final int TitlePageIndicator_titlePadding = 0x0000000B;
	public static final int TitlePageIndicator_theTopPadding = 0x0000000C;
	/**
	 * Thirteen slots, 0 to 0x0C: the first two hold framework attributes through android.R.attr
	 * references rather than literal ids, the rest custom ids; for example
	 * TitlePageIndicator_theTopPadding = 12 reads 0x7f010045.
	 */
	public static final int[] TitlePageIndicator = new int[] {
			android.R.attr.textSize, android.R.attr.textColor,
			0x7f010032,
			0x7f01003c,
			0x7f01003d,
			0x7f01003e,
			0x7f01003f,
			0x7f010040,
			0x7f010041,
			0x7f010042,
			0x7f010043,
			0x7f010044,
			0x7f010045, };

	// Toolbar
	public static final int ToolbarView_fontname = 0x00000000;
	/**
	 * One-entry array, read with ToolbarView_fontname at index 0 for 0x7f01000e.
	 */
	public static final int[] ToolbarView = new int[] { 0x7f01000e, };

	// Workspace
	public static final int WorkspaceIndicator_indicatorId = 0;
	public static final int[] WorkspaceIndicator = new int[] {
			0x7f01000f, };

	public static final int Workspace_defaultScreen = 0;
	public static final int Workspace_overscroll = 1;

	/**
	 * Workspace_defaultScreen at 0 and Workspace_overscroll at 1 read 0x7f010010 and 0x7f010011,
	 * the two ids right after WorkspaceIndicator's 0x7f01000f.
	 */
	public static final int[] Workspace = new int[] {
			0x7f010010, 0x7f010011, };

	// Wheel
	public static final int Wheel_ticks = 0x00000000;
	public static final int Wheel_numRotations = 0x00000001;
	/**
	 * Wheel_ticks at index 0 reads 0x7f010000, the lowest custom attribute id in the class.
	 */
	public static final int[] Wheel = { 0x7f010000,
			0x7f010001 };

	// WheelRadio
	public static final int WheelRadio_smallTicks = 0x00000000;
	public static final int WheelRadio_bigTicks = 0x00000001;
	public static final int WheelRadio_valueIndicatorColor = 0x00000002;
	public static final int WheelRadio_bigIndicatorColor = 0x00000003;
	public static final int WheelRadio_smallIndicatorColor = 0x00000004;
	/**
	 * Five ids, 0x7f010002 to 0x7f010006, continuing straight after Wheel's two.
	 */
	public static final int[] WheelRadio = {
			0x7f010002, 0x7f010003,
			0x7f010004,
			0x7f010005,
			0x7f010006 };

	// ViewPagerIndicator
	public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0x00000000;
	public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 0x00000001;
	public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 0x00000002;
	public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 0x00000003;
	public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 0x00000004;
	/**
	 * Five consecutive ids, 0x7f01002c to 0x7f010030, one per indicator kind, read with indices 0
	 * to 4.
	 */
	public static final int[] ViewPagerIndicator = new int[] {
			0x7f01002c,
			0x7f01002d,
			0x7f01002e,
			0x7f01002f,
			0x7f010030 };

	// UnderlinePageIndicator
	public static final int UnderlinePageIndicator_selectedColor = 0x00000000;
	public static final int UnderlinePageIndicator_fades = 0x00000001;
	public static final int UnderlinePageIndicator_fadeDelay = 0x00000002;
	public static final int UnderlinePageIndicator_fadeLength = 0x00000003;
	/**
	 * selectedColor at index 0 reuses 0x7f010032, while fades, fadeDelay and fadeLength take
	 * 0x7f010046 to 0x7f010048, the highest custom ids here.
	 */
	public static final int[] UnderlinePageIndicator = new int[] {
			0x7f010032, 0x7f010046, 0x7f010047,
			0x7f010048 };

	/**
	 * The array is declared before its index, which Java allows since both are constants with no
	 * dependency on each other; YYGallery_android_galleryItemBackground = 0 picks its single
	 * entry.
	 */
	public static final int[] YYGallery = {
			0x0101004c
	};
	public static final int YYGallery_android_galleryItemBackground = 0;
}
