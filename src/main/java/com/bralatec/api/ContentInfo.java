package com.bralatec.api;

import org.apache.http.Header;
import org.apache.http.HttpResponse;

/**
 * contentLength stays negative when the entity length is unknown. contentType and charset stay
 * null when the header is absent.
 */
public final class ContentInfo {
	private long contentLength = -1;
	private String contentType = null;
	private String charset = null;

	public ContentInfo(HttpResponse resp) {
		contentLength = resp.getEntity().getContentLength();

		Header h = resp.getFirstHeader("Content-Type");
		if (h != null) {
			String value = h.getValue();
			if (value != null) {
				String[] values = value.split(";");
				if (values.length > 0) {
					contentType = values[0].trim();
				}
				if (values.length > 1) {
					// Only the first parameter is examined: "text/html; charset=UTF-8" gives
					// "text/html" and "UTF-8".
					values = values[1].split("=");
					if (values.length > 1) {
						charset = values[1].trim();
					}
				}
			}
		}
	}
}
