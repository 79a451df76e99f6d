package com.aviary.android.feather.library.moa;

import android.graphics.PointF;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A point parameter. On the encoding side will be serialized as the JSON array [x, y].
 */
public class MoaPointParameter extends MoaParameter {

	private static final long serialVersionUID = 5254338462402318123L;

	/**
	 * Instantiates a new moa point parameter.
	 * 
	 * @param x the x
	 * @param y the y
	 */
	public MoaPointParameter( float x, float y ) {
		type = "point";
		value = new PointF( x, y );
	}

	/**
	 * Moves the point in place, so an action holding this parameter sees the new position.
	 */
	public void setValue( float x, float y ) {
		( (PointF) value ).set( x, y );
	}

	@Override
	public Object clone() {
		PointF point = (PointF) value;
		return new MoaPointParameter( point.x, point.y );
	}

	@Override
	public Object encode() {
		PointF point = (PointF) value;
		JSONArray array = new JSONArray();
		try {
			array.put( point.x );
			array.put( point.y );
		} catch ( JSONException e ) {
			e.printStackTrace();
		}
		return array;
	}

	@Override
	PointF parseValue( JSONObject json, String name ) {
		// A missing array yields null; missing coordinates read as 0.
		JSONArray array = json.optJSONArray( name );
		if ( null == array ) return null;
		return new PointF( (float) array.optDouble( 0, 0 ), (float) array.optDouble( 1, 0 ) );
	}
}
