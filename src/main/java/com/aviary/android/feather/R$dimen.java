/*
 * Maps names of dimension resources to integer IDs, for code that resolves sizes through the
 * platform resource API, covering workspace paddings, panel and toolbar heights, text sizes and
 * page-indicator defaults. The thirty-seven values share the prefix 0x7F07 and use entry indices 0
 * to 36, each once.
 */
package com.aviary.android.feather;

public final class R$dimen
{
    /**
     * The page-indicator defaults sit at the top of the range, entries 24 to 36, even though they
     * head the list here: default_circle_indicator_radius is 2131165208, which is 0x7F070018,
     * entry 24.
     */
    public static final int default_circle_indicator_radius = 2131165208;
    public static final int default_circle_indicator_stroke_width = 2131165209;
    /**
     * Within the line indicator defaults the line width is entry 26 and the gap width entry 27,
     * the reverse of their field order, with the stroke width after them at 28.
     */
    public static final int default_line_indicator_gap_width = 2131165211;
    public static final int default_line_indicator_line_width = 2131165210;
    public static final int default_line_indicator_stroke_width = 2131165212;
    public static final int default_title_indicator_clip_padding = 2131165213;
    public static final int default_title_indicator_footer_indicator_height = 2131165215;
    public static final int default_title_indicator_footer_indicator_underline_padding = 2131165216;
    public static final int default_title_indicator_footer_line_height = 2131165214;
    public static final int default_title_indicator_footer_padding = 2131165217;
    public static final int default_title_indicator_text_size = 2131165218;
    public static final int default_title_indicator_title_padding = 2131165219;
    public static final int default_title_indicator_top_padding = 2131165220;
    public static final int feather_crop_button_text_size = 2131165191;
    public static final int feather_default_panel_checkbox_padding_bottom = 2131165203;
    public static final int feather_default_panel_checkbox_width = 2131165202;
    public static final int feather_filter_text_size = 2131165197;
    public static final int feather_inline_progress_text_size = 2131165204;
    public static final int feather_options_button_text_size = 2131165198;
    public static final int feather_options_panel_height = 2131165199;
    public static final int feather_options_panel_height_shadow = 2131165200;
    public static final int feather_options_panel_height_with_shadow = 2131165201;
    public static final int feather_panel_bottom_line_height = 2131165206;
    public static final int feather_panel_top_line_height = 2131165205;
    public static final int feather_sticker_pack_text_size = 2131165192;
    public static final int feather_tool_text_size = 2131165196;
    public static final int feather_toolbar_button_text_size = 2131165194;
    public static final int feather_toolbar_height = 2131165195;
    public static final int feather_toolbar_text_size = 2131165193;
    public static final int feather_workspace_bottom_padding = 2131165188;
    public static final int feather_workspace_cell_horizontal_padding = 2131165189;
    public static final int feather_workspace_cell_vertical_padding = 2131165190;
    public static final int feather_workspace_end_padding = 2131165186;
    /**
     * feather_workspace_height is entry 0, the lowest ID in this class, followed by the start,
     * end, top and bottom workspace paddings at entries 1 to 4.
     */
    public static final int feather_workspace_height = 2131165184;
    public static final int feather_workspace_start_padding = 2131165185;
    public static final int feather_workspace_top_padding = 2131165187;
    public static final int hint_y_offset = 2131165207;
}
