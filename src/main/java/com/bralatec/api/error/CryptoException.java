/*
 * Wraps failures from key stores, certificates, key management and algorithm lookup, as well as
 * IO, in one NetdiskException type, with one constructor for each exception type it accepts.
 */
package com.bralatec.api.error;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

public class CryptoException extends NetdiskException {
	
    public CryptoException(IOException ex)
    {
    }
    
    /**
     * These constructors hand the given exception to the base class as the cause.
     */
    public CryptoException(NoSuchAlgorithmException ex)
    {
    	super(ex);
    }
    
    public CryptoException(KeyManagementException ex)
    {
    	super(ex);
    }
    
    public CryptoException(UnrecoverableKeyException ex)
    {
    	super(ex);
    }
    
    public CryptoException(KeyStoreException ex)
    {
    	super(ex);
    }
    
    public CryptoException(CertificateException ex)
    {
    	super(ex);
    }
}
