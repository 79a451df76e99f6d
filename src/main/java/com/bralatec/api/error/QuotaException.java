/*
 * Reports a quota problem, with the used amount and the limit kept as public fields.
 */
package com.bralatec.api.error;

public class QuotaException extends NetdiskException {

	public final long used;
	public final long limit;
    
    public QuotaException(long used, long limit)
    {
    	super();
    	this.used = used;
    	this.limit = limit;
    }
}
