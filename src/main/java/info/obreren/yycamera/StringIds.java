/*
 * Holds a flat table of named int values that other code reads by field name, with no methods and
 * no per-instance state. Each field is public, static and final, so the table is fixed once the
 * class has been initialized. Some fields get their value in the declaration, and the rest are
 * blank finals filled in by the single static block at the end. The compiler requires that block
 * to assign each blank final exactly once. The two kinds behave differently for callers, because
 * only the declaration-initialized fields are compile-time constants.
 */
package info.obreren.yycamera;

/**
 * Declared final, so no subclass can exist, and every member is static, so callers write
 * StringIds.name and never need an instance. When adding a field, choose between the two
 * initialization styles used below. That choice decides whether callers embed the value in their
 * own bytecode or read it from this class at run time.
 */
public final class StringIds {
    /**
     * A final primitive initialized with a literal is a constant variable. javac copies 2131427542
     * into every class that reads AccountBinding instead of emitting a field read. If this number
     * is edited later, callers that are already compiled keep the old value until they are
     * rebuilt.
     */
    public static final int AccountBinding = 2131427542;
    public static final int Error_dump_on_sync = 2131427539;
    public static final int Error_network_on_sync = 2131427538;
    /**
     * Left blank here and assigned 2131427537 in the static block, so it is not a constant
     * expression. A caller compiles a real getstatic on this class, which starts StringIds
     * initialization the first time it executes. Such callers pick up a changed value without
     * being recompiled.
     */
    public static final int Error_req_list_baidu;
    public static final int HomeButton_home_name = 2131427534;
    public static final int TakePhoto = 2131427541;
    public static final int about_banben = 2131427505;
    public static final int about_change_log_button = 2131427509;
    public static final int about_check_update_button = 2131427504;
    public static final int about_function_list = 2131427508;
    /**
     * about_welcome_1 and about_welcome_2 are neighbours, with values 2131427506 and 2131427507.
     * Only the second can be used where Java demands a constant expression, such as a switch case
     * label or an annotation element. Writing case StringIds.about_welcome_1 does not compile.
     */
    public static final int about_welcome_1;
    public static final int about_welcome_2 = 2131427507;
    public static final int access_sd_fail;
    public static final int activity_remote_service_binding = 2131427586;
    public static final int activity_remote_service_controller = 2131427584;
    public static final int adjust = 2131427329;
    public static final int app_gallery_name = 2131427419;
    /**
     * Its value, 2131427330, lies between adjust (2131427329) and apply (2131427331), and both of
     * those are constants. The three look identical at a call site. Only app_name makes the caller
     * load and initialize this class at run time, because the other two are inlined and never
     * touch StringIds.
     */
    public static final int app_name;
    public static final int applicationSettings_accountBinded;
    public static final int applicationSettings_accountBindedWithUserName;
    public static final int applicationSettings_accountBindedWithUserName2;
    public static final int applicationSettings_baiduAccountBindedSummary;
    public static final int applicationSettings_sinaAccountBindedSummary;
    public static final int applicationSettings_tencentAccountBindedSummary;
    public static final int apply = 2131427331;
    public static final int attention = 2131427332;
    /**
     * auto_enhance_label 2131427333, back_enhance_label 2131427334 and balance_enhance_label
     * 2131427335 are consecutive. night_enhance_label shares the suffix but holds 2131427391. A
     * common name suffix therefore does not imply adjacent values, and a numeric range check over
     * one suffix group would miss members.
     */
    public static final int auto_enhance_label = 2131427333;
    public static final int back_enhance_label = 2131427334;
    public static final int baidu_baopan_login = 2131427422;
    public static final int baidu_baopan_regist = 2131427421;
    public static final int baidu_baopan_upload = 2131427580;
    public static final int balance_enhance_label = 2131427335;
    public static final int bind_baidu_baopan;
    public static final int bind_service = 2131427593;
    public static final int bind_sina_weibo;
    public static final int bind_tencent_weibo;
    public static final int blemish = 2131427336;
    public static final int brightness = 2131427337;
    public static final int cache_cleaning_success;
    public static final int camera_adjustment = 2131427639;
    public static final int camera_adjustment_mirror = 2131427641;
    public static final int camera_adjustment_ratate = 2131427640;
    public static final int camera_error_title;
    public static final int camera_gallery_photos_text;
    public static final int camera_label = 2131427650;
    public static final int camera_regulate;
    public static final int cancle;
    public static final int cannot_connect_camera;
    public static final int change_log;
    public static final int check_update;
    public static final int common_update_message;
    /**
     * Because confirm is initialized in place, a handler can write case StringIds.confirm: and the
     * compiled switch contains 2131427338 directly. confirm_quit_message (2131427339) works the
     * same way. confirm_restore_message and confirm_restore_title are assigned in the static
     * block, so they cannot be case labels.
     */
    public static final int confirm = 2131427338;
    public static final int confirm_quit_message = 2131427339;
    public static final int confirm_restore_message;
    public static final int confirm_restore_title;
    public static final int contrast = 2131427340;
    public static final int copy;
    public static final int copyTo;
    public static final int copy_successful;
    public static final int critical_update_message;
    public static final int crop = 2131427341;
    public static final int crop_image;
    public static final int custom = 2131427342;
    public static final int delete;
    public static final int details_ok;
    public static final int dialog_cancle_binding = 2131427557;
    public static final int download;
    public static final int draw = 2131427343;
    public static final int drop_and_repick = 2131427545;
    public static final int edit;
    public static final int edit_bottom_text = 2131427344;
    public static final int edit_top_text = 2131427345;
    public static final int edit_your_photo = 2131427346;
    public static final int effect_loading_message = 2131427347;
    public static final int effects = 2131427348;
    public static final int effet_loading_title = 2131427349;
    public static final int email = 2131427569;
    public static final int enhance = 2131427350;
    public static final int enter_text_here = 2131427351;
    public static final int error;
    public static final int error_download_image_message = 2131427352;
    public static final int fatal_error;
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
    public static final int find_new_critical_version;
    public static final int find_new_version;
    public static final int finish = 2131427535;
    public static final int gallery_browse_no_picture;
    public static final int gallery_camera = 2131427479;
    public static final int gallery_camera_bucket_name = 2131427652;
    public static final int gallery_camera_videos_bucket_name;
    /**
     * The gallery_info_dialog values run without gaps from 2131427481 (title) to 2131427490
     * (time_format), but the group mixes both styles. picture_name 2131427482, picture_category
     * 2131427483 and picture_location 2131427486 are constants. The other seven are set in the
     * static block, so a switch can use only those three as labels.
     */
    public static final int gallery_info_dialog_picture_category = 2131427483;
    public static final int gallery_info_dialog_picture_date;
    public static final int gallery_info_dialog_picture_file_bounds;
    public static final int gallery_info_dialog_picture_file_path;
    public static final int gallery_info_dialog_picture_gallery_name;
    public static final int gallery_info_dialog_picture_location = 2131427486;
    public static final int gallery_info_dialog_picture_name = 2131427482;
    public static final int gallery_info_dialog_picture_size;
    public static final int gallery_info_dialog_time_format;
    public static final int gallery_info_dialog_title;
    public static final int gallery_manager_add_cloud_success;
    public static final int gallery_manager_add_fav_fail_no_mapping;
    public static final int gallery_manager_add_fav_success;
    /**
     * The add and remove labels come in adjacent pairs: add_favorite 2131427427 with
     * remove_favorite 2131427428, add_syncronization 2131427429 with remove_syncronization
     * 2131427430, and add_private 2131427431 with remove_private 2131427432. All six are
     * constants, so a single switch can dispatch on any of them.
     */
    public static final int gallery_manager_add_favorite = 2131427427;
    public static final int gallery_manager_add_private = 2131427431;
    public static final int gallery_manager_add_private_success = 2131427439;
    public static final int gallery_manager_add_syncronization = 2131427429;
    public static final int gallery_manager_album_image_count_zero;
    public static final int gallery_manager_album_not_exist_mapping = 2131427455;
    public static final int gallery_manager_cancel = 2131427448;
    public static final int gallery_manager_cloud_album_exist;
    public static final int gallery_manager_cloud_album_not_exist;
    public static final int gallery_manager_create_album = 2131427449;
    public static final int gallery_manager_edit = 2131427423;
    public static final int gallery_manager_mapping_album_create;
    public static final int gallery_manager_mapping_album_merge;
    public static final int gallery_manager_mapping_album_read_only;
    public static final int gallery_manager_mapping_album_read_only_detail = 2131427446;
    public static final int gallery_manager_mapping_dialog_title;
    public static final int gallery_manager_max_selected_album_num;
    public static final int gallery_manager_network_unavalible;
    public static final int gallery_manager_no_selected_gallery;
    public static final int gallery_manager_remove_cloud_success;
    public static final int gallery_manager_remove_dialog_titile;
    public static final int gallery_manager_remove_fav_success;
    public static final int gallery_manager_remove_favorite = 2131427428;
    public static final int gallery_manager_remove_private = 2131427432;
    public static final int gallery_manager_remove_provate_success = 2131427440;
    public static final int gallery_manager_remove_syncronization = 2131427430;
    public static final int gallery_manager_sync;
    public static final int gallery_manager_sync_dialog_titile;
    public static final int gallery_manager_sync_repeat_album;
    public static final int gallery_manager_tab_title_baidu;
    public static final int gallery_manager_tab_title_favorite;
    public static final int gallery_manager_tab_title_local;
    public static final int gallery_manager_unbind_cloud_baidu;
    public static final int gallery_name = 2131427478;
    public static final int gallery_on_deleting_image;
    public static final int gallery_on_preparing;
    public static final int gallery_on_set_wallpaper;
    public static final int gallery_set_avatar_failed;
    public static final int gallery_set_avatar_success;
    public static final int gallery_set_wallpaper_failed;
    public static final int gallery_set_wallpaper_success;
    public static final int generic_error_title = 2131427379;
    public static final int get_more = 2131427380;
    public static final int go;
    public static final int image_file_name_format;
    public static final int image_previewer = 2131427544;
    public static final int important_update_message;
    public static final int infoscreen_bottom_button = 2131427381;
    public static final int infoscreen_submit = 2131427382;
    public static final int infoscreen_text = 2131427383;
    public static final int install_incorrect;
    public static final int keep_editing = 2131427384;
    public static final int kill_process = 2131427588;
    public static final int lastest_version_now;
    public static final int later;
    public static final int loading_image = 2131427385;
    public static final int login = 2131427549;
    public static final int meme = 2131427386;
    public static final int menu_cancel = 2131427387;
    public static final int menu_premium = 2131427388;
    public static final int menu_reset = 2131427389;
    public static final int messenger_service_binding = 2131427592;
    public static final int mirror = 2131427390;
    /**
     * move is a constant at 2131427610, while moveTo 2131427611, copy 2131427612 and copyTo
     * 2131427613 are assigned in the static block. Whether a field is a constant follows neither
     * its name prefix nor its numeric neighbourhood. Check its declaration before using it where a
     * constant is required.
     */
    public static final int move = 2131427610;
    public static final int moveTo;
    public static final int need_update_or_not = 2131427625;
    public static final int network_unavalible;
    public static final int new_version_detected = 2131427624;
    public static final int night_enhance_label = 2131427391;
    public static final int no_storage;
    public static final int no_version_info;
    public static final int not_enough_space;
    public static final int now_app_version;
    /**
     * The JVM blocks other threads on the class initialization lock until the static block has
     * stored every value. Any thread that reads ok therefore sees 2131427595 and never the default
     * 0, even when the first reads race. The same holds for every other blank final here.
     */
    public static final int ok;
    public static final int on_cache_cleaning;
    public static final int on_checking;
    public static final int on_downloading;
    public static final int op_success = 2131427618;
    public static final int ops_change_acc;
    public static final int ops_unbind;
    public static final int original = 2131427392;
    public static final int other;
    public static final int picToday_already_saved;
    public static final int picToday_cancle = 2131427527;
    public static final int picToday_download_wallpaper;
    public static final int picToday_download_wallpaper_faild;
    public static final int picToday_edit;
    public static final int picToday_save = 2131427528;
    public static final int picToday_save_successful;
    public static final int picToday_share = 2131427529;
    public static final int picToday_title = 2131427525;
    /**
     * Width and height values interleave: width_large 2131427642, height_large 2131427643,
     * width_middle 2131427644, height_middle 2131427645, width_small 2131427646 and height_small
     * 2131427647. All six are assigned in the static block, so none is a compile-time constant,
     * even though each value is a plain literal.
     */
    public static final int picture_size_height_large;
    public static final int picture_size_height_middle;
    public static final int picture_size_height_small;
    public static final int picture_size_width_large;
    public static final int picture_size_width_middle;
    public static final int picture_size_width_small;
    public static final int pref_camcorder_settings_category = 2131427682;
    /**
     * The color effect group fills 2131427714 through 2131427727 without gaps. This default,
     * 2131427714, is a blank final. The title (2131427715) and the twelve entries, from entry_none
     * 2131427716 to entry_greentint 2131427727, are constants.
     */
    public static final int pref_camera_coloreffect_default;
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
     * The flash values span 2131427700 to 2131427706. This default (2131427700), no_flash
     * (2131427701) and pref_camera_video_flashmode_default (2131427706) come from the static
     * block. The title (2131427702) and entries auto 2131427703, on 2131427704 and off 2131427705
     * are constants, and entry_on is numerically lower than entry_off although it is declared
     * after it.
     */
    public static final int pref_camera_flashmode_default;
    public static final int pref_camera_flashmode_entry_auto = 2131427703;
    public static final int pref_camera_flashmode_entry_off = 2131427705;
    public static final int pref_camera_flashmode_entry_on = 2131427704;
    public static final int pref_camera_flashmode_no_flash;
    public static final int pref_camera_flashmode_title = 2131427702;
    public static final int pref_camera_focusmode_default;
    public static final int pref_camera_focusmode_entry_auto = 2131427697;
    public static final int pref_camera_focusmode_entry_infinity = 2131427698;
    public static final int pref_camera_focusmode_entry_macro = 2131427699;
    public static final int pref_camera_focusmode_title = 2131427696;
    /**
     * The camera id default, 2131427668, is a constant. The entries it would be compared with,
     * entry_back 2131427669 and entry_front 2131427670, are blank finals, as is switch_camera_id
     * 2131427666. Comparing a stored value against the entries therefore needs == tests rather
     * than case labels.
     */
    public static final int pref_camera_id_default = 2131427668;
    public static final int pref_camera_id_entry_back;
    public static final int pref_camera_id_entry_front;
    public static final int pref_camera_id_title = 2131427667;
    /**
     * Jpeg quality values rise as the named quality falls: entry_superfine 2131427692, entry_fine
     * 2131427693 and entry_normal 2131427694. The title is 2131427691 and this default is
     * 2131427690. Of the five, only the default is assigned in the static block.
     */
    public static final int pref_camera_jpegquality_default;
    public static final int pref_camera_jpegquality_entry_fine = 2131427693;
    public static final int pref_camera_jpegquality_entry_normal = 2131427694;
    public static final int pref_camera_jpegquality_entry_superfine = 2131427692;
    public static final int pref_camera_jpegquality_title = 2131427691;
    /**
     * This group reaches 2131427758, which still fits a signed int, whose maximum is 2147483647.
     * An int literal above that maximum does not compile, so any new value must stay below it.
     */
    public static final int pref_camera_mute_mode_mute = 2131427758;
    public static final int pref_camera_mute_mode_unmute = 2131427757;
    public static final int pref_camera_mutemode_title = 2131427756;
    /**
     * The values grow as the resolution shrinks. 2592x1936 is 2131427684, and each smaller size
     * adds one, ending at 320x240 with 2131427689. The title, 2131427683, sits just before the
     * largest size, and all seven are constants.
     */
    public static final int pref_camera_picturesize_entry_1280x960 = 2131427687;
    public static final int pref_camera_picturesize_entry_1600x1200 = 2131427686;
    public static final int pref_camera_picturesize_entry_2048x1536 = 2131427685;
    public static final int pref_camera_picturesize_entry_2592x1936 = 2131427684;
    public static final int pref_camera_picturesize_entry_320x240 = 2131427689;
    public static final int pref_camera_picturesize_entry_640x480 = 2131427688;
    public static final int pref_camera_picturesize_title = 2131427683;
    public static final int pref_camera_recordlocation_default = 2131427672;
    public static final int pref_camera_recordlocation_entry_off = 2131427673;
    public static final int pref_camera_recordlocation_entry_on = 2131427674;
    public static final int pref_camera_recordlocation_title = 2131427671;
    /**
     * Scene mode values fill 2131427728 to 2131427743. This default, 2131427728, comes from the
     * static block. The title (2131427729) and fourteen constant entries follow, from entry_auto
     * 2131427730 to entry_candlelight 2131427743; the declarations list them by name rather than
     * by value.
     */
    public static final int pref_camera_scenemode_default;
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
    public static final int pref_camera_video_flashmode_default;
    public static final int pref_camera_whitebalance_default;
    public static final int pref_camera_whitebalance_entry_auto = 2131427709;
    public static final int pref_camera_whitebalance_entry_cloudy = 2131427713;
    public static final int pref_camera_whitebalance_entry_daylight = 2131427711;
    public static final int pref_camera_whitebalance_entry_fluorescent = 2131427712;
    public static final int pref_camera_whitebalance_entry_incandescent = 2131427710;
    public static final int pref_camera_whitebalance_title = 2131427708;
    public static final int pref_exposure_default;
    public static final int pref_exposure_title = 2131427746;
    public static final int pref_restore_detail;
    public static final int pref_restore_title;
    /**
     * The video quality group runs without gaps from the title (2131427675) through this default
     * (2131427676), entry_high 2131427677, entry_low 2131427678 and entry_mms 2131427679, up to
     * one more entry at 2131427680. This default is a constant, like
     * pref_camera_recordlocation_default and pref_camera_id_default. The other camera defaults are
     * assigned in the static block.
     */
    public static final int pref_video_quality_default = 2131427676;
    public static final int pref_video_quality_entry_high = 2131427677;
    public static final int pref_video_quality_entry_low = 2131427678;
    public static final int pref_video_quality_entry_mms = 2131427679;
    public static final int pref_video_quality_entry_youtube = 2131427680;
    public static final int pref_video_quality_title = 2131427675;
    public static final int preference_about_us;
    public static final int preference_baidu_account_binding;
    public static final int preference_baidu_db_init = 2131427536;
    public static final int preference_baidu_disk_auto_upload;
    public static final int preference_check_update;
    public static final int preference_sina_account_binding;
    public static final int preference_tencent_account_binding;
    public static final int preference_water_mark_text;
    public static final int preference_water_mark_text_size;
    public static final int preparing_sd;
    public static final int preview = 2131427543;
    public static final int preview_cancle = 2131427548;
    public static final int preview_justSave = 2131427546;
    public static final int preview_proccess = 2131427552;
    public static final int preview_saveAndUpload = 2131427547;
    public static final int private_gallery = 2131427460;
    public static final int private_gallery_add = 2131427465;
    public static final int private_gallery_album_title;
    public static final int private_gallery_remove = 2131427464;
    public static final int private_gallery_show_as_favorate = 2131427461;
    public static final int private_gallery_show_as_favorate_summary_off = 2131427463;
    public static final int private_gallery_show_as_favorate_summary_on = 2131427462;
    public static final int process_return_button = 2131427501;
    public static final int process_save_button = 2131427503;
    public static final int process_share_button = 2131427502;
    public static final int ratate_clock_wise;
    public static final int ratate_counter_clock_wise = 2131427601;
    public static final int red_eye = 2131427393;
    public static final int remote_call_failed = 2131427591;
    public static final int remote_service_binding = 2131427587;
    public static final int remote_service_connected = 2131427589;
    public static final int remote_service_controller = 2131427585;
    public static final int remote_service_disconnected = 2131427590;
    /**
     * Every value from 2131427581 (remote_service_started) to 2131427594 (unbind_service) belongs
     * to a field initialized in place. Code that handles these service states can therefore switch
     * over the whole range without touching the static block.
     */
    public static final int remote_service_label = 2131427583;
    public static final int remote_service_started = 2131427581;
    public static final int remote_service_stopped = 2131427582;
    public static final int remove;
    public static final int retake = 2131427417;
    public static final int return_back;
    public static final int return_home = 2131427598;
    public static final int revert_dialog_message = 2131427395;
    public static final int revert_dialog_title = 2131427396;
    public static final int review_cancel = 2131427662;
    public static final int review_ok = 2131427663;
    public static final int review_play = 2131427661;
    public static final int review_retake = 2131427664;
    public static final int rotate = 2131427397;
    public static final int saturation = 2131427398;
    public static final int save = 2131427399;
    public static final int sdcard_dir_create_failed;
    public static final int sdcard_mount_failed;
    public static final int select_dialog = 2131427480;
    public static final int select_ops;
    public static final int send;
    public static final int send_to_app;
    public static final int set_as;
    public static final int set_avatar = 2131427604;
    public static final int set_wallpaper = 2131427603;
    public static final int setting = 2131427609;
    public static final int share = 2131427415;
    public static final int share_message;
    public static final int share_message_hint = 2131427574;
    public static final int share_name = 2131427499;
    public static final int share_platform_contain_failure;
    public static final int share_platform_not_selected;
    public static final int share_title = 2131427500;
    public static final int sharpen = 2131427400;
    public static final int skip;
    public static final int spaceIsLow_content;
    public static final int square = 2131427401;
    public static final int start_page = 2131427551;
    public static final int start_using = 2131427540;
    public static final int sticker_delete_message = 2131427402;
    public static final int sticker_name = 2131427403;
    public static final int sticker_pack_updated_1 = 2131427404;
    public static final int sticker_pack_updated_2 = 2131427405;
    public static final int sticker_pack_updated_3 = 2131427406;
    public static final int stickers = 2131427407;
    public static final int switch_camera_id;
    public static final int switch_to_camera_lable;
    public static final int switch_to_video_lable;
    public static final int tag_load_image_result = 2131427579;
    public static final int taobao_auth = 2131427550;
    public static final int text = 2131427408;
    public static final int thumbnail_add = 2131427467;
    public static final int thumbnail_album_exist;
    public static final int thumbnail_album_is_scanning;
    public static final int thumbnail_create_new_album;
    public static final int thumbnail_create_new_album_fail;
    public static final int thumbnail_delete = 2131427469;
    public static final int thumbnail_delete_picture;
    public static final int thumbnail_edit = 2131427466;
    public static final int thumbnail_move = 2131427468;
    public static final int thumbnail_network_unavalible = 2131427470;
    public static final int thumbnail_no_selected_pic;
    public static final int thumbnail_only_read;
    public static final int tips;
    public static final int tool = 2131427409;
    public static final int tool_leave_question = 2131427410;
    public static final int tool_name = 2131427411;
    public static final int try_later;
    public static final int unbind_service = 2131427594;
    /**
     * update (2131427621) is a constant, but its numeric neighbours are blank finals: version
     * 2131427619, download 2131427620, later 2131427622 and skip 2131427623. The two styles
     * alternate even within one unbroken run of values.
     */
    public static final int update = 2131427621;
    public static final int use = 2131427418;
    public static final int user_feedback;
    public static final int version;
    public static final int video_camera_label = 2131427651;
    public static final int video_file_name_format;
    public static final int video_reach_size_limit;
    public static final int wait;
    public static final int warn;
    public static final int welcome;
    public static final int whiten = 2131427412;
    public static final int yes_leave = 2131427413;
    public static final int zoom_control_title;
    public static final int zoom_mode = 2131427414;

    static {
        // The block runs once, when StringIds is first initialized. It only stores literals and
        // calls nothing, so no other code can run in between and see one of these fields at its
        // default 0. The class does not compile if any blank final above is left unassigned here
        // or is assigned twice.
        Error_req_list_baidu = 2131427537;
        about_welcome_1 = 2131427506;
        access_sd_fail = 2131427658;
        // Any change to this literal reaches callers as soon as the class is reloaded, because
        // their bytecode reads the field. Changing a declaration-initialized value such as adjust
        // takes effect in callers only after they are recompiled.
        app_name = 2131427330;
        applicationSettings_accountBinded = 2131427510;
        applicationSettings_accountBindedWithUserName = 2131427514;
        applicationSettings_accountBindedWithUserName2 = 2131427515;
        applicationSettings_baiduAccountBindedSummary = 2131427513;
        applicationSettings_sinaAccountBindedSummary = 2131427511;
        applicationSettings_tencentAccountBindedSummary = 2131427512;
        bind_baidu_baopan = 2131427524;
        bind_sina_weibo = 2131427523;
        bind_tencent_weibo = 2131427522;
        cache_cleaning_success = 2131427518;
        camera_error_title = 2131427648;
        camera_gallery_photos_text = 2131427665;
        camera_regulate = 2131427571;
        cancle = 2131427596;
        cannot_connect_camera = 2131427649;
        change_log = 2131427567;
        check_update = 2131427626;
        common_update_message = 2131427635;
        confirm_restore_message = 2131427660;
        confirm_restore_title = 2131427659;
        copy = 2131427612;
        copyTo = 2131427613;
        copy_successful = 2131427617;
        critical_update_message = 2131427637;
        crop_image = 2131427608;
        delete = 2131427597;
        details_ok = 2131427748;
        download = 2131427620;
        edit = 2131427599;
        error = 2131427616;
        fatal_error = 2131427420;
        find_new_critical_version = 2131427634;
        find_new_version = 2131427633;
        gallery_browse_no_picture = 2131427498;
        gallery_camera_videos_bucket_name = 2131427653;
        gallery_info_dialog_picture_date = 2131427484;
        gallery_info_dialog_picture_file_bounds = 2131427489;
        gallery_info_dialog_picture_file_path = 2131427488;
        gallery_info_dialog_picture_gallery_name = 2131427485;
        gallery_info_dialog_picture_size = 2131427487;
        gallery_info_dialog_time_format = 2131427490;
        gallery_info_dialog_title = 2131427481;
        gallery_manager_add_cloud_success = 2131427434;
        gallery_manager_add_fav_fail_no_mapping = 2131427437;
        gallery_manager_add_fav_success = 2131427436;
        gallery_manager_album_image_count_zero = 2131427456;
        gallery_manager_cloud_album_exist = 2131427453;
        gallery_manager_cloud_album_not_exist = 2131427454;
        gallery_manager_mapping_album_create = 2131427444;
        gallery_manager_mapping_album_merge = 2131427443;
        gallery_manager_mapping_album_read_only = 2131427445;
        gallery_manager_mapping_dialog_title = 2131427442;
        gallery_manager_max_selected_album_num = 2131427458;
        gallery_manager_network_unavalible = 2131427457;
        gallery_manager_no_selected_gallery = 2131427441;
        gallery_manager_remove_cloud_success = 2131427435;
        gallery_manager_remove_dialog_titile = 2131427451;
        gallery_manager_remove_fav_success = 2131427438;
        gallery_manager_sync = 2131427447;
        gallery_manager_sync_dialog_titile = 2131427450;
        gallery_manager_sync_repeat_album = 2131427452;
        gallery_manager_tab_title_baidu = 2131427426;
        gallery_manager_tab_title_favorite = 2131427424;
        gallery_manager_tab_title_local = 2131427425;
        gallery_manager_unbind_cloud_baidu = 2131427433;
        gallery_on_deleting_image = 2131427496;
        gallery_on_preparing = 2131427497;
        gallery_on_set_wallpaper = 2131427491;
        gallery_set_avatar_failed = 2131427495;
        gallery_set_avatar_success = 2131427494;
        gallery_set_wallpaper_failed = 2131427493;
        gallery_set_wallpaper_success = 2131427492;
        go = 2131427600;
        image_file_name_format = 2131427750;
        important_update_message = 2131427636;
        install_incorrect = 2131427638;
        lastest_version_now = 2131427627;
        later = 2131427622;
        moveTo = 2131427611;
        network_unavalible = 2131427516;
        no_storage = 2131427655;
        no_version_info = 2131427630;
        not_enough_space = 2131427656;
        now_app_version = 2131427629;
        ok = 2131427595;
        on_cache_cleaning = 2131427517;
        on_checking = 2131427632;
        on_downloading = 2131427631;
        ops_change_acc = 2131427520;
        ops_unbind = 2131427521;
        other = 2131427572;
        picToday_already_saved = 2131427531;
        picToday_download_wallpaper = 2131427533;
        picToday_download_wallpaper_faild = 2131427532;
        picToday_edit = 2131427526;
        picToday_save_successful = 2131427530;
        picture_size_height_large = 2131427643;
        picture_size_height_middle = 2131427645;
        picture_size_height_small = 2131427647;
        picture_size_width_large = 2131427642;
        picture_size_width_middle = 2131427644;
        picture_size_width_small = 2131427646;
        pref_camera_coloreffect_default = 2131427714;
        pref_camera_flashmode_default = 2131427700;
        pref_camera_flashmode_no_flash = 2131427701;
        pref_camera_focusmode_default = 2131427695;
        // entry_back 2131427669 and entry_front 2131427670 sit right after the constant
        // pref_camera_id_default 2131427668. Moving them to in-place initializers would make them
        // compile-time constants. Existing callers keep working, but later edits to these numbers
        // would then need those callers to be rebuilt.
        pref_camera_id_entry_back = 2131427669;
        pref_camera_id_entry_front = 2131427670;
        pref_camera_jpegquality_default = 2131427690;
        pref_camera_scenemode_default = 2131427728;
        pref_camera_video_flashmode_default = 2131427706;
        pref_camera_whitebalance_default = 2131427707;
        pref_exposure_default = 2131427747;
        pref_restore_detail = 2131427745;
        pref_restore_title = 2131427744;
        preference_about_us = 2131427561;
        preference_baidu_account_binding = 2131427564;
        preference_baidu_disk_auto_upload = 2131427565;
        preference_check_update = 2131427560;
        preference_sina_account_binding = 2131427562;
        preference_tencent_account_binding = 2131427563;
        preference_water_mark_text = 2131427559;
        preference_water_mark_text_size = 2131427558;
        preparing_sd = 2131427657;
        private_gallery_album_title = 2131427459;
        ratate_clock_wise = 2131427602;
        remove = 2131427394;
        return_back = 2131427416;
        sdcard_dir_create_failed = 2131427578;
        sdcard_mount_failed = 2131427577;
        select_ops = 2131427519;
        send = 2131427605;
        send_to_app = 2131427607;
        set_as = 2131427606;
        share_message = 2131427573;
        share_platform_contain_failure = 2131427576;
        share_platform_not_selected = 2131427575;
        skip = 2131427623;
        spaceIsLow_content = 2131427749;
        switch_camera_id = 2131427666;
        switch_to_camera_lable = 2131427754;
        switch_to_video_lable = 2131427755;
        thumbnail_album_exist = 2131427475;
        thumbnail_album_is_scanning = 2131427471;
        thumbnail_create_new_album = 2131427474;
        thumbnail_create_new_album_fail = 2131427476;
        thumbnail_delete_picture = 2131427472;
        thumbnail_no_selected_pic = 2131427473;
        thumbnail_only_read = 2131427477;
        tips = 2131427614;
        try_later = 2131427628;
        user_feedback = 2131427568;
        version = 2131427619;
        // This block supplies every value from 2131427747 (pref_exposure_default) through
        // 2131427755 (switch_to_video_lable). Anyone searching that range among the declarations
        // will find only blank finals there.
        video_file_name_format = 2131427751;
        video_reach_size_limit = 2131427752;
        wait = 2131427654;
        warn = 2131427615;
        welcome = 2131427566;
        // Each statement in the block stores an independent literal and none reads another field.
        // Their order therefore has no effect, and new assignments can go anywhere inside the
        // block.
        zoom_control_title = 2131427753;
    }
}
