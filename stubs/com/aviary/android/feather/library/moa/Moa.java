package com.aviary.android.feather.library.moa;

import com.aviary.android.feather.library.utils.BitmapUtils;

/**
 * Stand-in for Moa, the editor's native image engine: no package serves it, so it is not rebuilt.
 * applyActions leaves the pixels as they are (the input is copied into a separate output of the
 * same size); the encoded action list in MoaResult.inputString is not performed.
 */
public class Moa {

	/** Serializes every call into the engine, as EffectsPluginUtils expects. */
	public static final Object mLock = new Object();

	/**
	 * Fills the result's output with its input, unchanged.
	 */
	public static void applyActions( MoaResult result ) {
		synchronized ( mLock ) {
			if ( null == result.outputBitmap ) {
				result.outputBitmap = result.inputBitmap;
			} else if ( result.outputBitmap != result.inputBitmap ) {
				BitmapUtils.copy( result.inputBitmap, result.outputBitmap );
			}
		}
	}

	/**
	 * The engine version that external packs are matched against.
	 */
	public static int getVersion() {
		return 1;
	}
}
