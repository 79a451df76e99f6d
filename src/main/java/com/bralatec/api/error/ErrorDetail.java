/*
 * Pulls the error and user_error strings out of a parsed response map. Each field stays null when
 * its key is missing or its value is not usable as a string.
 */
package com.bralatec.api.error;

import java.util.Map;

public class ErrorDetail {
	public String       error;
	public String       userError;

	public ErrorDetail(Map<?, ?> responseData) {
		
		if (responseData != null) {
			
			Object errObj = responseData.get("error");
			
			// The error is either a string or a map whose string values are used
	        if (errObj instanceof String) {
	        	error = (String)errObj;
	        } else if (errObj instanceof Map) {
	        	// When error is a map, each string value overwrites the previous one, so the value
	        	// kept is the last one the map's iteration returns.
	        	for (Object value : ((Map<?, ?>)errObj).values()) {
	        		if (value instanceof String) {
	                	error = (String)value;
	                }
	            }
	            
	        }
			 
			errObj = responseData.get("user_error");
	        if (errObj instanceof String) {
	        	userError = (String)errObj;
	        } 
			
		}
		
	}
	

}
