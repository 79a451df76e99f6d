/*
 * Five fixed boolean resource identifiers, consecutive from 2131558400 to 2131558404, held as
 * compile-time constants that are inlined into every class that reads them.
 */
package info.obreren.yycamera;

public final class BoolResources {
    public static final int default_circle_indicator_centered = 2131558400;
    public static final int default_circle_indicator_snap = 2131558401;
    public static final int default_line_indicator_centered = 2131558402;
    public static final int default_title_indicator_selected_bold = 2131558403;
    public static final int default_underline_indicator_fades = 2131558404;
}
