/*
 * Holds 41 named int constants whose values run from 2131230720 up to 2131230760 in declaration
 * order, with no gap and no repeat. Being static final primitives, they are compile-time
 * constants, so each reader gets the number copied in when it is compiled and must be recompiled
 * after any value here changes.
 */
package info.obreren.yycamera;

public final class ConfigIds
{
  /**
   * Starts the run: each later field is exactly one more than the field before it, so the field at
   * zero-based position n equals 2131230720 + n; feather_config_portraitRows, at position 32, is
   * 2131230752.
   */
  public static final int feather_adjust_tool_anim_time = 2131230720;
  public static final int feather_adjust_tool_reset_anim_time = 2131230721;
  public static final int feather_adjust_tool_enable_3d_flip = 2131230722;
  public static final int feather_rotate_enable_free_rotate = 2131230723;
  public static final int feather_rotate_highlight_grid_stroke_width = 2131230724;
  public static final int feather_rotate_highlight_stroke_width = 2131230725;
  public static final int feather_text_minSize = 2131230726;
  public static final int feather_text_defaultSize = 2131230727;
  public static final int feather_text_padding = 2131230728;
  public static final int feather_text_highlight_stroke_width = 2131230729;
  public static final int feather_text_highlight_ellipse = 2131230730;
  public static final int feather_text_selected_color = 2131230731;
  public static final int feather_brightness_live_preview = 2131230732;
  public static final int feather_crop_min_size = 2131230733;
  public static final int feather_crop_allow_inverse = 2131230734;
  public static final int feather_crop_highlight_stroke_width = 2131230735;
  public static final int feather_crop_highlight_internal_stroke_width = 2131230736;
  public static final int feather_crop_button_text_style = 2131230737;
  public static final int feather_crop_selected_value = 2131230738;
  public static final int feather_brush_softValue = 2131230739;
  public static final int feather_sticker_highlight_minsize = 2131230740;
  public static final int feather_sticker_highlight_padding = 2131230741;
  public static final int feather_sticker_highlight_stroke_width = 2131230742;
  public static final int feather_sticker_highlight_ellipse = 2131230743;
  public static final int feather_cannister_in_animation_duration = 2131230744;
  public static final int feather_filter_cell_width = 2131230745;
  public static final int feather_config_bottom_animTime = 2131230746;
  public static final int feather_bottombar_close_offset = 2131230747;
  public static final int feather_bottombar_open_offset = 2131230748;
  public static final int feather_config_infoscreen_animTime = 2131230749;
  public static final int feather_config_mediumAnimTime = 2131230750;
  public static final int feather_config_shortAnimTime = 2131230751;
  public static final int feather_config_portraitRows = 2131230752;
  /**
   * The names here drop the feather_ prefix, but the values carry on the same run without a break,
   * with dragTolerance at 2131230753.
   */
  public static final int dragTolerance = 2131230753;
  public static final int is_sticker = 2131230754;
  public static final int is_filter = 2131230755;
  public static final int is_tool = 2131230756;
  public static final int default_circle_indicator_orientation = 2131230757;
  public static final int default_title_indicator_footer_indicator_style = 2131230758;
  public static final int default_underline_indicator_fade_delay = 2131230759;
  /**
   * Ends the run at 2131230760, well above the values in ViewIds, which stop at 2131099969, so no
   * value in this class equals one there; appending a field and keeping the pattern means using
   * 2131230761.
   */
  public static final int default_underline_indicator_fade_length = 2131230760;
}
