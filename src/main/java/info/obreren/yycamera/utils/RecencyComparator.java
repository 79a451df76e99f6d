/*
 * Sorts media items newest first by added time, with ties broken by path.
 */
package info.obreren.yycamera.utils;

import android.text.TextUtils;

import info.obreren.yycamera.model.MediaItem;

import java.util.Comparator;

class RecencyComparator implements Comparator<MediaItem> {

    @Override
    public int compare(MediaItem mediaItem, MediaItem mediaItem2) {
        if (mediaItem2 == null) {
            return 1;
        }
        // A positive difference means the first item is newer, so it sorts first: times 200 and
        // 100 give -1. Equal times fall through to ascending path order.
        long j = mediaItem.getAddedTime() - mediaItem2.getAddedTime();
        if (j > 0) {
            return -1;
        }
        if (j < 0) {
            return 1;
        }
        if (!TextUtils.isEmpty(mediaItem.getImagePath())) {
            return mediaItem.getImagePath().compareTo(mediaItem2.getImagePath());
        }
        return -1;
    }
}
