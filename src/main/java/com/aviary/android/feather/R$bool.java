/*
 * Holds IDs for five boolean defaults used by page indicators, entries 0 to 4 under the 0x7F0D
 * prefix, numbered in the same order as the fields.
 */
package com.aviary.android.feather;

public final class R$bool
{
    public static final int default_circle_indicator_centered = 2131558400;
    public static final int default_circle_indicator_snap = 2131558401;
    public static final int default_line_indicator_centered = 2131558402;
    public static final int default_title_indicator_selected_bold = 2131558403;
    public static final int default_underline_indicator_fades = 2131558404;
}
