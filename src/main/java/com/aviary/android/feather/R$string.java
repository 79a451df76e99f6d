/*
 * Holds named integer constants that other classes refer to by name instead of by number; the
 * class has no methods and does no work, so its only contract is the mapping from each field name
 * to its value. Every field is a public static final int with a literal initializer, which makes
 * it a compile-time constant that javac copies into any class reading it. A change here therefore
 * reaches a caller only when that caller is recompiled. Fields are listed by name, and their
 * values follow a different order.
 */
package com.aviary.android.feather;

/**
 * The dollar sign is a legal identifier character, and this name equals the binary name the JVM
 * gives a member class string nested in R, so Class.forName with the full package prefix and
 * R$string resolves here. Being final, the class cannot be subclassed; with no constructor
 * declared, Java supplies an implicit public one, but an instance would carry no state since every
 * member is static.
 */
public final class R$string {
    /**
     * Names are sorted by ASCII comparison, so the six names starting with an uppercase letter
     * come before every lowercase one. The values do not follow that order: AccountBinding is
     * 2131427542, while the next three, Error_dump_on_sync, Error_network_on_sync and
     * Error_req_list_baidu, are 2131427539, 2131427538 and 2131427537, falling by one as the names
     * rise.
     */
    public static final int AccountBinding = 2131427542;
    public static final int Error_dump_on_sync = 2131427539;
    public static final int Error_network_on_sync = 2131427538;
    public static final int Error_req_list_baidu = 2131427537;
    public static final int HomeButton_home_name = 2131427534;
    public static final int TakePhoto = 2131427541;
    /**
     * Each value is a plain int, so comparing two of these fields compares numbers only;
     * feather_meme_default_font at 2131427328 and adjust at 2131427329 are adjacent values though
     * their names sit far apart in this list.
     */
    public static final int about_banben = 2131427505;
    public static final int about_change_log_button = 2131427509;
    public static final int about_check_update_button = 2131427504;
    public static final int about_function_list = 2131427508;
    public static final int about_welcome_1 = 2131427506;
    public static final int about_welcome_2 = 2131427507;
    public static final int access_sd_fail = 2131427658;
    public static final int activity_remote_service_binding = 2131427586;
    public static final int activity_remote_service_controller = 2131427584;
    /**
     * Because the initializer is a constant expression, a reference such as R$string.adjust in
     * another class compiles to the literal 2131427329; editing this number without rebuilding
     * that class leaves it using the old value, and nothing reports the mismatch at run time.
     */
    public static final int adjust = 2131427329;
    public static final int app_gallery_name = 2131427419;
    public static final int app_name = 2131427330;
    /**
     * The six applicationSettings_ fields take 2131427510 through 2131427515, in a sequence unlike
     * the listing: accountBinded is 2131427510, the three fields ending in Summary are 2131427511
     * to 2131427513, and the two WithUserName fields are 2131427514 and 2131427515.
     */
    public static final int applicationSettings_accountBinded = 2131427510;
    public static final int applicationSettings_accountBindedWithUserName = 2131427514;
    public static final int applicationSettings_accountBindedWithUserName2 = 2131427515;
    public static final int applicationSettings_baiduAccountBindedSummary = 2131427513;
    public static final int applicationSettings_sinaAccountBindedSummary = 2131427511;
    public static final int applicationSettings_tencentAccountBindedSummary = 2131427512;
    public static final int apply = 2131427331;
    public static final int attention = 2131427332;
    public static final int auto_enhance_label = 2131427333;
    public static final int back_enhance_label = 2131427334;
    public static final int baidu_baopan_login = 2131427422;
    public static final int baidu_baopan_regist = 2131427421;
    public static final int baidu_baopan_upload = 2131427580;
    public static final int balance_enhance_label = 2131427335;
    public static final int bind_baidu_baopan = 2131427524;
    public static final int bind_service = 2131427593;
    public static final int bind_sina_weibo = 2131427523;
    public static final int bind_tencent_weibo = 2131427522;
    public static final int blemish = 2131427336;
    public static final int brightness = 2131427337;
    public static final int cache_cleaning_success = 2131427518;
    /**
     * camera_adjustment, camera_adjustment_ratate and camera_adjustment_mirror hold 2131427639,
     * 2131427640 and 2131427641, so for the last two the value order is the reverse of the order
     * listed here.
     */
    public static final int camera_adjustment = 2131427639;
    public static final int camera_adjustment_mirror = 2131427641;
    public static final int camera_adjustment_ratate = 2131427640;
    public static final int camera_error_title = 2131427648;
    public static final int camera_gallery_photos_text = 2131427665;
    public static final int camera_label = 2131427650;
    public static final int camera_regulate = 2131427571;
    public static final int cancle = 2131427596;
    public static final int cannot_connect_camera = 2131427649;
    public static final int change_log = 2131427567;
    public static final int check_update = 2131427626;
    public static final int common_update_message = 2131427635;
    /**
     * Constant variables like these may serve as case labels in a switch on an int; two labels
     * resolving to the same number in one switch are a compile error, so such a switch depends on
     * the chosen fields holding different values.
     */
    public static final int confirm = 2131427338;
    public static final int confirm_quit_message = 2131427339;
    public static final int confirm_restore_message = 2131427660;
    public static final int confirm_restore_title = 2131427659;
    public static final int contrast = 2131427340;
    public static final int copy = 2131427612;
    public static final int copyTo = 2131427613;
    public static final int copy_successful = 2131427617;
    public static final int critical_update_message = 2131427637;
    public static final int crop = 2131427341;
    public static final int crop_image = 2131427608;
    public static final int custom = 2131427342;
    public static final int delete = 2131427597;
    public static final int details_ok = 2131427748;
    public static final int dialog_cancle_binding = 2131427557;
    public static final int download = 2131427620;
    public static final int draw = 2131427343;
    public static final int drop_and_repick = 2131427545;
    public static final int edit = 2131427599;
    public static final int edit_bottom_text = 2131427344;
    public static final int edit_top_text = 2131427345;
    public static final int edit_your_photo = 2131427346;
    public static final int effect_loading_message = 2131427347;
    public static final int effects = 2131427348;
    public static final int effet_loading_title = 2131427349;
    public static final int email = 2131427569;
    public static final int enhance = 2131427350;
    public static final int enter_text_here = 2131427351;
    public static final int error = 2131427616;
    public static final int error_download_image_message = 2131427352;
    public static final int fatal_error = 2131427420;
    public static final int feather_activity_not_found = 2131427353;
    public static final int feather_close = 2131427354;
    public static final int feather_crash_toast_text = 2131427355;
    public static final int feather_effects_error_loading_pack = 2131427356;
    public static final int feather_effects_error_update_editor = 2131427357;
    public static final int feather_effects_error_update_pack = 2131427358;
    public static final int feather_effects_unknown_error = 2131427359;
    public static final int feather_error_saving_aviary_folder = 2131427360;
    public static final int feather_error_saving_image = 2131427361;
    public static final int feather_image_saved_in = 2131427362;
    public static final int feather_meme_default_font = 2131427328;
    /**
     * The eleven feather_plugin_filter_ fields are a run where name order and value order agree:
     * andy is 2131427363, each following field is one higher, and vivid ends the run at
     * 2131427373.
     */
    public static final int feather_plugin_filter_andy_name = 2131427363;
    public static final int feather_plugin_filter_aqua_name = 2131427364;
    public static final int feather_plugin_filter_edgewood_name = 2131427365;
    public static final int feather_plugin_filter_indiglow_name = 2131427366;
    public static final int feather_plugin_filter_joecool_name = 2131427367;
    public static final int feather_plugin_filter_sancarmen_name = 2131427368;
    public static final int feather_plugin_filter_singe_name = 2131427369;
    public static final int feather_plugin_filter_softfocus_name = 2131427370;
    public static final int feather_plugin_filter_thresh_name = 2131427371;
    public static final int feather_plugin_filter_undefined_name = 2131427372;
    public static final int feather_plugin_filter_vivid_name = 2131427373;
    public static final int feather_save_progress = 2131427374;
    public static final int feather_update = 2131427375;
    public static final int feather_view_file = 2131427376;
    public static final int feedback_hint = 2131427570;
    public static final int filter_browser_blackWhite = 2131427554;
    public static final int filter_browser_gray = 2131427556;
    public static final int filter_browser_noEffect = 2131427553;
    public static final int filter_name = 2131427377;
    public static final int filter_pack_updated = 2131427378;
    public static final int filter_selector = 2131427555;
    public static final int find_new_critical_version = 2131427634;
    public static final int find_new_version = 2131427633;
    public static final int finish = 2131427535;
    public static final int gallery_browse_no_picture = 2131427498;
    public static final int gallery_camera = 2131427479;
    public static final int gallery_camera_bucket_name = 2131427652;
    public static final int gallery_camera_videos_bucket_name = 2131427653;
    /**
     * The ten gallery_info_dialog_ fields fill 2131427481 through 2131427490 with no gap, in this
     * value order: title, picture_name, category, date, gallery_name, location, size, file_path,
     * file_bounds, then time_format at 2131427490.
     */
    public static final int gallery_info_dialog_picture_category = 2131427483;
    public static final int gallery_info_dialog_picture_date = 2131427484;
    public static final int gallery_info_dialog_picture_file_bounds = 2131427489;
    public static final int gallery_info_dialog_picture_file_path = 2131427488;
    public static final int gallery_info_dialog_picture_gallery_name = 2131427485;
    public static final int gallery_info_dialog_picture_location = 2131427486;
    public static final int gallery_info_dialog_picture_name = 2131427482;
    public static final int gallery_info_dialog_picture_size = 2131427487;
    public static final int gallery_info_dialog_time_format = 2131427490;
    public static final int gallery_info_dialog_title = 2131427481;
    /**
     * The thirty-six gallery_manager_ fields listed from here span values from 2131427423, held by
     * gallery_manager_edit, to 2131427458, held by gallery_manager_max_selected_album_num; their
     * alphabetical order here does not match that value order.
     */
    public static final int gallery_manager_add_cloud_success = 2131427434;
    public static final int gallery_manager_add_fav_fail_no_mapping = 2131427437;
    public static final int gallery_manager_add_fav_success = 2131427436;
    public static final int gallery_manager_add_favorite = 2131427427;
    public static final int gallery_manager_add_private = 2131427431;
    public static final int gallery_manager_add_private_success = 2131427439;
    public static final int gallery_manager_add_syncronization = 2131427429;
    public static final int gallery_manager_album_image_count_zero = 2131427456;
    public static final int gallery_manager_album_not_exist_mapping = 2131427455;
    public static final int gallery_manager_cancel = 2131427448;
    public static final int gallery_manager_cloud_album_exist = 2131427453;
    public static final int gallery_manager_cloud_album_not_exist = 2131427454;
    public static final int gallery_manager_create_album = 2131427449;
    public static final int gallery_manager_edit = 2131427423;
    public static final int gallery_manager_mapping_album_create = 2131427444;
    public static final int gallery_manager_mapping_album_merge = 2131427443;
    public static final int gallery_manager_mapping_album_read_only = 2131427445;
    public static final int gallery_manager_mapping_album_read_only_detail = 2131427446;
    public static final int gallery_manager_mapping_dialog_title = 2131427442;
    public static final int gallery_manager_max_selected_album_num = 2131427458;
    public static final int gallery_manager_network_unavalible = 2131427457;
    public static final int gallery_manager_no_selected_gallery = 2131427441;
    public static final int gallery_manager_remove_cloud_success = 2131427435;
    public static final int gallery_manager_remove_dialog_titile = 2131427451;
    public static final int gallery_manager_remove_fav_success = 2131427438;
    public static final int gallery_manager_remove_favorite = 2131427428;
    public static final int gallery_manager_remove_private = 2131427432;
    public static final int gallery_manager_remove_provate_success = 2131427440;
    public static final int gallery_manager_remove_syncronization = 2131427430;
    public static final int gallery_manager_sync = 2131427447;
    public static final int gallery_manager_sync_dialog_titile = 2131427450;
    public static final int gallery_manager_sync_repeat_album = 2131427452;
    public static final int gallery_manager_tab_title_baidu = 2131427426;
    public static final int gallery_manager_tab_title_favorite = 2131427424;
    public static final int gallery_manager_tab_title_local = 2131427425;
    public static final int gallery_manager_unbind_cloud_baidu = 2131427433;
    /**
     * gallery_name is 2131427478 and gallery_camera is 2131427479, one apart, and select_dialog
     * follows at 2131427480 even though its name places it much later in this list.
     */
    public static final int gallery_name = 2131427478;
    public static final int gallery_on_deleting_image = 2131427496;
    public static final int gallery_on_preparing = 2131427497;
    public static final int gallery_on_set_wallpaper = 2131427491;
    public static final int gallery_set_avatar_failed = 2131427495;
    public static final int gallery_set_avatar_success = 2131427494;
    public static final int gallery_set_wallpaper_failed = 2131427493;
    public static final int gallery_set_wallpaper_success = 2131427492;
    public static final int generic_error_title = 2131427379;
    public static final int get_more = 2131427380;
    public static final int go = 2131427600;
    /**
     * image_file_name_format at 2131427750 and video_file_name_format at 2131427751 are adjacent
     * values, though the listing separates them by more than two hundred fields.
     */
    public static final int image_file_name_format = 2131427750;
    public static final int image_previewer = 2131427544;
    public static final int important_update_message = 2131427636;
    public static final int infoscreen_bottom_button = 2131427381;
    public static final int infoscreen_submit = 2131427382;
    public static final int infoscreen_text = 2131427383;
    public static final int install_incorrect = 2131427638;
    public static final int keep_editing = 2131427384;
    public static final int kill_process = 2131427588;
    public static final int lastest_version_now = 2131427627;
    public static final int later = 2131427622;
    public static final int loading_image = 2131427385;
    public static final int login = 2131427549;
    public static final int meme = 2131427386;
    public static final int menu_cancel = 2131427387;
    public static final int menu_premium = 2131427388;
    public static final int menu_reset = 2131427389;
    public static final int messenger_service_binding = 2131427592;
    public static final int mirror = 2131427390;
    /**
     * move and moveTo are 2131427610 and 2131427611, and copy and copyTo continue the run at
     * 2131427612 and 2131427613, although copy appears far earlier in this list.
     */
    public static final int move = 2131427610;
    public static final int moveTo = 2131427611;
    public static final int need_update_or_not = 2131427625;
    public static final int network_unavalible = 2131427516;
    public static final int new_version_detected = 2131427624;
    public static final int night_enhance_label = 2131427391;
    public static final int no_storage = 2131427655;
    public static final int no_version_info = 2131427630;
    public static final int not_enough_space = 2131427656;
    public static final int now_app_version = 2131427629;
    public static final int ok = 2131427595;
    public static final int on_cache_cleaning = 2131427517;
    public static final int on_checking = 2131427632;
    public static final int on_downloading = 2131427631;
    public static final int op_success = 2131427618;
    public static final int ops_change_acc = 2131427520;
    public static final int ops_unbind = 2131427521;
    public static final int original = 2131427392;
    public static final int other = 2131427572;
    /**
     * The nine picToday_ fields span 2131427525 to 2131427533: picToday_title is the lowest, then
     * edit, cancle, save, share, save_successful, already_saved, download_wallpaper_faild, and
     * download_wallpaper is the highest.
     */
    public static final int picToday_already_saved = 2131427531;
    public static final int picToday_cancle = 2131427527;
    public static final int picToday_download_wallpaper = 2131427533;
    public static final int picToday_download_wallpaper_faild = 2131427532;
    public static final int picToday_edit = 2131427526;
    public static final int picToday_save = 2131427528;
    public static final int picToday_save_successful = 2131427530;
    public static final int picToday_share = 2131427529;
    public static final int picToday_title = 2131427525;
    /**
     * Each picture_size_ width field is one below the height field of the same size: large is
     * 2131427642 and 2131427643, middle 2131427644 and 2131427645, small 2131427646 and
     * 2131427647. A width plus one gives the matching height only because of these values; no code
     * enforces it.
     */
    public static final int picture_size_height_large = 2131427643;
    public static final int picture_size_height_middle = 2131427645;
    public static final int picture_size_height_small = 2131427647;
    public static final int picture_size_width_large = 2131427642;
    public static final int picture_size_width_middle = 2131427644;
    public static final int picture_size_width_small = 2131427646;
    /**
     * The camcorder settings category is 2131427682, one above pref_camera_settings_category at
     * 2131427681, while the listing puts them sixty-five lines apart.
     */
    public static final int pref_camcorder_settings_category = 2131427682;
    /**
     * The fourteen pref_camera_coloreffect_ fields fill 2131427714 to 2131427727: default is 714,
     * title 715, entry_none 716, then mono, sepia, negative, solarize, posterize, aqua, pastel,
     * mosaic, redtint, bluetint, and greentint at 727.
     */
    public static final int pref_camera_coloreffect_default = 2131427714;
    public static final int pref_camera_coloreffect_entry_aqua = 2131427722;
    public static final int pref_camera_coloreffect_entry_bluetint = 2131427726;
    public static final int pref_camera_coloreffect_entry_greentint = 2131427727;
    public static final int pref_camera_coloreffect_entry_mono = 2131427717;
    public static final int pref_camera_coloreffect_entry_mosaic = 2131427724;
    public static final int pref_camera_coloreffect_entry_negative = 2131427719;
    public static final int pref_camera_coloreffect_entry_none = 2131427716;
    public static final int pref_camera_coloreffect_entry_pastel = 2131427723;
    public static final int pref_camera_coloreffect_entry_posterize = 2131427721;
    public static final int pref_camera_coloreffect_entry_redtint = 2131427725;
    public static final int pref_camera_coloreffect_entry_sepia = 2131427718;
    public static final int pref_camera_coloreffect_entry_solarize = 2131427720;
    public static final int pref_camera_coloreffect_title = 2131427715;
    /**
     * pref_camera_flashmode_ values run default 2131427700, no_flash 2131427701, title 2131427702,
     * then entry_auto, entry_on and entry_off at 703 to 705; pref_camera_video_flashmode_default,
     * listed much further down, continues the run at 2131427706.
     */
    public static final int pref_camera_flashmode_default = 2131427700;
    public static final int pref_camera_flashmode_entry_auto = 2131427703;
    public static final int pref_camera_flashmode_entry_off = 2131427705;
    public static final int pref_camera_flashmode_entry_on = 2131427704;
    public static final int pref_camera_flashmode_no_flash = 2131427701;
    public static final int pref_camera_flashmode_title = 2131427702;
    /**
     * The five pref_camera_focusmode_ fields are 2131427695 (default), 696 (title), then
     * entry_auto, entry_infinity and entry_macro at 697 to 699, so within the entries the value
     * order matches the name order.
     */
    public static final int pref_camera_focusmode_default = 2131427695;
    public static final int pref_camera_focusmode_entry_auto = 2131427697;
    public static final int pref_camera_focusmode_entry_infinity = 2131427698;
    public static final int pref_camera_focusmode_entry_macro = 2131427699;
    public static final int pref_camera_focusmode_title = 2131427696;
    /**
     * pref_camera_id_title is 2131427667, one below its default at 2131427668; entry_back and
     * entry_front follow at 2131427669 and 2131427670.
     */
    public static final int pref_camera_id_default = 2131427668;
    public static final int pref_camera_id_entry_back = 2131427669;
    public static final int pref_camera_id_entry_front = 2131427670;
    public static final int pref_camera_id_title = 2131427667;
    /**
     * pref_camera_jpegquality_ values are default 2131427690, title 2131427691, then superfine,
     * fine and normal at 692, 693 and 694, the reverse of the alphabetical order of those three
     * entries.
     */
    public static final int pref_camera_jpegquality_default = 2131427690;
    public static final int pref_camera_jpegquality_entry_fine = 2131427693;
    public static final int pref_camera_jpegquality_entry_normal = 2131427694;
    public static final int pref_camera_jpegquality_entry_superfine = 2131427692;
    public static final int pref_camera_jpegquality_title = 2131427691;
    /**
     * pref_camera_mutemode_title, unmute and mute hold 2131427756, 2131427757 and 2131427758. The
     * mute field is 16055889 below Integer.MAX_VALUE (2147483647 minus 2131427758), so arithmetic
     * that adds more than that to it would overflow an int.
     */
    public static final int pref_camera_mute_mode_mute = 2131427758;
    public static final int pref_camera_mute_mode_unmute = 2131427757;
    public static final int pref_camera_mutemode_title = 2131427756;
    /**
     * The digits in these six names are part of the identifiers, not of the values, and the values
     * run opposite to them: 2592x1936 is 2131427684, 2048x1536 is 685, 1600x1200 686, 1280x960
     * 687, 640x480 688 and 320x240 689. The title, pref_camera_picturesize_title, sits just below
     * at 2131427683.
     */
    public static final int pref_camera_picturesize_entry_1280x960 = 2131427687;
    public static final int pref_camera_picturesize_entry_1600x1200 = 2131427686;
    public static final int pref_camera_picturesize_entry_2048x1536 = 2131427685;
    public static final int pref_camera_picturesize_entry_2592x1936 = 2131427684;
    public static final int pref_camera_picturesize_entry_320x240 = 2131427689;
    public static final int pref_camera_picturesize_entry_640x480 = 2131427688;
    public static final int pref_camera_picturesize_title = 2131427683;
    /**
     * pref_camera_recordlocation_title is 2131427671 and its default 2131427672; entry_off
     * precedes entry_on in value at 2131427673 and 2131427674, matching their listed order here.
     */
    public static final int pref_camera_recordlocation_default = 2131427672;
    public static final int pref_camera_recordlocation_entry_off = 2131427673;
    public static final int pref_camera_recordlocation_entry_on = 2131427674;
    public static final int pref_camera_recordlocation_title = 2131427671;
    /**
     * The sixteen pref_camera_scenemode_ fields fill 2131427728 to 2131427743: default 728, title
     * 729, entry_auto 730, then action, portrait, landscape, night, night_portrait, theatre,
     * beach, snow, sunset, steadyphoto, fireworks, party, and candlelight at 743.
     */
    public static final int pref_camera_scenemode_default = 2131427728;
    public static final int pref_camera_scenemode_entry_action = 2131427731;
    public static final int pref_camera_scenemode_entry_auto = 2131427730;
    public static final int pref_camera_scenemode_entry_beach = 2131427737;
    public static final int pref_camera_scenemode_entry_candlelight = 2131427743;
    public static final int pref_camera_scenemode_entry_fireworks = 2131427741;
    public static final int pref_camera_scenemode_entry_landscape = 2131427733;
    public static final int pref_camera_scenemode_entry_night = 2131427734;
    public static final int pref_camera_scenemode_entry_night_portrait = 2131427735;
    public static final int pref_camera_scenemode_entry_party = 2131427742;
    public static final int pref_camera_scenemode_entry_portrait = 2131427732;
    public static final int pref_camera_scenemode_entry_snow = 2131427738;
    public static final int pref_camera_scenemode_entry_steadyphoto = 2131427740;
    public static final int pref_camera_scenemode_entry_sunset = 2131427739;
    public static final int pref_camera_scenemode_entry_theatre = 2131427736;
    public static final int pref_camera_scenemode_title = 2131427729;
    public static final int pref_camera_settings_category = 2131427681;
    public static final int pref_camera_video_flashmode_default = 2131427706;
    /**
     * pref_camera_whitebalance_ values run default 2131427707, title 2131427708, then auto,
     * incandescent, daylight, fluorescent and cloudy from 709 to 713, an order unrelated to the
     * alphabetical listing.
     */
    public static final int pref_camera_whitebalance_default = 2131427707;
    public static final int pref_camera_whitebalance_entry_auto = 2131427709;
    public static final int pref_camera_whitebalance_entry_cloudy = 2131427713;
    public static final int pref_camera_whitebalance_entry_daylight = 2131427711;
    public static final int pref_camera_whitebalance_entry_fluorescent = 2131427712;
    public static final int pref_camera_whitebalance_entry_incandescent = 2131427710;
    public static final int pref_camera_whitebalance_title = 2131427708;
    /**
     * pref_restore_title and pref_restore_detail are 2131427744 and 2131427745, and
     * pref_exposure_title and pref_exposure_default continue at 2131427746 and 2131427747, so
     * these four fields form one run of values though listed in a different order.
     */
    public static final int pref_exposure_default = 2131427747;
    public static final int pref_exposure_title = 2131427746;
    public static final int pref_restore_detail = 2131427745;
    public static final int pref_restore_title = 2131427744;
    /**
     * pref_video_quality_title is 2131427675 and its default 2131427676; entry_high, entry_low,
     * entry_mms and entry_youtube follow at 677 to 680, matching their listed order.
     */
    public static final int pref_video_quality_default = 2131427676;
    public static final int pref_video_quality_entry_high = 2131427677;
    public static final int pref_video_quality_entry_low = 2131427678;
    public static final int pref_video_quality_entry_mms = 2131427679;
    public static final int pref_video_quality_entry_youtube = 2131427680;
    public static final int pref_video_quality_title = 2131427675;
    public static final int preference_about_us = 2131427561;
    public static final int preference_baidu_account_binding = 2131427564;
    public static final int preference_baidu_db_init = 2131427536;
    public static final int preference_baidu_disk_auto_upload = 2131427565;
    public static final int preference_check_update = 2131427560;
    public static final int preference_sina_account_binding = 2131427562;
    public static final int preference_tencent_account_binding = 2131427563;
    public static final int preference_water_mark_text = 2131427559;
    public static final int preference_water_mark_text_size = 2131427558;
    public static final int preparing_sd = 2131427657;
    public static final int preview = 2131427543;
    public static final int preview_cancle = 2131427548;
    public static final int preview_justSave = 2131427546;
    public static final int preview_proccess = 2131427552;
    public static final int preview_saveAndUpload = 2131427547;
    /**
     * The seven private_gallery fields fill 2131427459 to 2131427465: album_title is the lowest,
     * then private_gallery itself, show_as_favorate, its _on and _off summaries, remove, and add
     * at the top.
     */
    public static final int private_gallery = 2131427460;
    public static final int private_gallery_add = 2131427465;
    public static final int private_gallery_album_title = 2131427459;
    public static final int private_gallery_remove = 2131427464;
    public static final int private_gallery_show_as_favorate = 2131427461;
    public static final int private_gallery_show_as_favorate_summary_off = 2131427463;
    public static final int private_gallery_show_as_favorate_summary_on = 2131427462;
    public static final int process_return_button = 2131427501;
    public static final int process_save_button = 2131427503;
    public static final int process_share_button = 2131427502;
    /**
     * ratate_counter_clock_wise is 2131427601, one below ratate_clock_wise at 2131427602, and
     * set_wallpaper, set_avatar, send, set_as and send_to_app carry the run on from 603 to 607.
     */
    public static final int ratate_clock_wise = 2131427602;
    public static final int ratate_counter_clock_wise = 2131427601;
    public static final int red_eye = 2131427393;
    public static final int remote_call_failed = 2131427591;
    /**
     * The remote_service_ values are started 2131427581, stopped 582, label 583, controller 585
     * and binding 587, with activity_remote_service_controller and activity_remote_service_binding
     * at 584 and 586 in between; connected and disconnected are 589 and 590.
     */
    public static final int remote_service_binding = 2131427587;
    public static final int remote_service_connected = 2131427589;
    public static final int remote_service_controller = 2131427585;
    public static final int remote_service_disconnected = 2131427590;
    public static final int remote_service_label = 2131427583;
    public static final int remote_service_started = 2131427581;
    public static final int remote_service_stopped = 2131427582;
    public static final int remove = 2131427394;
    public static final int retake = 2131427417;
    public static final int return_back = 2131427416;
    public static final int return_home = 2131427598;
    /**
     * review_play, review_cancel, review_ok and review_retake are 2131427661 to 2131427664 in that
     * order, which differs from their alphabetical listing.
     */
    public static final int review_cancel = 2131427662;
    public static final int review_ok = 2131427663;
    public static final int review_play = 2131427661;
    public static final int review_retake = 2131427664;
    public static final int revert_dialog_message = 2131427395;
    public static final int revert_dialog_title = 2131427396;
    public static final int rotate = 2131427397;
    public static final int saturation = 2131427398;
    public static final int save = 2131427399;
    public static final int sdcard_dir_create_failed = 2131427578;
    public static final int sdcard_mount_failed = 2131427577;
    public static final int select_dialog = 2131427480;
    public static final int select_ops = 2131427519;
    public static final int send = 2131427605;
    public static final int send_to_app = 2131427607;
    public static final int set_as = 2131427606;
    public static final int set_avatar = 2131427604;
    public static final int set_wallpaper = 2131427603;
    public static final int setting = 2131427609;
    public static final int share = 2131427415;
    public static final int share_message = 2131427573;
    public static final int share_message_hint = 2131427574;
    public static final int share_name = 2131427499;
    public static final int share_platform_contain_failure = 2131427576;
    public static final int share_platform_not_selected = 2131427575;
    public static final int share_title = 2131427500;
    public static final int sharpen = 2131427400;
    public static final int skip = 2131427623;
    public static final int spaceIsLow_content = 2131427749;
    public static final int square = 2131427401;
    public static final int start_page = 2131427551;
    public static final int start_using = 2131427540;
    /**
     * sticker_pack_updated_1, _2 and _3 are 2131427404, 2131427405 and 2131427406; the suffix
     * digits line up with consecutive values only through these literals, so nothing lets code
     * derive one field from another by its number.
     */
    public static final int sticker_delete_message = 2131427402;
    public static final int sticker_name = 2131427403;
    public static final int sticker_pack_updated_1 = 2131427404;
    public static final int sticker_pack_updated_2 = 2131427405;
    public static final int sticker_pack_updated_3 = 2131427406;
    public static final int stickers = 2131427407;
    public static final int switch_camera_id = 2131427666;
    public static final int switch_to_camera_lable = 2131427754;
    public static final int switch_to_video_lable = 2131427755;
    public static final int tag_load_image_result = 2131427579;
    public static final int taobao_auth = 2131427550;
    public static final int text = 2131427408;
    /**
     * The twelve thumbnail_ fields fill 2131427466 to 2131427477 with no gap; thumbnail_edit is
     * the lowest and thumbnail_only_read the highest.
     */
    public static final int thumbnail_add = 2131427467;
    public static final int thumbnail_album_exist = 2131427475;
    public static final int thumbnail_album_is_scanning = 2131427471;
    public static final int thumbnail_create_new_album = 2131427474;
    public static final int thumbnail_create_new_album_fail = 2131427476;
    public static final int thumbnail_delete = 2131427469;
    public static final int thumbnail_delete_picture = 2131427472;
    public static final int thumbnail_edit = 2131427466;
    public static final int thumbnail_move = 2131427468;
    public static final int thumbnail_network_unavalible = 2131427470;
    public static final int thumbnail_no_selected_pic = 2131427473;
    public static final int thumbnail_only_read = 2131427477;
    public static final int tips = 2131427614;
    public static final int tool = 2131427409;
    public static final int tool_leave_question = 2131427410;
    public static final int tool_name = 2131427411;
    public static final int try_later = 2131427628;
    public static final int unbind_service = 2131427594;
    /**
     * update, at 2131427621, opens a run that reaches install_incorrect at 2131427638; later,
     * skip, new_version_detected, check_update, try_later and the various version and update
     * message fields all sit in between although their names are scattered across this list.
     */
    public static final int update = 2131427621;
    public static final int use = 2131427418;
    public static final int user_feedback = 2131427568;
    public static final int version = 2131427619;
    public static final int video_camera_label = 2131427651;
    public static final int video_file_name_format = 2131427751;
    public static final int video_reach_size_limit = 2131427752;
    public static final int wait = 2131427654;
    public static final int warn = 2131427615;
    /**
     * Reflection sees these members as public static int fields, and Field.getInt(null) reads one
     * without an instance; the Java platform does not specify the order of the array from
     * getDeclaredFields, so the alphabetical listing here cannot be relied on through reflection.
     */
    public static final int welcome = 2131427566;
    public static final int whiten = 2131427412;
    public static final int yes_leave = 2131427413;
    public static final int zoom_control_title = 2131427753;
    /**
     * zoom_mode, the last field listed, is 2131427414, far below zoom_control_title at 2131427753,
     * so the final declaration here is not the highest value.
     */
    public static final int zoom_mode = 2131427414;
}
