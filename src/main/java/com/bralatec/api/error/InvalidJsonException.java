/*
 * Keeps the JSON object that could not be parsed and puts its text in toString, or a fixed message
 * when it is null.
 */
package com.bralatec.api.error;

import org.json.JSONObject;

public class InvalidJsonException extends NetdiskException {
	
	JSONObject json; //The object that failed to parse
	
	public InvalidJsonException(JSONObject json) {
		super();
		this.json = json;
	}
	
    @Override
    public String toString() {
    	String report;
    	if (json != null) {
    		report = "ClouddiskInvalidJsonException, failed to parse: " + json.toString();
    	} else {
    		report = "ClouddiskInvalidJsonException, null json object";
    	}
    	return report;
    }
}
