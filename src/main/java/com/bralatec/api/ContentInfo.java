/*
 * Parses an HTTP response into its body length plus the media type and charset taken from the
 * first Content-Type header. A field keeps -1 or null when its header or parameter is absent.
 */
package com.bralatec.api;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

public final class ContentInfo {
	private long contentLength = -1;
	private String contentType = null;
	private String charset = null;

	public ContentInfo(HttpResponse resp) {
		// The entity must be non-null. HttpCore reports a negative length when the size is
		// unknown.
		contentLength = resp.getEntity().getContentLength();

		Header h = resp.getFirstHeader("Content-Type");
		if (h != null) {
			String value = h.getValue();
			if (value != null) {
				String[] values = value.split(";");
				if (values.length > 0) {
					// A value of "text/plain" alone splits into one element, so only contentType
					// is set and charset stays null.
					contentType = values[0].trim();
				}
				if (values.length > 1) {
					// The first charset parameter is used: "text/html; charset=UTF-8" gives
					// "text/html" and "UTF-8".
					for (int i = 1; i < values.length && charset == null; i++) {
						String[] param = values[i].split("=");
						if (param.length > 1 && param[0].trim().equalsIgnoreCase("charset")) {
							charset = param[1].trim();
						}
					}
				}
			}
		}
	}
}
