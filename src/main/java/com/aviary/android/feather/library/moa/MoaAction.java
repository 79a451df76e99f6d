package com.aviary.android.feather.library.moa;

import java.util.HashMap;
import java.util.Map;

/**
 * A named action with its parameters by key. The name is kept apart from the map, so JSONWriter
 * writes it once under "action" and then every entry.
 */
public class MoaAction extends HashMap<String, Object> {

	private static final long serialVersionUID = -2532738412926435104L;

	/** The m name. */
	private String mName;

	/**
	 * Instantiates a new moa action.
	 * 
	 * @param name the action name
	 */
	MoaAction( String name ) {
		mName = name;
	}

	/**
	 * Gets the name.
	 * 
	 * @return the name
	 */
	public String getName() {
		return mName;
	}

	/**
	 * Sets the value of a parameter, replacing any value under the same key.
	 */
	public void setValue( String key, Object value ) {
		put( key, value );
	}

	/**
	 * Returns the value under key, or defaultValue when the key was never set.
	 */
	public Object getValue( String key, Object defaultValue ) {
		return containsKey( key ) ? get( key ) : defaultValue;
	}

	/**
	 * Deep copy: MoaParameter values are cloned, other values are shared.
	 */
	@Override
	public Object clone() {
		MoaAction action = new MoaAction( mName );
		for ( Map.Entry<String, Object> entry : entrySet() ) {
			Object value = entry.getValue();
			action.put( entry.getKey(), value instanceof MoaParameter ? ( (MoaParameter) value ).clone() : value );
		}
		return action;
	}
}
