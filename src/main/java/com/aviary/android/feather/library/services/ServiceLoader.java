/*
 * Keeps a registry of service classes and a cache of their instances, both keyed by class name.
 * register(Class) only records a class; getService later builds an instance through its
 * EffectContext constructor and caches it, and dispose disposes every cached instance and empties
 * the cache.
 */
package com.aviary.android.feather.library.services;

import com.aviary.android.feather.library.log.LoggerFactory;
import com.aviary.android.feather.library.utils.IDisposable;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Iterator;

public class ServiceLoader implements IDisposable {

	/**
	 * mMap holds the classes that may be built; mServices holds instances already built or
	 * registered directly.
	 */
	HashMap<String, Class> mMap;
	HashMap<String, EffectContextService> mServices;
	LoggerFactory.Logger logger = LoggerFactory.getLogger( "ServiceLoader", LoggerFactory.LoggerType.ConsoleLoggerType );

	public ServiceLoader() {
		mServices = new HashMap<String, EffectContextService>();
		mMap = new HashMap<String, Class>();
	}

	@Override
	public void dispose() {
		try {
			Iterator<String> i = mServices.keySet().iterator();
			while ( i.hasNext() ) {
				// If one dispose throws, the loop stops there, but the finally block still clears
				// the cache.
				mServices.get( i.next() ).dispose();
			}
		} catch ( Exception e ) {
			e.printStackTrace();
		} finally {
			mServices.clear();
		}
	}

	/**
	 * Only the class is stored; no instance exists until getService asks for it.
	 */
	public void register( Class klass ) {
		logger.info( "register", klass.getName() );
		mMap.put( klass.getName(), klass );
	}
	
	/**
	 * An InstantiationException is rethrown as IllegalAccessException, so callers see only that
	 * one checked type.
	 */
	public EffectContextService getService( Class klass, EffectContext base ) throws IllegalAccessException {
		String name = klass.getName();
		EffectContextService service;

		if ( mServices.containsKey( name ) ) {
			service = mServices.get( name );
		} else {
			try {
				service = get( name, base );
			} catch ( IllegalAccessException e ) {
				e.printStackTrace();
				throw new IllegalAccessException( e.getMessage() );
			} catch ( InstantiationException e ) {
				e.printStackTrace();
				throw new IllegalAccessException( e.getMessage() );
			}
			// A null result (unregistered class or failed construction) is not cached, so the next
			// call tries to build it again.
			if ( null != service ) {
				register( service );

			} else {
				service = null;
			}
		}
		return service;
	}
	
	public void register( EffectContextService object ) {
		logger.info( "register", object.getClass().getName() );
		// Keyed by the object's runtime class name, so it replaces any cached instance of that
		// exact class, and a lookup by a superclass will not find it.
		mServices.put( object.getClass().getName(), object );
	}
	
	private EffectContextService get( String className, EffectContext context ) throws IllegalAccessException,
			InstantiationException {
		logger.info( "get", className );
		if ( mMap.containsKey( className ) ) {
			Class klass = mMap.get( className );
			Class[] parameters = new Class[] { EffectContext.class };
			try {
				// getConstructor finds only a public constructor whose single parameter is
				// EffectContext; reflection failures are logged, and then null is returned.
				Constructor<EffectContextService> constructor = klass.getConstructor( parameters );
				EffectContextService service = constructor.newInstance( context );
				return service;
			} catch ( SecurityException e ) {
				e.printStackTrace();
			} catch ( NoSuchMethodException e ) {
				e.printStackTrace();
			} catch ( IllegalArgumentException e ) {
				e.printStackTrace();
			} catch ( InvocationTargetException e ) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
