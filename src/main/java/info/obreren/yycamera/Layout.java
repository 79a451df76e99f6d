/*
 * Maps each name to a fixed int in a static-only holder: 104 public constants whose values rise by
 * one per line from 2130903040 (about) to 2130903143 (widget_thumbnail_imageview), with the lines
 * kept in character order of the names. Code reads them as Layout.name, and nothing here is
 * computed at run time. Each field is a static final int with a constant initializer, so Java
 * copies the value into every class that reads it, and a changed value only takes effect in
 * callers after they are recompiled.
 */
package info.obreren.yycamera;

/**
 * Declared final, so it cannot be subclassed; it has no instance fields, so its instances carry no
 * data.
 */
public final class Layout {
    /**
     * Lowest value of the table; each value is 2130903040 plus the entry's position counting from
     * zero, e.g. camera_control at position 7 gives 2130903047.
     */
    public static final int about = 2130903040;
    public static final int album_set_view = 2130903041;
    public static final int album_view = 2130903042;
    public static final int attach_camera_control = 2130903043;
    public static final int baidu_intro = 2130903044;
    public static final int baidu_sync_intro = 2130903045;
    public static final int camera_adjustment = 2130903046;
    public static final int camera_control = 2130903047;
    public static final int camera_regulate = 2130903048;
    public static final int camera_regulate_dialog = 2130903049;
    public static final int camera_regulate_hint_dialog = 2130903050;
    public static final int camera_scene_model = 2130903051;
    public static final int camera_standard = 2130903052;
    public static final int download_notification = 2130903053;
    public static final int effect_browser = 2130903054;
    public static final int effect_list = 2130903055;
    public static final int effect_list_item = 2130903056;
    /**
     * The feather_ entries run contiguously from 2130903057 to 2130903100, 44 values, because they
     * share a prefix and the list is in name order.
     */
    public static final int feather_adjust_content = 2130903057;
    public static final int feather_adjust_panel = 2130903058;
    public static final int feather_bottombar = 2130903059;
    public static final int feather_checkbox_button = 2130903060;
    public static final int feather_color_button = 2130903061;
    public static final int feather_crop_button = 2130903062;
    public static final int feather_crop_content = 2130903063;
    public static final int feather_crop_panel = 2130903064;
    public static final int feather_default_blank_gallery_item = 2130903065;
    public static final int feather_drawing_content = 2130903066;
    public static final int feather_drawing_panel = 2130903067;
    public static final int feather_egg_info_view = 2130903068;
    public static final int feather_egg_view = 2130903069;
    public static final int feather_enhance_panel = 2130903070;
    public static final int feather_filter_pack = 2130903071;
    public static final int feather_filter_thumb = 2130903072;
    public static final int feather_full_shadow = 2130903073;
    public static final int feather_image_radiobutton = 2130903074;
    public static final int feather_infoscreen = 2130903075;
    public static final int feather_itoast_layout = 2130903076;
    public static final int feather_loading_view = 2130903077;
    public static final int feather_main = 2130903078;
    public static final int feather_meme_content = 2130903079;
    public static final int feather_meme_panel = 2130903080;
    public static final int feather_native_effects_content = 2130903081;
    public static final int feather_native_effects_panel = 2130903082;
    public static final int feather_native_range_effects_content = 2130903083;
    public static final int feather_option_panel_content = 2130903084;
    public static final int feather_pixelbrush_content = 2130903085;
    public static final int feather_pixelbrush_panel = 2130903086;
    public static final int feather_progress_view = 2130903087;
    public static final int feather_spotdraw_content = 2130903088;
    public static final int feather_sticker_pack = 2130903089;
    public static final int feather_sticker_thumb = 2130903090;
    public static final int feather_stickers_content = 2130903091;
    public static final int feather_stickers_panel = 2130903092;
    public static final int feather_text_content = 2130903093;
    public static final int feather_text_panel = 2130903094;
    public static final int feather_toolbar = 2130903095;
    /**
     * feather_toolbar3 sits between feather_toolbar and feather_toolbar_title_text because the
     * character '3' sorts before '_'.
     */
    public static final int feather_toolbar3 = 2130903096;
    public static final int feather_toolbar_title_text = 2130903097;
    public static final int feather_top_indicator = 2130903098;
    public static final int feather_wheel_panel = 2130903099;
    public static final int feather_workspace_screen = 2130903100;
    /**
     * feature_list follows every feather_ name because at the fifth character 'h' sorts before
     * 'u'.
     */
    public static final int feature_list = 2130903101;
    public static final int feedback = 2130903102;
    public static final int filter_browser = 2130903103;
    public static final int gallery = 2130903104;
    public static final int gallery_browse = 2130903105;
    public static final int gallery_delete_photo = 2130903106;
    public static final int gallery_manager = 2130903107;
    /**
     * A name that is a prefix of another comes first, so gallery_manager_mapping at 2130903108
     * precedes its _create_album and _item variants.
     */
    public static final int gallery_manager_mapping = 2130903108;
    public static final int gallery_manager_mapping_create_album = 2130903109;
    public static final int gallery_manager_mapping_item = 2130903110;
    public static final int gallery_manager_page_cloud_baidu = 2130903111;
    public static final int gallery_manager_page_favorate = 2130903112;
    public static final int gallery_manager_page_local = 2130903113;
    public static final int gallery_manager_private = 2130903114;
    public static final int home = 2130903115;
    public static final int home_introduction_layout = 2130903116;
    public static final int introduction = 2130903117;
    /**
     * main, 2130903118, is a separate entry from feather_main, 2130903078; only the full name
     * picks an entry.
     */
    public static final int main = 2130903118;
    public static final int more_actions_panel = 2130903119;
    public static final int more_actions_panel_bottom = 2130903120;
    public static final int more_actions_panel_item_delete = 2130903121;
    public static final int more_actions_panel_item_normal = 2130903122;
    public static final int on_screen_hint = 2130903123;
    public static final int picture_today = 2130903124;
    public static final int picture_today_item = 2130903125;
    public static final int preference_title = 2130903126;
    public static final int proccessor_item = 2130903127;
    public static final int quick_action = 2130903128;
    public static final int quick_action_item = 2130903129;
    public static final int remote_service_binding = 2130903130;
    /**
     * share and its three share_item_ variants occupy 2130903131 to 2130903134 in that order.
     */
    public static final int share = 2130903131;
    public static final int share_item_location = 2130903132;
    public static final int share_item_sina = 2130903133;
    public static final int share_item_tencent = 2130903134;
    public static final int thumb_gallery = 2130903135;
    public static final int thumb_gallery_move_confirm_list = 2130903136;
    public static final int thumb_gallery_move_dialog = 2130903137;
    public static final int thumb_gallery_move_list_item = 2130903138;
    public static final int upload_queue = 2130903139;
    public static final int video_camera = 2130903140;
    public static final int web_view = 2130903141;
    public static final int widget_home_button = 2130903142;
    /**
     * Highest value, 2130903143, which is 103 above about, giving 104 entries in all.
     */
    public static final int widget_thumbnail_imageview = 2130903143;

    /**
     * Public no-argument constructor that sets nothing; every member is reached statically.
     */
    public Layout() {
    }
}
