/*
 * Ids of six XML resources, consecutive from 0x7f050000 to 0x7f050005 in alphabetical name order,
 * for Android's XML resource lookup.
 */
package com.aviary.android.feather;

public final class R$xml {
    public static final int activity_config=0x7f050000;
    public static final int camera_preferences=0x7f050001;
    public static final int customer_config=0x7f050002;
    public static final int filters=0x7f050003;
    public static final int preferences=0x7f050004;
    public static final int video_preferences=0x7f050005;
}
