/*
 * Holds one static instance of e, created when h is first loaded and shared through h.a.
 */
package com.umeng.common.net;

class h {
	public static final e a = new e();
}
