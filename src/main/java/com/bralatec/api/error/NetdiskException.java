package com.bralatec.api.error;

/**
 * Common base for every checked error this API throws, so one catch covers them all.
 */
public class NetdiskException extends Exception {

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
