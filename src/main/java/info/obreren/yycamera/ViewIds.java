/*
 * Gives names to 322 distinct int values that together fill every number from 2131099648
 * (horizontal) to 2131099969 (camera_zoomSlider), with no repeat and no gap. Declaration order
 * does not follow value order: the list opens near the top of the range with include01 and
 * ImageView01 and keeps the eleven lowest values, horizontal through underline, for near the end.
 * Many name prefixes, such as about_, home_ and picToday_, mark consecutive runs of values, and
 * the comments below note where a run is broken or shuffled. Every field is a static final int and
 * so a compile-time constant, copied into each reader when it compiles, so changing a value means
 * recompiling every reader.
 */
package info.obreren.yycamera;

public final class ViewIds
{
  /**
   * Declared first but not lowest: include01 (2131099924) is one above ImageView01 (2131099923) on
   * the next line, and both fall between share_message (2131099922) and share_image (2131099925)
   * much further down, so position in the list says nothing about a value.
   */
  public static final int include01 = 2131099924;
  public static final int ImageView01 = 2131099923;
  /**
   * LinearLayout1 and linearLayout1, three lines apart, are separate fields because Java names are
   * case sensitive; they hold 2131099700 and 2131099703. Changing the case in a reference
   * therefore compiles and silently picks up the other value, and the same goes for the
   * RelativeLayout1 and RelativeLayout2 pairs below.
   */
  public static final int LinearLayout1 = 2131099700;
  public static final int button1 = 2131099701;
  public static final int RelativeLayout1 = 2131099702;
  public static final int linearLayout1 = 2131099703;
  public static final int relativeLayout3 = 2131099704;
  public static final int VerticalTextView1 = 2131099705;
  /**
   * RelativeLayout2 holds 2131099706 and relativeLayout2 holds 2131099710; the four numbers
   * between them go to the two cameraRegulateDialog_ fields and to
   * cameraRegulateHintDialog_hintText, with relativeLayout2 itself coming before that hint
   * dialog's returnBack (…711) and regulate (…712).
   */
  public static final int RelativeLayout2 = 2131099706;
  public static final int relativeLayout2 = 2131099710;
  public static final int cameraRegulateHintDialog_hintText = 2131099709;
  public static final int cameraRegulateHintDialog_returnBack = 2131099711;
  public static final int cameraRegulateHintDialog_regulate = 2131099712;
  /**
   * relativeLayout1 holds 2131099683, nineteen below RelativeLayout1 (2131099702), and fills the
   * slot between baiduIntro_rootLayout (…682) and baiduIntro_regist (…684) rather than sitting
   * with the other layout names.
   */
  public static final int relativeLayout1 = 2131099683;
  /**
   * The about_ run, together with imageView1 and textView2 inside it, takes the nine consecutive
   * values 2131099659 to 2131099667; the album and control-bar fields that follow continue
   * straight on to btn_done at 2131099681.
   */
  public static final int about_topLayout = 2131099659;
  public static final int about_returnBack = 2131099660;
  public static final int about_checkUpdate = 2131099661;
  public static final int about_version = 2131099662;
  public static final int imageView1 = 2131099663;
  public static final int textView2 = 2131099664;
  public static final int about_welcome = 2131099665;
  public static final int about_functionListTextView = 2131099666;
  public static final int about_showChangeLog = 2131099667;
  public static final int albumSetView_layout = 2131099668;
  public static final int photo0 = 2131099669;
  public static final int title_layout = 2131099670;
  public static final int title = 2131099671;
  public static final int albumView_layout = 2131099672;
  public static final int count = 2131099673;
  public static final int albumView_cloudMapped = 2131099674;
  public static final int albumView_selected = 2131099675;
  public static final int control_bar = 2131099676;
  public static final int shutter_button = 2131099677;
  public static final int btn_cancel = 2131099678;
  public static final int btn_retake = 2131099679;
  public static final int btn_play = 2131099680;
  public static final int btn_done = 2131099681;
  public static final int baiduIntro_rootLayout = 2131099682;
  public static final int baiduIntro_regist = 2131099684;
  public static final int baiduIntro_login = 2131099685;
  /**
   * The eight cameraAdjustment_ fields are consecutive, from topLayout at 2131099686 to rotate at
   * 2131099693, in the same order as they are declared.
   */
  public static final int cameraAdjustment_topLayout = 2131099686;
  public static final int cameraAdjustment_returnBack = 2131099687;
  public static final int cameraAdjustment_title = 2131099688;
  public static final int cameraAdjustment_finish = 2131099689;
  public static final int cameraAdjustment_bottomLayout = 2131099690;
  public static final int cameraAdjustment_image = 2131099691;
  public static final int cameraAdjustment_mirror = 2131099692;
  public static final int cameraAdjustment_rotate = 2131099693;
  /**
   * review_thumbnail (…694) through camera_burstMode (…699) cover six consecutive values, but
   * video_switch_icon, declared after the other switch fields, holds the middle value 2131099696,
   * below both camera_switch (…697) and camera_switch_icon (…698).
   */
  public static final int review_thumbnail = 2131099694;
  public static final int camera_switch_set = 2131099695;
  public static final int camera_switch = 2131099697;
  public static final int camera_switch_icon = 2131099698;
  public static final int video_switch_icon = 2131099696;
  public static final int camera_burstMode = 2131099699;
  public static final int cameraRegulateDialog_clockwise = 2131099707;
  public static final int cameraRegulateDialog_inverseHour = 2131099708;
  /**
   * From cameraSceneModel_sceneImage (…713) to camera_regulate_hint (…725) every value is one
   * above the last, except that camera_selectScene (…716) is declared before camera_linear (…715).
   */
  public static final int cameraSceneModel_sceneImage = 2131099713;
  public static final int camera = 2131099714;
  public static final int camera_selectScene = 2131099716;
  public static final int camera_linear = 2131099715;
  public static final int camera_homePage = 2131099717;
  public static final int frame_layout = 2131099718;
  public static final int frame = 2131099719;
  public static final int camera_preview = 2131099720;
  public static final int focus_rectangle = 2131099721;
  public static final int camera_sceneEffectImage = 2131099722;
  public static final int viewpagerLayout = 2131099723;
  public static final int camera_progressBar = 2131099724;
  public static final int camera_regulate_hint = 2131099725;
  public static final int downloadNotification_icon = 2131099726;
  public static final int downloadNotification_progress = 2131099727;
  public static final int downloadNotification_rate = 2131099728;
  public static final int downloadNotification_album = 2131099729;
  public static final int downloadNotification_fileName = 2131099730;
  /**
   * button2 to button4 take 2131099736 to 2131099738, while button1 is 2131099701 and the plain
   * button is 2131099743, so the number in a name does not predict its value.
   */
  public static final int button2 = 2131099736;
  public static final int button3 = 2131099737;
  public static final int button4 = 2131099738;
  public static final int workspace_container = 2131099739;
  public static final int workspace = 2131099740;
  public static final int workspace_indicator = 2131099741;
  public static final int nonblank = 2131099742;
  public static final int button = 2131099743;
  /**
   * The ten values 2131099742 to 2131099751 are shuffled across nonblank to gallery_color:
   * lens_button (…750) is declared before rubber (…745), and color_mask (…744) comes after
   * gallery_color (…751).
   */
  public static final int lens_button = 2131099750;
  public static final int rubber = 2131099745;
  public static final int text = 2131099746;
  public static final int blank = 2131099749;
  public static final int gallery_color = 2131099751;
  public static final int color_mask = 2131099744;
  public static final int disable_status = 2131099752;
  public static final int crop_image_view = 2131099747;
  public static final int gallery = 2131099748;
  public static final int egg_info_view = 2131099753;
  public static final int egg_view = 2131099755;
  public static final int tool_image = 2131099754;
  public static final int radio = 2131099757;
  public static final int tool_text = 2131099756;
  public static final int container = 2131099758;
  public static final int top_shadow = 2131099759;
  public static final int version_text = 2131099760;
  public static final int aviary_infoscreen_submit = 2131099761;
  public static final int size_preview = 2131099762;
  public static final int size_preview_image = 2131099763;
  public static final int home_small_progress = 2131099764;
  public static final int dragLayer = 2131099766;
  public static final int progress_text = 2131099765;
  public static final int toolbar = 2131099767;
  public static final int main_content = 2131099768;
  public static final int main_flipper = 2131099769;
  /**
   * These five fields run backwards through 2131099731 to 2131099735: shadow_up is the highest and
   * comes first, grid is the lowest and comes next, and effectListItem_name (…733) precedes
   * effectListItem_icon (…732).
   */
  public static final int shadow_up = 2131099735;
  public static final int grid = 2131099731;
  public static final int image = 2131099734;
  public static final int effectListItem_name = 2131099733;
  public static final int effectListItem_icon = 2131099732;
  /**
   * From image_container (2131099770) to icon_big (2131099803) the values rise by exactly one per
   * field with no exceptions, and featureList_images carries the count on at 2131099804.
   */
  public static final int image_container = 2131099770;
  public static final int drawing_view_container = 2131099771;
  public static final int image_loading_view = 2131099772;
  public static final int unused = 2131099773;
  public static final int bottombar_view_flipper = 2131099774;
  public static final int invisible_text_1 = 2131099775;
  public static final int feather_meme_dumb = 2131099776;
  public static final int invisible_text_2 = 2131099777;
  public static final int overlay = 2131099778;
  public static final int switcher = 2131099779;
  public static final int RelativeLayout01 = 2131099780;
  public static final int roll_open_container = 2131099781;
  public static final int cannister_container = 2131099782;
  public static final int content = 2131099783;
  public static final int progress = 2131099784;
  public static final int background = 2131099785;
  public static final int flipper = 2131099786;
  public static final int stickers_bottombar = 2131099787;
  public static final int invisible_text = 2131099788;
  public static final int toolbar_main_panel = 2131099789;
  public static final int aviary_logo = 2131099790;
  public static final int top_indicator_main = 2131099791;
  public static final int button_apply = 2131099792;
  public static final int button_share = 2131099793;
  public static final int button_return = 2131099794;
  public static final int toolbar_content_panel = 2131099795;
  public static final int toolbar_title = 2131099796;
  public static final int top_indicator_panel = 2131099797;
  public static final int button_cancle = 2131099798;
  public static final int wheel_radio = 2131099799;
  public static final int wheel_parent = 2131099800;
  public static final int icon_small = 2131099801;
  public static final int wheel = 2131099802;
  public static final int icon_big = 2131099803;
  public static final int featureList_images = 2131099804;
  public static final int featureList_pageIndicator = 2131099805;
  public static final int featureList_startApp = 2131099806;
  public static final int feedback_topLayout = 2131099807;
  public static final int feedback_back = 2131099808;
  public static final int feedback_message = 2131099809;
  public static final int feedback_email = 2131099810;
  public static final int feedback_commit = 2131099811;
  /**
   * filter_browser_imageViewN equals 2131099811 + N for N from 1 to 9; for example imageView5 is
   * 2131099816.
   */
  public static final int filter_browser_imageView1 = 2131099812;
  public static final int filter_browser_imageView2 = 2131099813;
  public static final int filter_browser_imageView3 = 2131099814;
  public static final int filter_browser_imageView4 = 2131099815;
  public static final int filter_browser_imageView5 = 2131099816;
  public static final int filter_browser_imageView6 = 2131099817;
  public static final int filter_browser_imageView7 = 2131099818;
  public static final int filter_browser_imageView8 = 2131099819;
  public static final int filter_browser_imageView9 = 2131099820;
  /**
   * The gallery_ and galleryBrowse_ fields are consecutive from 2131099821 to 2131099835, a run of
   * fifteen, and galleryManager_topLayout carries on at 2131099836.
   */
  public static final int gallery_imageViewGroup = 2131099821;
  public static final int gallery_topLayout = 2131099822;
  public static final int gallery_returnBack = 2131099823;
  public static final int gallery_title = 2131099824;
  public static final int gallery_count = 2131099825;
  public static final int gallery_camera = 2131099826;
  public static final int gallery_bottomLayout = 2131099827;
  public static final int gallery_info_button = 2131099828;
  public static final int gallery_play_button = 2131099829;
  public static final int gallery_proccessImage = 2131099830;
  public static final int gallery_share_button = 2131099831;
  public static final int gallery_more_button = 2131099832;
  public static final int galleryBrowse_image = 2131099833;
  public static final int gallery_delete_photo_button = 2131099834;
  public static final int gallery_cancle_button = 2131099835;
  public static final int galleryManager_topLayout = 2131099836;
  public static final int textView1 = 2131099837;
  public static final int galleryManager_edit = 2131099838;
  public static final int indicator = 2131099839;
  public static final int pager = 2131099840;
  public static final int galleryManagerMapping_galleryMappingList = 2131099841;
  public static final int username_view = 2131099842;
  public static final int galleryManagerMapingCreateAlbum_albumName = 2131099843;
  public static final int galleryManagerMappingItem_localGalleryName = 2131099844;
  public static final int galleryManagerMappingItem_serverGalleryName = 2131099845;
  public static final int galleryManagerPage_bottomLayout = 2131099846;
  public static final int galleryManagerPageCloudBaidu_favorate = 2131099847;
  public static final int galleryManagerPageCloudBaidu_syncronization = 2131099848;
  public static final int galleryManagerPageCloudBaidu_remove = 2131099849;
  public static final int galleryManagerPage_gallerySet = 2131099850;
  public static final int galleryManagerPage_noCloudAlbum = 2131099851;
  public static final int galleryManagerPageFav_removeFavorate = 2131099852;
  public static final int galleryManagerPageLocal_favorate = 2131099853;
  public static final int galleryManagerPageLocal_syncronization = 2131099854;
  public static final int galleryManagerPageLocal_remove = 2131099855;
  public static final int galleryManagerPrivate_topLayout = 2131099856;
  public static final int galleryManagerPrivate_back = 2131099857;
  public static final int galleryManagerPrivate_titleTextView = 2131099858;
  public static final int galleryManagerPrivate_edit = 2131099859;
  public static final int galleryManagerPrivate_gallerySet = 2131099860;
  public static final int galleryManagerPrivate_bottomLayout = 2131099861;
  public static final int galleryManagerPrivate_remove = 2131099862;
  /**
   * The seventeen home_ fields run without a break from home_topBar (2131099863) to home_imageDesc
   * (2131099879), so home_camera, the sixth, is 2131099868.
   */
  public static final int home_topBar = 2131099863;
  public static final int home_settings = 2131099864;
  public static final int home_about = 2131099865;
  public static final int home_title = 2131099866;
  public static final int home_bottomLayout = 2131099867;
  public static final int home_camera = 2131099868;
  public static final int home_gallery = 2131099869;
  public static final int home_middleLayout = 2131099870;
  public static final int home_logoView = 2131099871;
  public static final int home_imageList = 2131099872;
  public static final int home_arrRight = 2131099873;
  public static final int home_arrLeft = 2131099874;
  public static final int home_pageIndicator = 2131099875;
  public static final int home_introductionImage = 2131099876;
  public static final int home_introductionImageBackground = 2131099877;
  public static final int home_imageTitle = 2131099878;
  public static final int home_imageDesc = 2131099879;
  public static final int introduction_imageView = 2131099880;
  public static final int arrow_up = 2131099881;
  public static final int scroll = 2131099882;
  public static final int tracks = 2131099883;
  public static final int arrow_down = 2131099884;
  public static final int moreActionsPanel_button = 2131099885;
  public static final int message = 2131099886;
  /**
   * The sixteen picToday_ fields are consecutive from 2131099887 to 2131099902; picToday_share,
   * the fifteenth, is 2131099901.
   */
  public static final int picToday_gallery = 2131099887;
  public static final int picToday_topLayout = 2131099888;
  public static final int picToday_edit = 2131099889;
  public static final int picToday_home = 2131099890;
  public static final int picToday_title = 2131099891;
  public static final int picToday_textLayout = 2131099892;
  public static final int picToday_descLayout = 2131099893;
  public static final int picToday_scroll = 2131099894;
  public static final int picToday_picDesc = 2131099895;
  public static final int picToday_titleLayout = 2131099896;
  public static final int picToday_picTitle = 2131099897;
  public static final int picToday_bottomLayout = 2131099898;
  public static final int picToday_save = 2131099899;
  public static final int picToday_setAs = 2131099900;
  public static final int picToday_share = 2131099901;
  public static final int picToday_photo = 2131099902;
  public static final int preferenceTitle_returnBack = 2131099903;
  public static final int proccessorItem_icon = 2131099904;
  public static final int proccessorItem_name = 2131099905;
  public static final int header2 = 2131099906;
  public static final int footer = 2131099907;
  public static final int icon = 2131099908;
  public static final int bind = 2131099909;
  public static final int unbind = 2131099910;
  public static final int kill = 2131099911;
  public static final int callback = 2131099912;
  public static final int share_topLayout = 2131099913;
  public static final int share_returnBack = 2131099914;
  public static final int share_title = 2131099915;
  public static final int share_share = 2131099916;
  public static final int share_platformLayout = 2131099917;
  public static final int share_platformSina = 2131099918;
  public static final int share_divider = 2131099919;
  public static final int share_platfromTencent = 2131099920;
  public static final int share_contentLayout = 2131099921;
  public static final int share_message = 2131099922;
  public static final int share_image = 2131099925;
  /**
   * The share item fields rise by one up to share_platformIconTencent (…934), then
   * share_checkBoxTencent (…936) is declared before share_platformNameTencent (…935), so the last
   * two swap order.
   */
  public static final int shareItem_locationLayout = 2131099926;
  public static final int share_checkBoxLocation = 2131099927;
  public static final int share_locationName = 2131099928;
  public static final int shareItem_sinaLayout = 2131099929;
  public static final int share_checkBoxSina = 2131099930;
  public static final int share_platformIconSina = 2131099931;
  public static final int share_platformNameSina = 2131099932;
  public static final int shareItem_tencentLayout = 2131099933;
  public static final int share_platformIconTencent = 2131099934;
  public static final int share_checkBoxTencent = 2131099936;
  public static final int share_platformNameTencent = 2131099935;
  /**
   * thumb_gallery_home (2131099938) is declared before thumbGallery_topLayout (2131099937); from
   * thumbGallery_title (…939) onward the thumbGallery_ values rise one per field up to
   * thumbGallery_delete (…945).
   */
  public static final int thumb_gallery_home = 2131099938;
  public static final int thumbGallery_topLayout = 2131099937;
  public static final int thumbGallery_title = 2131099939;
  public static final int thumbGallery_count = 2131099940;
  public static final int thumbGallery_editButton = 2131099941;
  public static final int thumbGallery_bottomLayout = 2131099942;
  public static final int thumbGallery_copy = 2131099943;
  public static final int thumbGallery_move = 2131099944;
  public static final int thumbGallery_delete = 2131099945;
  public static final int gridView1 = 2131099946;
  public static final int thumbGalleryMoveConfirm_galleryList = 2131099947;
  public static final int thumbGalleryMoveDialog_indicator = 2131099948;
  public static final int thumbGalleryMoveDialog_pager = 2131099949;
  public static final int thumbGalleryMoveListItem_Name = 2131099950;
  public static final int thumbGalleryMoveListItem_Path = 2131099951;
  public static final int uploadQueue_repickPhoto = 2131099952;
  public static final int selectUploadPlatform_title = 2131099953;
  public static final int video_camera = 2131099954;
  public static final int video_frame = 2131099955;
  public static final int recording_time_rect = 2131099956;
  public static final int recording_time = 2131099957;
  public static final int webView1 = 2131099958;
  public static final int home = 2131099959;
  public static final int widgetThumbnailImageView_layout = 2131099960;
  public static final int picture = 2131099961;
  public static final int thumbnail_selected = 2131099962;
  public static final int masked = 2131099963;
  /**
   * The edit_ group is not in value order: edit_premium (…966) comes before edit_reset (…965),
   * while edit_cancel and edit_save follow at 2131099967 and 2131099968.
   */
  public static final int edit_premium = 2131099966;
  public static final int edit_reset = 2131099965;
  public static final int edit_cancel = 2131099967;
  public static final int edit_save = 2131099968;
  /**
   * The eleven lowest values in the class, 2131099648 to 2131099658, are declared here at the end,
   * and even among them the order differs from the values: none is 2131099656, underline is
   * 2131099658 and triangle is 2131099657.
   */
  public static final int none = 2131099656;
  public static final int underline = 2131099658;
  public static final int triangle = 2131099657;
  public static final int top = 2131099650;
  public static final int bottom = 2131099651;
  public static final int vertical = 2131099649;
  /**
   * horizontal holds the lowest value, 2131099648, and vertical holds the next, even though
   * vertical is declared first.
   */
  public static final int horizontal = 2131099648;
  public static final int left = 2131099652;
  public static final int right = 2131099653;
  public static final int panelHandle = 2131099654;
  public static final int panelContent = 2131099655;
  /**
   * mask (2131099964) is declared last among these fields but falls between masked (…963) and
   * edit_reset (…965); since every value up to camera_zoomSlider is taken, a new field that should
   * not collide starts at 2131099970.
   */
  public static final int mask = 2131099964;
  /** The camera's zoom slider, one past the highest id above. */
  public static final int camera_zoomSlider = 2131099969;
}
