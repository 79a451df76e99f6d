package com.aviary.android.feather.library.moa;

import org.json.JSONObject;

/**
 * Implements a float parameter value. On the encoding side will be serialized as a
 * JSON number.
 */
public class MoaFloatParameter extends MoaParameter {

	private static final long serialVersionUID = -7307654199232530826L;

	/**
	 * Instantiates a new moa float parameter.
	 */
	public MoaFloatParameter() {
		setValue( 0f );
	}

	/**
	 * Instantiates a new moa float parameter.
	 * 
	 * @param value the value
	 */
	public MoaFloatParameter( float value ) {
		setValue( value );
	}

	@Override
	public Object clone() {
		// Throws ClassCastException if value holds anything other than a Float.
		return new MoaFloatParameter( (Float) value );
	}

	@Override
	public Object encode() {
		return value;
	}

	@Override
	Float parseValue( JSONObject json, String name ) {
		// A missing or non-numeric key yields 0. The double is narrowed to float, so precision can
		// be lost.
		return (float) json.optDouble( name, 0 );
	}
}
