/*
 * Merges two media lists newest-first and skips paths in an exclusion list, with a TreeSet ordered
 * by RecencyComparator doing the sorting.
 */
package info.obreren.yycamera.utils;

import info.obreren.yycamera.model.MediaItem;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

public class MediaListMerger {

    /**
     * If either list is null, the other comes back as is, neither sorted nor filtered by list3; if
     * both are null, the result is a new empty list.
     */
    public static List mergeLists(List list1, List list2, List list3) {
        long time = System.currentTimeMillis();
        List list;
        if (list1 == null) {
            list = list2;
            if (list2 == null) {
                list = new ArrayList<Object>();
            }
        } else if (list2 == null) {
            list = list1;
        } else {
            TreeSet<MediaItem> treeSet = new TreeSet<MediaItem>(new RecencyComparator());
            // Holds the paths taken from list1, so list1 wins a path shared with list2: list1 [A
            // t5] and list2 [A t9, B t7] yield [B t7, A t5].
            List list4 = new ArrayList();
            for (MediaItem mediaItem : (List<MediaItem>) list1) {
                if (list3 == null || !list3.contains(mediaItem.getImagePath())) {
                    treeSet.add(mediaItem);
                    list4.add(mediaItem.getImagePath());
                }
            }
            for (MediaItem mediaItem2 : (List<MediaItem>) list2) {
                if ((list3 == null || !list3.contains(mediaItem2.getImagePath())) && !list4.contains(mediaItem2.getImagePath())) {
                    treeSet.add(mediaItem2);
                }
            }
            list = new ArrayList();
            list.addAll(treeSet);
        }
        return list;
    }
}
