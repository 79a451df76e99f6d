package info.obreren.yycamera.gallery.page.filter;

import info.obreren.yycamera.utils.AppUtils;

public class PathFilter {
    @SuppressWarnings("unused")
    private static final String TAG = PathFilter.class.getName();
    
    // the list of path patterns which is invalid.
    private static String[] IGNORED_PATTERNS = new String[] {
        "/\\..*",
        "UCMobileConfig",

        "/temp[0-9]*/",
        "/tmp[0-9]*/",
        "/cache[0-9]*/"
    };

    /**
     * judge whether the path is valid. a valid path is not empty and matches
     * none of the ignored patterns.
     * 
     * @param path the path to check
     * @return a boolean value representing the path is a valid path.
     */
    public static boolean isValidPath(String path) {
        // Null and empty paths fail before any pattern is tried.
        if (null == path || path.equals("")) {
            return false;
        }
        for (int i = 0; i < IGNORED_PATTERNS.length; i++) {
            // One matching pattern, compared ignoring case, makes the path invalid; the order of
            // the patterns does not change the result.
            if (AppUtils.matchesIgnoreCase(path, IGNORED_PATTERNS[i])) {
                return false;
            }
        }
        return true;
    }
}
