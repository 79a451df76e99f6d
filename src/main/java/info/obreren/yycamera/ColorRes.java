/*
 * Maps color names to fixed integer identifiers, with no logic beyond holding the values. Most
 * fields get their value in their declaration, which makes them compile-time constants. A handful
 * are declared blank and filled in by the static block at the end, so they are read at run time
 * once the class has been initialized. Across all seventy fields the values form one unbroken run
 * with no repeats, so every name maps to a distinct identifier.
 */
package info.obreren.yycamera;

/**
 * Holds only static fields, so callers use it through the class name, and being final it cannot be
 * subclassed.
 */
public final class ColorRes {
    /**
     * Because this value is a constant expression, the Java compiler copies it into every class
     * that reads it, so changing the number here has no effect on a caller until that caller is
     * recompiled.
     */
    public static final int album_view_background_color = 2131296295;
    public static final int black = 2131296288;
    /**
     * The circle and line indicator colors take the consecutive values 309 through 313 in their
     * last three digits, which keeps them together with the title and underline indicator colors
     * that follow.
     */
    public static final int default_circle_indicator_fill_color = 2131296309;
    public static final int default_circle_indicator_page_color = 2131296310;
    public static final int default_circle_indicator_stroke_color = 2131296311;
    public static final int default_line_indicator_selected_color = 2131296312;
    public static final int default_line_indicator_unselected_color = 2131296313;
    /**
     * This is a blank final, not a constant expression, so readers are not given a copied value
     * and fetch it from this class at run time after the static block has run.
     */
    public static final int default_title_indicator_footer_color;
    public static final int default_title_indicator_selected_color;
    public static final int default_title_indicator_text_color;
    public static final int default_underline_indicator_selected_color = 2131296317;
    public static final int divider_color = 2131296292;
    /**
     * Field order here follows the names, not the numbers: feather_crop_highlight_internal ends in
     * 269 while the feather_crop_highlight_outside after it ends in 267, so don't assume
     * neighbouring fields hold neighbouring values.
     */
    public static final int feather_crop_adapter_background_normal = 2131296261;
    public static final int feather_crop_adapter_background_selected = 2131296262;
    public static final int feather_crop_adapter_border_normal = 2131296263;
    public static final int feather_crop_adapter_border_selected = 2131296264;
    public static final int feather_crop_highlight = 2131296265;
    public static final int feather_crop_highlight_down = 2131296266;
    public static final int feather_crop_highlight_internal = 2131296269;
    public static final int feather_crop_highlight_internal_down = 2131296270;
    public static final int feather_crop_highlight_outside = 2131296267;
    public static final int feather_crop_highlight_outside_down = 2131296268;
    public static final int feather_default_panel_color = 2131296281;
    public static final int feather_drawable_highlight_down = 2131296277;
    public static final int feather_drawable_highlight_focus = 2131296276;
    public static final int feather_effect_text_color_selector = 2131296318;
    public static final int feather_infoscreen_button_textcolor_selector = 2131296319;
    public static final int feather_inline_loading_color = 2131296280;
    public static final int feather_option_panel_text_selector = 2131296320;
    public static final int feather_panel_bottom_line_color = 2131296283;
    public static final int feather_panel_top_line_color = 2131296282;
    public static final int feather_primary_text_dark = 2131296278;
    public static final int feather_rotate_highlight_grid_stroke_color = 2131296257;
    public static final int feather_rotate_highlight_outside = 2131296258;
    public static final int feather_rotate_highlight_stroke_color = 2131296256;
    public static final int feather_secondary_text_dark = 2131296279;
    public static final int feather_sticker_highlight_outline = 2131296273;
    public static final int feather_sticker_highlight_outline_down = 2131296274;
    public static final int feather_sticker_highlight_stroke = 2131296271;
    public static final int feather_sticker_highlight_stroke_down = 2131296272;
    public static final int feather_stickers_pack_text_color_selector = 2131296321;
    public static final int feather_text_highlight_stroke = 2131296259;
    public static final int feather_text_highlight_stroke_down = 2131296260;
    public static final int feather_tool_text_color_selector = 2131296322;
    public static final int feather_toolbar_button = 2131296323;
    public static final int feather_toolbar_color = 2131296275;
    /**
     * Four more blank finals (indicator text, both recording texts and selected indicator) that
     * are set only in the static block below.
     */
    public static final int indicator_text_color;
    public static final int recording_time_elapsed_text;
    public static final int recording_time_remaining_text;
    public static final int selected_indicator_color;
    public static final int text_blue = 2131296299;
    public static final int text_gray = 2131296300;
    public static final int thumb_gallery_background_color = 2131296291;
    public static final int title_color = 2131296289;
    public static final int tool_bar_color = 2131296290;
    public static final int translucent_background = 2131296284;
    /**
     * Blank final like the ones above, assigned last in the static block.
     */
    public static final int translucent_black;
    public static final int transparent = 2131296285;
    /**
     * The vpi__ prefix with its double underscore is part of the name and must be matched exactly
     * by any code that refers to it.
     */
    public static final int vpi__background_holo_dark = 2131296301;
    public static final int vpi__background_holo_light = 2131296302;
    public static final int vpi__bright_foreground_disabled_holo_dark = 2131296305;
    public static final int vpi__bright_foreground_disabled_holo_light = 2131296306;
    public static final int vpi__bright_foreground_holo_dark = 2131296303;
    public static final int vpi__bright_foreground_holo_light = 2131296304;
    public static final int vpi__bright_foreground_inverse_holo_dark = 2131296307;
    public static final int vpi__bright_foreground_inverse_holo_light = 2131296308;
    public static final int vpi__dark_theme = 2131296324;
    public static final int vpi__light_theme = 2131296325;
    public static final int white = 2131296287;
    public static final int window_background = 2131296286;

    static {
        // Runs once, when the class is initialized; the compiler rejects the class unless every
        // blank final above is assigned here exactly once.
        default_title_indicator_footer_color = 2131296314;
        default_title_indicator_selected_color = 2131296315;
        default_title_indicator_text_color = 2131296316;
        indicator_text_color = 2131296298;
        recording_time_elapsed_text = 2131296293;
        recording_time_remaining_text = 2131296294;
        selected_indicator_color = 2131296297;
        // The value ending in 296 sits between text_blue's 299 and the 295 of
        // album_view_background_color, keeping the run of values unbroken.
        translucent_black = 2131296296;
    }
}
