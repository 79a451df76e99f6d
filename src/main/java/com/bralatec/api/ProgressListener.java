package com.bralatec.api;

/**
 * Told how far a transfer has come; a listener that stops wanting the data ends it early.
 */
public abstract class ProgressListener {

	/**
	 * Shortest time in ms between two progress reports.
	 */
	public long getProgressInterval() {
		return 500;
	}

	public abstract void onProgress(long bytes, long total);

	/**
	 * Asked after every chunk; false stops the transfer.
	 */
	public boolean shouldContinue() {
		return true;
	}
}
