/*
 * Signals a network failure, either from an IOException cause or from a plain message.
 */
package com.bralatec.api.error;

import java.io.IOException;

public class NetworkException extends NetdiskException {

	public NetworkException(IOException ex)
	{
		super(ex);
	}
	
	public NetworkException(String msg)
	{
		super(msg);
	}
	
}
