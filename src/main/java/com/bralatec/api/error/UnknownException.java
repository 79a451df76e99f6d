/*
 * Signals an error that fits no other type; it carries no message and no cause.
 */
package com.bralatec.api.error;

public class UnknownException extends NetdiskException {
	
	public UnknownException()
	{
		super();
	}
}
