/*
 * Plain holder for one move request, which moveBatch reads field by field.
 */
package com.bralatec.api;

public class MoveItem {
	public String path;
    public String dest;
    public String newName;
}
