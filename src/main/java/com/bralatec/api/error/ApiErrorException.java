/*
 * Carries an error code returned by the server and an optional JSON body, and reports both in
 * toString.
 */
package com.bralatec.api.error;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiErrorException extends NetdiskException {
    
	private int      code;		// Code returned from the server
	private JSONObject body;	// Error details as JSON, may be null
	
	public ApiErrorException(int code, JSONObject body) {
		super();
		this.code     = code;
		this.body     = body;
	}
	
    @Override
    public String toString() {
    	String report = "ClouddiskAPIErrorException, server returned: " + code;
    	try {
	    	if (this.body != null) {
	    		// Indents the JSON by four spaces; if serialising it fails, the report keeps only
	    		// the code.
	    		report += this.body.toString(4);
	    	}
    	} catch (JSONException e) {
    	}
    	return report;
	}
}
