/*
 * Holds the fields parsed from a create reply. errno stays -1 until one is read.
 */
package com.bralatec.api;

public class CreateResult {
	public String dirRef;
	public String s3Handle;
	public String name;
	public int errno = -1;

}
