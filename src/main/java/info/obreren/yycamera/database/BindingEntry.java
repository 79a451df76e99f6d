/*
 * Holds one binding entry with a priority, name, path, platform and sort key; identity in sets and
 * maps rests on the name alone.
 */
package info.obreren.yycamera.database;

import java.io.Serializable;

public class BindingEntry implements Serializable {

    private int priority;
    private String name;
    private String path;
    private String platform;
    private String sortKey;

    public BindingEntry() {}

    public BindingEntry(int priority, String name, String path, String platform, String sortKey) {
        this.priority = priority;
        this.name = name;
        this.path = path;
        this.platform = platform;
        this.sortKey = sortKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlatform() {
        return platform;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public String getSortKey() {
        return sortKey;
    }

    @Override
    public boolean equals(Object o) {
        // Only the name is compared, so entries that differ only in platform, path or priority
        // count as equal. The name must be non-null both here and in hashCode.
        if (o instanceof BindingEntry) {
            return name.equals(((BindingEntry) o).getName());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}
