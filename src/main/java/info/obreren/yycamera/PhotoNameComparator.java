/*
 * Orders photo paths whose file names are plain integers, largest number first.
 */
package info.obreren.yycamera;

import java.util.Comparator;

class PhotoNameComparator implements Comparator {

    final AbstractSceneCamera camera;

    PhotoNameComparator(AbstractSceneCamera abstractSceneCamera) {
        camera = abstractSceneCamera;
    }

    /**
     * Parses the text between the last '/' and the last '.'; for "x/3.jpg" and "x/10.jpg" it
     * returns 10 - 3 = 7, so 10 sorts first, and a non-numeric name throws NumberFormatException.
     */
    public int compareFileNumbers(String s, String s1) {
        int j = Integer.parseInt(s.substring(s.lastIndexOf("/") + 1, s.lastIndexOf(".")));
        int k = Integer.parseInt((String) s1.subSequence(s1.lastIndexOf("/") + 1, s1
                .lastIndexOf(".")));
        return k - j;
    }

    @Override
    public int compare(Object obj, Object obj1) {
        return compareFileNumbers((String) obj, (String) obj1);
    }
}
