/*
 * Holds integer identifiers for the package's animation resources, one public static final int per
 * animation, so Java code can pass a name instead of a raw number to Android calls that load an
 * animation by ID. Each value packs the package byte 0x7F, a type byte and an entry index, and all
 * forty fields here share the type byte 0x04.
 */
package com.aviary.android.feather;

public final class R$anim
{
    /**
     * Entry indices run from 0 for this field to 39 for zoom_exit_long with no gaps, in the same
     * alphabetical order as the field names; for example fade_in is 2130968579, which is
     * 0x7F040003, entry 3.
     */
    public static final int activity_fade_in = 2130968576;
    public static final int activity_fade_out = 2130968577;
    public static final int alpha = 2130968578;
    public static final int fade_in = 2130968579;
    public static final int fade_out = 2130968580;
    public static final int fade_out_fast = 2130968581;
    public static final int feather_itoast_exit = 2130968582;
    public static final int feather_push_down_out = 2130968583;
    public static final int feather_push_up_cannister = 2130968584;
    public static final int feather_push_up_in = 2130968585;
    public static final int feather_push_up_out = 2130968586;
    public static final int feather_slide_in_left = 2130968587;
    public static final int feather_slide_out_right = 2130968588;
    public static final int grow_from_bottom = 2130968589;
    public static final int grow_from_bottomleft_to_topright = 2130968590;
    public static final int grow_from_bottomright_to_topleft = 2130968591;
    public static final int grow_from_top = 2130968592;
    public static final int grow_from_topleft_to_bottomright = 2130968593;
    public static final int grow_from_topright_to_bottomleft = 2130968594;
    public static final int on_screen_hint_enter = 2130968595;
    public static final int on_screen_hint_exit = 2130968596;
    public static final int push_left_in = 2130968597;
    public static final int push_left_out = 2130968598;
    public static final int push_right_in = 2130968599;
    public static final int push_right_out = 2130968600;
    public static final int rail = 2130968601;
    public static final int rotation = 2130968602;
    public static final int shrink_from_bottom = 2130968603;
    public static final int shrink_from_bottomleft_to_topright = 2130968604;
    public static final int shrink_from_bottomright_to_topleft = 2130968605;
    public static final int shrink_from_top = 2130968606;
    public static final int shrink_from_topleft_to_bottomright = 2130968607;
    public static final int shrink_from_topright_to_bottomleft = 2130968608;
    public static final int slide_left = 2130968609;
    public static final int slide_right = 2130968610;
    public static final int thumb_selected = 2130968611;
    public static final int zoom_enter = 2130968612;
    public static final int zoom_enter_long = 2130968613;
    public static final int zoom_exit = 2130968614;
    /**
     * Because these are compile-time constants, any class that reads them gets the value copied in
     * when it is compiled, so changing a number here has no effect on code that is not recompiled.
     */
    public static final int zoom_exit_long = 2130968615;
}
