/*
 * Maps the integer property codes from listing replies to constants. fromValue turns any code
 * other than 0, 1 or 2 into N0_SHARE, and toString appends the code, as in "PUBLIC_ONLY(1)".
 */
package com.bralatec.api;

public enum ShareProperty {
	SHARE_ONLY(0), 
	PUBLIC_ONLY(1), 
	SHARE_PUBLIC(2), 
	N0_SHARE(-1); 

	private int code = -1;

	private ShareProperty(int code) {
		this.code = code;
	}

	public static ShareProperty fromValue(int code) {
		switch (code) {
		case 0:
			return ShareProperty.SHARE_ONLY;
		case 1:
			return ShareProperty.PUBLIC_ONLY;
		case 2:
			return ShareProperty.SHARE_PUBLIC;
		default:
			return ShareProperty.N0_SHARE;
		}
	}

	@Override
	public String toString() {
		return super.toString() + "(" + code + ")";
	}
}
