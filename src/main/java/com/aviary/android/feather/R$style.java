/*
 * Maps style and theme resource names to int ids, which Android APIs such as setTheme, Dialog
 * constructors and defStyle arguments take to pick a style. The class has only constants, so there
 * is no state and no call order. Fields are listed by name rather than by value: the 96 values
 * cover each number from 0x7f0c0000 to 0x7f0c005f exactly once, so the first field,
 * AnimationActivity, holds 0x7f0c0030 while FeatherDefault holds the lowest.
 */
package com.aviary.android.feather;

public final class R$style {

	public static final int AnimationActivity = 0x7f0c0030;
	public static final int Animation_OnScreenHint = 0x7f0c0057;
	public static final int Animations = 0x7f0c002d;

	/**
	 * Underscores in these field names stand for the dots of a style resource name, and in Android
	 * a dotted style such as Animations.iToast inherits from the part before its last dot unless
	 * it names another parent.
	 */
	public static final int Animations_iToast = 0x7f0c002e;

	/**
	 * Each of the PopDownMenu and PopUpMenu groups holds a base id plus Left, Right and Center
	 * variants whose values follow Left, Right, Center rather than name order, for example
	 * 0x7f0c0047, 0x7f0c0048 and 0x7f0c0049 here.
	 */
	public static final int Animations_PopDownMenu = 0x7f0c0046;
	public static final int Animations_PopDownMenu_Center = 0x7f0c0049;
	public static final int Animations_PopDownMenu_Left = 0x7f0c0047;
	public static final int Animations_PopDownMenu_Right = 0x7f0c0048;
	public static final int Animations_PopUpMenu = 0x7f0c004a;
	public static final int Animations_PopUpMenu_Center = 0x7f0c004d;
	public static final int Animations_PopUpMenu_Left = 0x7f0c004b;
	public static final int Animations_PopUpMenu_Right = 0x7f0c004c;
	public static final int CustomAboutInfoText = 0x7f0c0039;
	public static final int CustomBottomBarButtonText = 0x7f0c004e;
	public static final int CustomHomeViewPagerDescText = 0x7f0c0050;
	public static final int CustomHomeViewPagerTitleText = 0x7f0c004f;
	public static final int CustomShareCheckBox = 0x7f0c0037;
	public static final int CustomShareContentText = 0x7f0c0035;
	public static final int CustomSharePlatformText = 0x7f0c0036;
	public static final int CustomVersionInfoText = 0x7f0c003a;
	public static final int CustomWindowTitleBackground = 0x7f0c0034;
	public static final int CustomWindowTitleText = 0x7f0c0038;
	public static final int DefaultWindowStyle = 0x7f0c0054;
	public static final int Default_NoTitleBar = 0x7f0c0053;
	public static final int FeatherCellLayout = 0x7f0c0002;
	/**
	 * FeatherDefault holds 0x7f0c0000, the lowest style id, and FeatherToolbar at 0x7f0c0001 comes
	 * next by value even though the two names sit far apart in the list.
	 */
	public static final int FeatherDefault = 0x7f0c0000;
	public static final int FeatherDefaultTheme = 0x7f0c002f;
	/**
	 * FeatherDefaultTheme_Custom, at 0x7f0c005b, is far from FeatherDefaultTheme's 0x7f0c002f, so
	 * an id's distance says nothing about how two styles relate.
	 */
	public static final int FeatherDefaultTheme_Custom = 0x7f0c005b;
	public static final int FeatherHiddenEditText = 0x7f0c001c;
	public static final int FeatherInfoScreen = 0x7f0c0017;
	public static final int FeatherInfoScreen_Version = 0x7f0c0018;
	public static final int FeatherOptionPanel = 0x7f0c0005;
	public static final int FeatherOptionPanelButton = 0x7f0c0013;
	public static final int FeatherOptionPanelImageButton = 0x7f0c000e;
	public static final int FeatherOptionPanelImageButtons = 0x7f0c000f;
	public static final int FeatherOptionPanelImageButtons_Center = 0x7f0c0012;
	public static final int FeatherOptionPanelImageButtons_Left = 0x7f0c0010;
	public static final int FeatherOptionPanelImageButtons_Right = 0x7f0c0011;
	public static final int FeatherOptionPanelTextButton = 0x7f0c0014;
	public static final int FeatherOptionPanelWheel = 0x7f0c0009;
	public static final int FeatherOptionPanelWheel_Background = 0x7f0c000a;
	public static final int FeatherOptionPanel_Background = 0x7f0c0006;
	public static final int FeatherOptionPanel_BottomLine = 0x7f0c0008;
	public static final int FeatherOptionPanel_TopLine = 0x7f0c0007;
	public static final int FeatherPanelCropCheckbox = 0x7f0c0019;
	public static final int FeatherPanelCropCheckbox_Text = 0x7f0c001a;
	/**
	 * FeatherRadioButton at 0x7f0c0023 is followed by value by its variants Auto 0x7f0c0024, Night
	 * 0x7f0c0025, Back 0x7f0c0026 and Balance 0x7f0c0027.
	 */
	public static final int FeatherRadioButton = 0x7f0c0023;
	public static final int FeatherRadioButtonGroup = 0x7f0c0022;
	public static final int FeatherRadioButton_Auto = 0x7f0c0024;
	public static final int FeatherRadioButton_Back = 0x7f0c0026;
	public static final int FeatherRadioButton_Balance = 0x7f0c0027;
	public static final int FeatherRadioButton_Night = 0x7f0c0025;
	public static final int FeatherStickerPack = 0x7f0c0021;
	public static final int FeatherStickersIndicator = 0x7f0c0020;
	public static final int FeatherStickersWorkspace = 0x7f0c001f;
	public static final int FeatherTool = 0x7f0c0015;
	public static final int FeatherToolText = 0x7f0c001b;
	public static final int FeatherTool_Info = 0x7f0c0016;
	public static final int FeatherToolbar = 0x7f0c0001;
	public static final int FeatherToolbarButton = 0x7f0c0004;
	public static final int FeatherToolbarTitle = 0x7f0c0003;
	public static final int FeatherToolsIndicator = 0x7f0c000d;
	public static final int FeatherToolsWorkspace = 0x7f0c000c;
	public static final int FeatherWheel = 0x7f0c001d;
	public static final int FeatherWheelRadio = 0x7f0c001e;
	public static final int FeatherWorkspaceContainer = 0x7f0c000b;
	public static final int OnScreenHintTextAppearance = 0x7f0c0055;
	public static final int OnScreenHintTextAppearance_Small = 0x7f0c0056;
	public static final int ReviewControlGroup = 0x7f0c005a;
	public static final int ReviewControlIcon = 0x7f0c0059;
	public static final int ReviewControlText = 0x7f0c0058;
	/**
	 * The bottom-bar and top-bar button groups share the pattern base, Left, Right, Middle by
	 * value, so Middle holds the highest id of each group, 0x7f0c0045 and 0x7f0c0041.
	 */
	public static final int StyleBottomBarButton = 0x7f0c0042;
	public static final int StyleBottomBarButtonLeft = 0x7f0c0043;
	public static final int StyleBottomBarButtonMiddle = 0x7f0c0045;
	public static final int StyleBottomBarButtonRight = 0x7f0c0044;
	public static final int StyleGalleryMoreOperationsButton = 0x7f0c003b;
	public static final int StyleGalleryMoreOperationsButton_Delete = 0x7f0c003d;
	public static final int StyleGalleryMoreOperationsButton_Normal = 0x7f0c003c;
	public static final int StyleTopBarButton = 0x7f0c003e;
	public static final int StyleTopBarButtonLeft = 0x7f0c003f;
	public static final int StyleTopBarButtonMiddle = 0x7f0c0041;
	public static final int StyleTopBarButtonRight = 0x7f0c0040;
	public static final int TextAppearance = 0x7f0c0028;
	public static final int TextAppearance_StickersPack = 0x7f0c0029;
	/**
	 * TextAppearance_TabPageIndicator holds 0x7f0c005f, the highest style id in the class.
	 */
	public static final int TextAppearance_TabPageIndicator = 0x7f0c005f;
	public static final int TextAppearance_ToolText = 0x7f0c002a;
	public static final int TextAppearance_Toolbar = 0x7f0c002b;
	public static final int TextAppearance_Toolbar_Button = 0x7f0c002c;
	public static final int Theme_PageIndicatorDefaults = 0x7f0c005c;
	public static final int Theme_Translucent = 0x7f0c0032;
	public static final int Theme_Translucent2 = 0x7f0c0033;
	public static final int Widget = 0x7f0c005d;
	public static final int Widget_TabPageIndicator = 0x7f0c005e;
	/**
	 * These three lower-case names sort after every upper-case one, which is why noFrameDialog
	 * ends the list while its value, 0x7f0c0031, sits mid-range.
	 */
	public static final int customCheckBox = 0x7f0c0051;
	public static final int customListView = 0x7f0c0052;
	public static final int noFrameDialog = 0x7f0c0031;
}
