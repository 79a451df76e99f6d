/*
 * Lists the display modes an AuthDialog can be given; the dialog keeps the chosen one in a field.
 */
package com.bralatec.api.auth;

public enum DisplayMode {
	FULLSCREEN_MODE, // Full screen
	MODE_QVGA_, 
	MODE_HVGA, 
	MODE_WVGA, 
	MODE_WSVGA, 
	MODE_WXGA, 
	MODE_WXGAPLUS, 
	DIALOG_MODE_480_320 
}
