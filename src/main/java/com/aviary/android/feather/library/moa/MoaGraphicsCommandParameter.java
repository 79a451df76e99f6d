package com.aviary.android.feather.library.moa;

import org.json.JSONObject;

/**
 * One drawing command of a MoaGraphicsCommandListParameter. The value is already in its JSON
 * form and is encoded as it is.
 */
public class MoaGraphicsCommandParameter extends MoaParameter {

	private static final long serialVersionUID = -1861512384137042215L;

	/**
	 * Instantiates a new moa graphics command parameter.
	 */
	public MoaGraphicsCommandParameter() {
		type = "command";
	}

	@Override
	public Object clone() {
		MoaGraphicsCommandParameter command = new MoaGraphicsCommandParameter();
		command.setValue( value );
		return command;
	}

	@Override
	public Object encode() {
		return value;
	}

	@Override
	Object parseValue( JSONObject json, String name ) {
		return json.opt( name );
	}
}
