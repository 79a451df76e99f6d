/*
 * Holds 96 named int constants in a static-only final class. They are listed in character order of
 * their names, and their values all lie between 2131492864 and 2131492959 but do not follow that
 * order. Read them by name as Style.name; as compile-time constants they are copied into the
 * classes that use them, so a changed value needs those callers recompiled.
 */
package info.obreren.yycamera;

/**
 * Final, so it cannot be subclassed; it has no instance fields.
 */
public final class Style {
    /**
     * Uppercase letters sort before '_', so AnimationActivity precedes Animation_OnScreenHint,
     * which precedes Animations because '_' sorts before 's'.
     */
    public static final int AnimationActivity = 2131492912;
    public static final int Animation_OnScreenHint = 2131492951;
    public static final int Animations = 2131492909;
    public static final int Animations_PopDownMenu = 2131492934;
    public static final int Animations_PopDownMenu_Center = 2131492937;
    /**
     * Values do not track name order: the PopDownMenu variants are Left 2131492935, Right
     * 2131492936 and Center 2131492937, though the names list Center first.
     */
    public static final int Animations_PopDownMenu_Left = 2131492935;
    public static final int Animations_PopDownMenu_Right = 2131492936;
    public static final int Animations_PopUpMenu = 2131492938;
    public static final int Animations_PopUpMenu_Center = 2131492941;
    public static final int Animations_PopUpMenu_Left = 2131492939;
    public static final int Animations_PopUpMenu_Right = 2131492940;
    /**
     * Animations_iToast, 2131492910, comes last among the Animations_ names because lowercase 'i'
     * sorts after uppercase 'P'.
     */
    public static final int Animations_iToast = 2131492910;
    public static final int CustomAboutInfoText = 2131492921;
    public static final int CustomBottomBarButtonText = 2131492942;
    public static final int CustomHomeViewPagerDescText = 2131492944;
    public static final int CustomHomeViewPagerTitleText = 2131492943;
    public static final int CustomShareCheckBox = 2131492919;
    public static final int CustomShareContentText = 2131492917;
    public static final int CustomSharePlatformText = 2131492918;
    public static final int CustomVersionInfoText = 2131492922;
    public static final int CustomWindowTitleBackground = 2131492916;
    public static final int CustomWindowTitleText = 2131492920;
    public static final int DefaultWindowStyle = 2131492948;
    public static final int Default_NoTitleBar = 2131492947;
    public static final int FeatherCellLayout = 2131492866;
    /**
     * FeatherDefault holds the lowest value, 2131492864, though it appears mid-list.
     */
    public static final int FeatherDefault = 2131492864;
    public static final int FeatherDefaultTheme = 2131492911;
    public static final int FeatherDefaultTheme_Custom = 2131492955;
    public static final int FeatherHiddenEditText = 2131492892;
    public static final int FeatherInfoScreen = 2131492887;
    public static final int FeatherInfoScreen_Version = 2131492888;
    public static final int FeatherOptionPanel = 2131492869;
    public static final int FeatherOptionPanelButton = 2131492883;
    public static final int FeatherOptionPanelImageButton = 2131492878;
    public static final int FeatherOptionPanelImageButtons = 2131492879;
    public static final int FeatherOptionPanelImageButtons_Center = 2131492882;
    public static final int FeatherOptionPanelImageButtons_Left = 2131492880;
    public static final int FeatherOptionPanelImageButtons_Right = 2131492881;
    public static final int FeatherOptionPanelTextButton = 2131492884;
    public static final int FeatherOptionPanelWheel = 2131492873;
    public static final int FeatherOptionPanelWheel_Background = 2131492874;
    public static final int FeatherOptionPanel_Background = 2131492870;
    public static final int FeatherOptionPanel_BottomLine = 2131492872;
    public static final int FeatherOptionPanel_TopLine = 2131492871;
    public static final int FeatherPanelCropCheckbox = 2131492889;
    public static final int FeatherPanelCropCheckbox_Text = 2131492890;
    public static final int FeatherRadioButton = 2131492899;
    public static final int FeatherRadioButtonGroup = 2131492898;
    /**
     * The FeatherRadioButton variants run Auto 2131492900, Night 2131492901, Back 2131492902,
     * Balance 2131492903, again unlike their name order.
     */
    public static final int FeatherRadioButton_Auto = 2131492900;
    public static final int FeatherRadioButton_Back = 2131492902;
    public static final int FeatherRadioButton_Balance = 2131492903;
    public static final int FeatherRadioButton_Night = 2131492901;
    public static final int FeatherStickerPack = 2131492897;
    public static final int FeatherStickersIndicator = 2131492896;
    public static final int FeatherStickersWorkspace = 2131492895;
    public static final int FeatherTool = 2131492885;
    public static final int FeatherToolText = 2131492891;
    public static final int FeatherTool_Info = 2131492886;
    public static final int FeatherToolbar = 2131492865;
    public static final int FeatherToolbarButton = 2131492868;
    public static final int FeatherToolbarTitle = 2131492867;
    public static final int FeatherToolsIndicator = 2131492877;
    public static final int FeatherToolsWorkspace = 2131492876;
    public static final int FeatherWheel = 2131492893;
    public static final int FeatherWheelRadio = 2131492894;
    public static final int FeatherWorkspaceContainer = 2131492875;
    /**
     * OnScreenHintTextAppearance at 2131492949 and its _Small variant at 2131492950 sit just below
     * Animation_OnScreenHint at 2131492951.
     */
    public static final int OnScreenHintTextAppearance = 2131492949;
    public static final int OnScreenHintTextAppearance_Small = 2131492950;
    public static final int ReviewControlGroup = 2131492954;
    public static final int ReviewControlIcon = 2131492953;
    public static final int ReviewControlText = 2131492952;
    public static final int StyleBottomBarButton = 2131492930;
    /**
     * Bottom bar buttons go Left 2131492931, Right 2131492932, Middle 2131492933; the top bar set
     * at 2131492927 to 2131492929 follows the same Left, Right, Middle pattern.
     */
    public static final int StyleBottomBarButtonLeft = 2131492931;
    public static final int StyleBottomBarButtonMiddle = 2131492933;
    public static final int StyleBottomBarButtonRight = 2131492932;
    public static final int StyleGalleryMoreOperationsButton = 2131492923;
    public static final int StyleGalleryMoreOperationsButton_Delete = 2131492925;
    public static final int StyleGalleryMoreOperationsButton_Normal = 2131492924;
    public static final int StyleTopBarButton = 2131492926;
    public static final int StyleTopBarButtonLeft = 2131492927;
    public static final int StyleTopBarButtonMiddle = 2131492929;
    public static final int StyleTopBarButtonRight = 2131492928;
    public static final int TextAppearance = 2131492904;
    public static final int TextAppearance_StickersPack = 2131492905;
    /**
     * TextAppearance_TabPageIndicator has the highest value, 2131492959, while its neighbours by
     * name sit between 2131492904 and 2131492908.
     */
    public static final int TextAppearance_TabPageIndicator = 2131492959;
    public static final int TextAppearance_ToolText = 2131492906;
    public static final int TextAppearance_Toolbar = 2131492907;
    public static final int TextAppearance_Toolbar_Button = 2131492908;
    public static final int Theme_PageIndicatorDefaults = 2131492956;
    public static final int Theme_Translucent = 2131492914;
    public static final int Theme_Translucent2 = 2131492915;
    public static final int Widget = 2131492957;
    public static final int Widget_TabPageIndicator = 2131492958;
    /**
     * Names that start in lowercase come last because ASCII lowercase letters sort after every
     * uppercase letter and after '_'.
     */
    public static final int customCheckBox = 2131492945;
    public static final int customListView = 2131492946;
    public static final int noFrameDialog = 2131492913;

    /**
     * Public no-argument constructor that sets nothing; every member is used statically.
     */
    public Style() {
    }
}
