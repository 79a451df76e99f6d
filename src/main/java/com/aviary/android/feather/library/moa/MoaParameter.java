package com.aviary.android.feather.library.moa;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Base of the values an action can hold. JSONWriter writes a parameter through encode(), so each
 * kind chooses its own JSON form.
 */
public abstract class MoaParameter implements Serializable, Cloneable {

	private static final long serialVersionUID = 3226462546313364170L;

	/** The value, whose class depends on the kind of parameter. */
	protected Object value;

	/** The type name, set by the kinds that have one. */
	protected String type;

	/**
	 * Sets the value.
	 * 
	 * @param value the new value
	 */
	public void setValue( Object value ) {
		this.value = value;
	}

	/**
	 * Returns the value as a JSON value.
	 */
	public abstract Object encode();

	@Override
	public abstract Object clone();

	/**
	 * Reads the value stored under name in json.
	 */
	abstract Object parseValue( JSONObject json, String name );
}
