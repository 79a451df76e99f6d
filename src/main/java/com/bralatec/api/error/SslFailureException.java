/*
 * Narrows NetworkException to SSL failures, keeping the SSLException as the cause.
 */
package com.bralatec.api.error;

import javax.net.ssl.SSLException;

public class SslFailureException extends NetworkException {
    
	public SslFailureException(SSLException ex)
	{
		super(ex);
	}
}
