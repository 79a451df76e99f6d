/*
 * Plain holder for one rename request. renameBatch sends its fields as "path" and "newname".
 */
package com.bralatec.api;

public class RenameItem {
	public String path;
    public String newName;
}
