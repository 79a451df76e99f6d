/*
 * Maps names of array resources to their integer IDs, covering editor settings such as brush
 * sizes, crop names and values and colour choices, plus camera and video preference entries, entry
 * values and icons. Code passes these IDs to the platform resource calls that return string, int
 * or typed arrays. Every value has the high bytes 0x7F0A, so only the low 16 bits tell the forty
 * entries apart.
 */
package com.aviary.android.feather;

public final class R$array
{
    /**
     * Entry indices do not follow the field order: feather_brush_sizes is 2131361798, or
     * 0x7F0A0006, entry 6, while feather_text_fill_colors below is entry 0; together the fields
     * cover indices 0 to 39 with none repeated.
     */
    public static final int feather_brush_sizes = 2131361798;
    public static final int feather_crop_names = 2131361794;
    public static final int feather_crop_values = 2131361795;
    public static final int feather_default_colors = 2131361796;
    public static final int feather_spot_brush_sizes = 2131361797;
    public static final int feather_text_fill_colors = 2131361792;
    public static final int feather_text_stroke_colors = 2131361793;
    public static final int filters_list = 2131361799;
    public static final int flashmode_icons = 2131361813;
    public static final int pref_camera_coloreffect_entries = 2131361826;
    public static final int pref_camera_coloreffect_entryvalues = 2131361827;
    public static final int pref_camera_flashmode_entries = 2131361810;
    public static final int pref_camera_flashmode_entryvalues = 2131361811;
    public static final int pref_camera_flashmode_icons = 2131361812;
    public static final int pref_camera_focusmode_entries = 2131361808;
    public static final int pref_camera_focusmode_entryvalues = 2131361809;
    public static final int pref_camera_jpegquality_entries = 2131361806;
    public static final int pref_camera_jpegquality_entryvalues = 2131361807;
    public static final int pref_camera_mute_entries = 2131361830;
    public static final int pref_camera_mute_entryvalues = 2131361831;
    public static final int pref_camera_on_scene_picturesize_entryvalues = 2131361805;
    public static final int pref_camera_picturesize_entries = 2131361803;
    public static final int pref_camera_picturesize_entryvalues = 2131361804;
    /**
     * The record-location pair is numbered with entryvalues at entry 26 before entries at entry
     * 27, so neighbouring IDs of an entries/entryvalues pair do not always come in the same order.
     */
    public static final int pref_camera_recordlocation_entries = 2131361819;
    public static final int pref_camera_recordlocation_entryvalues = 2131361818;
    public static final int pref_camera_recordlocation_icons = 2131361820;
    public static final int pref_camera_scenemode_entries = 2131361828;
    public static final int pref_camera_scenemode_entryvalues = 2131361829;
    public static final int pref_camera_video_flashmode_entries = 2131361814;
    public static final int pref_camera_video_flashmode_entryvalues = 2131361815;
    public static final int pref_camera_video_flashmode_icons = 2131361816;
    public static final int pref_camera_whitebalance_entries = 2131361822;
    public static final int pref_camera_whitebalance_entryvalues = 2131361823;
    public static final int pref_camera_whitebalance_icons = 2131361824;
    public static final int pref_video_quality_entries = 2131361800;
    public static final int pref_video_quality_entryvalues = 2131361801;
    public static final int recordlocation_icons = 2131361821;
    public static final int video_flashmode_icons = 2131361817;
    public static final int video_quality_icons = 2131361802;
    public static final int whitebalance_icons = 2131361825;
}
