/*
 * Serializable holder for one image's folder, paths, name, times and sync flag, filled through
 * setters; of its fields, only path can be read back through a getter.
 */
package info.obreren.yycamera.database;

import java.io.Serializable;

public class ImageRecord implements Serializable {

    private String folder;
    private String path;
    private String localPath;
    private String serverPath;
    private String name;

    /**
     * Both times are plain long values with no unit set in this class, so callers must agree on
     * one when writing and comparing them.
     */
    private long createdTime; // 创建时间
    private long modifiedTime;
    private boolean synced;

    public ImageRecord() {}

    public String getPath() {
        return path;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setServerPath(String serverPath) {
        this.serverPath = serverPath;
    }
}
