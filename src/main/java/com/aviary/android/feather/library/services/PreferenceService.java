/*
 * Wraps one private SharedPreferences file so that services can read, write and watch settings
 * through the EffectContext. Each write opens its own editor and commits it at once, and every
 * write is logged.
 */
package com.aviary.android.feather.library.services;

import android.content.Context;
import android.content.SharedPreferences;

import com.aviary.android.feather.library.log.LoggerFactory;

public class PreferenceService extends EffectContextService {

	/**
	 * Name of the preferences file; opened with MODE_PRIVATE, so only this application can read
	 * it.
	 */
	static final String PREF_NAME = "com.aviary.android.feather";
	
	private SharedPreferences mPrefs;
	static LoggerFactory.Logger logger = LoggerFactory.getLogger( "preference-service", LoggerFactory.LoggerType.ConsoleLoggerType );

	public PreferenceService( EffectContext context ) {
		super( context );
		mPrefs = context.getBaseContext().getSharedPreferences( PREF_NAME, Context.MODE_PRIVATE );
	}
	
	@Override
	public void dispose() {
		// After dispose, mPrefs is null, so any further call on this service throws a
		// NullPointerException.
		mPrefs = null;
	}
	
	public void registerOnSharedPreferenceChangeListener( SharedPreferences.OnSharedPreferenceChangeListener listener ) {
		mPrefs.registerOnSharedPreferenceChangeListener( listener );
	}
	
	public void unregisterOnSharedPreferenceChangeListener( SharedPreferences.OnSharedPreferenceChangeListener listener ) {
		mPrefs.unregisterOnSharedPreferenceChangeListener( listener );
	}

	
	public int getInt( String key, int defValue ) {
		return mPrefs.getInt( key, defValue );
	}
	
	public String getString( String key, String defValue ) {
		return mPrefs.getString( key, defValue );
	}
	
	public boolean getBoolean( String key, boolean defValue ) {
		return mPrefs.getBoolean( key, defValue );
	}
	
	public boolean containsValue( String key ) {
		// contains() is queried once for the log line and again for the result.
		logger.info( "containsValue: " + key + " = " + mPrefs.contains( key ) );
		return mPrefs.contains( key );
	}
	
	public boolean putBoolean( String key, boolean value ) {
		logger.info( "putBoolean: " + key + " = " + value );
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putBoolean( key, value );
		// commit() writes synchronously and returns whether the write succeeded; each put method
		// performs its own separate write.
		return editor.commit();
	}
	
	public boolean putInt( String key, int value ) {
		logger.info( "putInt: " + key + " = " + value );
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putInt( key, value );
		return editor.commit();
	}
	
	public boolean putString( String key, String value ) {
		// The stored value itself goes into the info log.
		logger.info( "putString: " + key + " = " + value );
		SharedPreferences.Editor editor = mPrefs.edit();
		editor.putString( key, value );
		return editor.commit();
	}
}
