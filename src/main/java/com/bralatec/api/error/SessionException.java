/*
 * Signals a session problem; it carries no message and no cause.
 */
package com.bralatec.api.error;

public class SessionException extends NetdiskException {
	
    public SessionException()
    {
    	super();
    }

}
