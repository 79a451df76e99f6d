/*
 * Holds an ordered list of graphics commands as one parameter, encoded as a JSON array of each
 * command's encoded form in insertion order. clone copies every command, and list access goes
 * through the per-instance mLock.
 */
package com.aviary.android.feather.library.moa;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoaGraphicsCommandListParameter extends MoaParameter {

	private static final long serialVersionUID = 7071816776190464049L;
	
	Object mLock = new Object();
	List<MoaGraphicsCommandParameter> mList = new LinkedList<MoaGraphicsCommandParameter>();
	
	public void addCommand( MoaGraphicsCommandParameter command ){
		synchronized ( mLock ) {
			mList.add( command );
		}
	}
	
	@Override
	public Object clone() {
		MoaGraphicsCommandListParameter list = new MoaGraphicsCommandListParameter();
		
		synchronized (mLock) {
			for( MoaGraphicsCommandParameter param : mList ){
				list.addCommand( (MoaGraphicsCommandParameter) param.clone() );
			}
		}		
		return list;
	}

	@Override
	MoaGraphicsCommandParameter parseValue( JSONObject json, String name ) {
		// Always returns null, so the list can't be rebuilt from JSON through this method.
		return null;
	}

	@Override
	public Object encode() {
		JSONArray array = new JSONArray();

		synchronized (mLock) {
			for( MoaGraphicsCommandParameter param : mList ){
				array.put( param.encode() );
			}
		}		
		
		return array;
	}
}
