/*
 * Describes one remote file or directory, filled from listing and search replies, and serializes
 * itself through Externalizable. writeExternal and readExternal must keep the same field order. A
 * null string is written as an empty string, so it reads back as "" rather than null.
 */
package com.bralatec.api;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.net.URLDecoder;

/**
 * Externalizable needs the implicit public no-argument constructor, which NetdiskClient also uses
 * when it builds results.
 */
public class FileInfo implements Externalizable {

    private String path;        // path

    private String name;        // file name

    private int size;           // size

    // s3 handle
    private String s3Handle;

    // is directory
    private boolean isDir;

    // create time
    private long localCtime;

    // modify time
    private long localMtime;

    // share Property
    private ShareProperty property;

    private java.util.ArrayList children = new java.util.ArrayList();

    /**
     * get the path without the part up to and including the first ':'
     *
     * @return short path name
     */
    public String getRelativePath() {
        if (path == null)
            return null;

        // For example, "disk:/a/b.txt" gives "/a/b.txt". With no ':', indexOf returns -1, so the
        // whole path comes back.
        return (String) path.subSequence(path.indexOf(':') + 1, path.length());
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setLocalCtime(long localCtime) {
        this.localCtime = localCtime;
    }

    public void setProperty(ShareProperty property) {
        this.property = property;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDir(boolean isDir) {
        this.isDir = isDir;
    }

    public String getName() {
        return name;
    }

    public void setLocalMtime(long localMtime) {
        this.localMtime = localMtime;
    }

    public void setName(String name) {
        // URL escapes are decoded with the platform default charset, so "a%20b+c" is stored as "a
        // b c".
        this.name = URLDecoder.decode(name);
    }

    public int getSize() {
        return size;
    }

    public void setS3Handle(String s3Handle) {
        this.s3Handle = s3Handle;
    }

    public String getS3Handle() {
        return s3Handle;
    }

    public boolean isDir() {
        return isDir;
    }

    public long getLocalMtime() {
        return localMtime;
    }

@Override
public String toString() {
    StringBuffer buff = new StringBuffer();
    buff.append(
            path
                    + ", name = " + name)
            .append(", s3Url = " + s3Handle)
            .append(", size = " + size)
            .append(", is dictory = " + isDir);


    return buff.toString();
}

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        // The order here must match readExternal exactly. Null strings go out as "" because
        // writeUTF cannot take null.
        out.writeUTF(path == null ? "" : path);
        out.writeUTF(name == null ? "" : name);
        out.writeInt(size);
        out.writeUTF(s3Handle == null ? "" : s3Handle);
        out.writeLong(localMtime);
        out.writeBoolean(isDir);
        out.writeLong(localCtime);
        // property is written as an object, so null survives the round trip and the enum
        // serializes by name.
        out.writeObject(property);
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Reads fields back in exactly the order writeExternal wrote them.
        path = in.readUTF();
        name = in.readUTF();
        size = in.readInt();
        s3Handle = in.readUTF();
        localMtime = in.readLong();
        isDir = in.readBoolean();
        localCtime = in.readLong();
        property = (ShareProperty) in.readObject();
    }
}
