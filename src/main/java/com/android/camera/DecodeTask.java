/*
 * Holds a decode task's cancel/allow state together with the BitmapFactory options used for the
 * decode; new instances start in ALLOW.
 */
package com.android.camera;

import android.graphics.BitmapFactory;

class DecodeTask {

	public String toString() {
		String s = "Cancel";
		// ThreadState has only CANCEL and ALLOW, so "?" appears only when state is null.
		if (state == ThreadState.CANCEL)
			s = "Cancel";
		else if (state == ThreadState.ALLOW)
			s = "Allow";
		else
			s = "?";
		return (new StringBuilder()).append("thread state = ")
				.append(s).append(", options = ").append(options)
				.toString();
	}

	public ThreadState state;
	public BitmapFactory.Options options;

	DecodeTask() {
		state = ThreadState.ALLOW;
	}
}
