/*
 * Holds six named int constants whose values run one apart, from 2131034112 for activity_config to
 * 2131034117 for video_preferences; all members are static.
 */
package info.obreren.yycamera;

public final class Xml {
    public static final int activity_config = 2131034112;
    public static final int camera_preferences = 2131034113;
    public static final int customer_config = 2131034114;
    public static final int filters = 2131034115;
    public static final int preferences = 2131034116;
    public static final int video_preferences = 2131034117;

    public Xml() {
    }
}
