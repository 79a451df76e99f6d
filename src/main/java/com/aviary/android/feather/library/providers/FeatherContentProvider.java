package com.aviary.android.feather.library.providers;

import android.net.Uri;

/**
 * The content Uris of the editor's session and action store, which HiResService writes for a
 * high resolution replay.
 */
public class FeatherContentProvider {

	/** The Constant AUTHORITY. */
	public static final String AUTHORITY = "com.aviary.android.feather.library.providers.FeatherContentProvider";

	/**
	 * One row per editing session, addressed by the session id.
	 */
	public static final class SessionsDbColumns {

		public static Uri getContentUri( String sessionId ) {
			return Uri.parse( "content://" + AUTHORITY + "/sessions/" + sessionId );
		}
	}

	/**
	 * The action lists of a session, addressed by the session id or by the session's row id.
	 */
	public static final class ActionsDbColumns {

		public static Uri getContentUri( String sessionId ) {
			return Uri.parse( "content://" + AUTHORITY + "/actions/session/" + sessionId );
		}

		public static Uri getContentUri( long id ) {
			return Uri.parse( "content://" + AUTHORITY + "/actions/" + id );
		}
	}
}
