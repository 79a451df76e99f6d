/*
 * The two states of a decode task: cancelled, or allowed to go on.
 */
package com.android.camera;

enum ThreadState {
	CANCEL,
	ALLOW
}
