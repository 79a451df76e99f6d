/*
 * Captures an HTTP error response's status code, reason phrase and server and location headers.
 * The two-argument constructor also turns a map body into an ErrorDetail.
 */
package com.bralatec.api.error;

import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;

public class ServerException extends NetdiskException {
    
	public int       statusCode;
	public String    reasonPhrase;
	public String    server;
	public String    location;
	public ErrorDetail detail;
	
	public ServerException(HttpResponse response)
	{
		super();
		fillInStackTrace();
		
		StatusLine status = response.getStatusLine();
		
		statusCode = status.getStatusCode();
		reasonPhrase = status.getReasonPhrase();
		server = getHeader(response, "server");
		location = getHeader(response, "location");
	}

	public ServerException(HttpResponse response, Object data)
	{
		this(response);
		// A null or non-map body leaves detail null, and toString then prints empty parentheses.
		if (data != null && data instanceof Map) {
			detail = new ErrorDetail((Map<?, ?>)data);
		}
	}

	private static String getHeader(HttpResponse response, String header) {
	    Header h = response.getFirstHeader(header);
	    // A header missing from the response gives null rather than an error.
	    return h != null ? h.getValue() : null;
	}
	
    @Override
    public String toString() {
    	String details = "";
    	
    	if (detail != null) {
    		details = detail.toString();
    	}
    	return "ClouddiskServerException (" + server + "): " + statusCode + 
                " " + reasonPhrase + " (" + details + ")";
    }
}
