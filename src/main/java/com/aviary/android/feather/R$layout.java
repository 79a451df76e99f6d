/*
 * Maps each layout resource name to a fixed int id, which Android calls such as
 * Activity.setContentView or LayoutInflater.inflate take in place of a layout file. Every member
 * is a public static final constant, so the class holds no state and needs no call order; other
 * code reads the fields directly. The 104 ids run without gaps from 0x7f030000 to 0x7f030067, one
 * per field, in the same alphabetical order as the names.
 */
package com.aviary.android.feather;

/**
 * Each field is a static final int with a constant initializer, so Java treats it as a
 * compile-time constant and copies the number into any class that reads it; a changed value only
 * reaches that class when it is rebuilt.
 */
public final class R$layout {
	/**
	 * Lowest id in the class, and each later field adds one, so a field's value minus 0x7f030000
	 * is its position in the list; for example main at 0x7f03004e is entry 78.
	 */
	public static final int about = 0x7f030000;
	public static final int album_set_view = 0x7f030001;
	public static final int album_view = 0x7f030002;
	public static final int attach_camera_control = 0x7f030003;
	public static final int baidu_intro = 0x7f030004;
	public static final int baidu_sync_intro = 0x7f030005;
	public static final int camera_adjustment = 0x7f030006;
	public static final int camera_control = 0x7f030007;
	public static final int camera_regulate = 0x7f030008;
	public static final int camera_regulate_dialog = 0x7f030009;
	public static final int camera_regulate_hint_dialog = 0x7f03000a;
	public static final int camera_scene_model = 0x7f03000b;
	public static final int camera_standard = 0x7f03000c;
	public static final int download_notification = 0x7f03000d;
	public static final int effect_browser = 0x7f03000e;
	public static final int effect_list = 0x7f03000f;
	public static final int effect_list_item = 0x7f030010;
	/**
	 * The feather_ block spans 0x7f030011 to 0x7f03003c, 44 ids, and several tools come as a
	 * _content and _panel pair with adjacent ids, such as feather_crop_content 0x7f030017 and
	 * feather_crop_panel 0x7f030018.
	 */
	public static final int feather_adjust_content = 0x7f030011;
	public static final int feather_adjust_panel = 0x7f030012;
	public static final int feather_bottombar = 0x7f030013;
	public static final int feather_checkbox_button = 0x7f030014;
	public static final int feather_color_button = 0x7f030015;
	public static final int feather_crop_button = 0x7f030016;
	public static final int feather_crop_content = 0x7f030017;
	public static final int feather_crop_panel = 0x7f030018;
	public static final int feather_default_blank_gallery_item = 0x7f030019;
	public static final int feather_drawing_content = 0x7f03001a;
	public static final int feather_drawing_panel = 0x7f03001b;
	public static final int feather_egg_info_view = 0x7f03001c;
	public static final int feather_egg_view = 0x7f03001d;
	public static final int feather_enhance_panel = 0x7f03001e;
	public static final int feather_filter_pack = 0x7f03001f;
	public static final int feather_filter_thumb = 0x7f030020;
	public static final int feather_full_shadow = 0x7f030021;
	public static final int feather_image_radiobutton = 0x7f030022;
	public static final int feather_infoscreen = 0x7f030023;
	public static final int feather_itoast_layout = 0x7f030024;
	public static final int feather_loading_view = 0x7f030025;
	public static final int feather_main = 0x7f030026;
	public static final int feather_meme_content = 0x7f030027;
	public static final int feather_meme_panel = 0x7f030028;
	public static final int feather_native_effects_content = 0x7f030029;
	public static final int feather_native_effects_panel = 0x7f03002a;
	/**
	 * feather_native_range_effects_content, feather_option_panel_content and
	 * feather_spotdraw_content have no matching _panel field, so a lookup built by swapping the
	 * suffix finds nothing for them.
	 */
	public static final int feather_native_range_effects_content = 0x7f03002b;
	public static final int feather_option_panel_content = 0x7f03002c;
	public static final int feather_pixelbrush_content = 0x7f03002d;
	public static final int feather_pixelbrush_panel = 0x7f03002e;
	public static final int feather_progress_view = 0x7f03002f;
	public static final int feather_spotdraw_content = 0x7f030030;
	public static final int feather_sticker_pack = 0x7f030031;
	public static final int feather_sticker_thumb = 0x7f030032;
	public static final int feather_stickers_content = 0x7f030033;
	public static final int feather_stickers_panel = 0x7f030034;
	public static final int feather_text_content = 0x7f030035;
	public static final int feather_text_panel = 0x7f030036;
	public static final int feather_toolbar = 0x7f030037;
	public static final int feather_toolbar3 = 0x7f030038;
	public static final int feather_toolbar_title_text = 0x7f030039;
	public static final int feather_top_indicator = 0x7f03003a;
	public static final int feather_wheel_panel = 0x7f03003b;
	public static final int feather_workspace_screen = 0x7f03003c;
	public static final int feature_list = 0x7f03003d;
	public static final int feedback = 0x7f03003e;
	public static final int filter_browser = 0x7f03003f;
	/**
	 * The gallery_ names take 0x7f030040 to 0x7f03004a, eleven ids, including three
	 * gallery_manager_page_ layouts at 0x7f030047, 0x7f030048 and 0x7f030049.
	 */
	public static final int gallery = 0x7f030040;
	public static final int gallery_browse = 0x7f030041;
	public static final int gallery_delete_photo = 0x7f030042;
	public static final int gallery_manager = 0x7f030043;
	public static final int gallery_manager_mapping = 0x7f030044;
	public static final int gallery_manager_mapping_create_album = 0x7f030045;
	public static final int gallery_manager_mapping_item = 0x7f030046;
	public static final int gallery_manager_page_cloud_baidu = 0x7f030047;
	public static final int gallery_manager_page_favorate = 0x7f030048;
	public static final int gallery_manager_page_local = 0x7f030049;
	public static final int gallery_manager_private = 0x7f03004a;
	public static final int home = 0x7f03004b;
	public static final int home_introduction_layout = 0x7f03004c;
	public static final int introduction = 0x7f03004d;
	public static final int main = 0x7f03004e;
	public static final int more_actions_panel = 0x7f03004f;
	public static final int more_actions_panel_bottom = 0x7f030050;
	/**
	 * The two more_actions_panel_item_ variants sit at adjacent ids, delete at 0x7f030051 before
	 * normal at 0x7f030052, purely because of name order.
	 */
	public static final int more_actions_panel_item_delete = 0x7f030051;
	public static final int more_actions_panel_item_normal = 0x7f030052;
	public static final int on_screen_hint = 0x7f030053;
	public static final int picture_today = 0x7f030054;
	public static final int picture_today_item = 0x7f030055;
	public static final int preference_title = 0x7f030056;
	public static final int proccessor_item = 0x7f030057;
	public static final int quick_action = 0x7f030058;
	public static final int quick_action_item = 0x7f030059;
	public static final int remote_service_binding = 0x7f03005a;
	public static final int share = 0x7f03005b;
	/**
	 * The three share_item_ layouts take the consecutive ids 0x7f03005c to 0x7f03005e.
	 */
	public static final int share_item_location = 0x7f03005c;
	public static final int share_item_sina = 0x7f03005d;
	public static final int share_item_tencent = 0x7f03005e;
	public static final int thumb_gallery = 0x7f03005f;
	public static final int thumb_gallery_move_confirm_list = 0x7f030060;
	public static final int thumb_gallery_move_dialog = 0x7f030061;
	public static final int thumb_gallery_move_list_item = 0x7f030062;
	public static final int upload_queue = 0x7f030063;
	public static final int video_camera = 0x7f030064;
	public static final int web_view = 0x7f030065;
	public static final int widget_home_button = 0x7f030066;
	/**
	 * Highest layout id; the count of layouts, 104, equals this value minus 0x7f030000 plus one,
	 * and a new field must use a value not taken above, since two names sharing one id could not
	 * be told apart.
	 */
	public static final int widget_thumbnail_imageview = 0x7f030067;
}
