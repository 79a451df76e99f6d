package com.bralatec.api.error;

/**
 * Common base for every error this API throws, so one catch covers them all. Unchecked:
 * the client's calls declare none.
 */
public class NetdiskException extends RuntimeException {

	public NetdiskException()
	{
		super();
	}
	
	public NetdiskException(String msg)
	{
		super(msg);
	}
	
	public NetdiskException(Throwable ex)
	{
		super(ex);
	}
}
