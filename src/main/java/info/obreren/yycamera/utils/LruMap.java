package info.obreren.yycamera.utils;

import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class LruMap extends LinkedHashMap {

    private int maxEntries;

    public LruMap(int maxEntries) {
        super(maxEntries, 0.75f, true);
        this.maxEntries = maxEntries;
    }

    // Drops the eldest entry once an insert pushes size past maxEntries. Entries are kept in
    // access order, least recently used first.
    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) {
        return size() > maxEntries;
    }
}
