/*
 * Serializes an action list plus its metadata into one JSON string of the form {"metadata": ...,
 * "actionlist": [...]}. Each action becomes an object holding its name under "action" and one key
 * per entry. encode builds these objects under a static mutex shared by all calls, and
 * encodeCollection converts collection values recursively.
 */
package com.aviary.android.feather.library.moa;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Encodes an action list and its metadata as a JSON string
 */
public final class JSONWriter {

	/** Synchronization mutex */
	final static private Object mutex = new Object();

	public static String encode( MoaActionList list, MoaMetadata metadata ) throws JSONException {
		JSONObject root = new JSONObject();
		JSONArray actions = new JSONArray();

		synchronized ( mutex ) {
			for ( MoaAction action : list ) {
				JSONObject obj = new JSONObject();

				// accumulate turns a repeated key into a JSON array, so an entry also keyed
				// "action" would merge with the name into one array.
				obj.accumulate( "action", action.getName() );

				Set<Map.Entry<String, Object>> set = action.entrySet();

				for ( Map.Entry<String, Object> entry : set ) {

					if ( entry.getValue() instanceof MoaParameter ) {
						obj.accumulate( entry.getKey(), ( (MoaParameter) entry.getValue() ).encode() );

					} else if ( entry.getValue() instanceof Collection<?> ) {
						JSONArray list1 = new JSONArray();
						encodeCollection( list1, (Collection<?>) entry.getValue() );
						obj.accumulate( entry.getKey(), list1 );

					} else {
						obj.accumulate( entry.getKey(), entry.getValue() );
					}
				}

				actions.put( obj );
			}
		}
		root.put( "metadata", metadata.encode() );
		root.put( "actionlist", actions );

		return root.toString();
	}

	static void encodeCollection( JSONArray list, Collection<?> collection ) {

		// Nested collections become nested arrays, MoaParameter elements become their encode()
		// result, and any other element is put as is.
		for ( Object obj : collection ) {

			if ( obj instanceof MoaParameter ) {
				list.put( ( (MoaParameter) obj ).encode() );
			} else if ( obj instanceof Collection<?> ) {
				JSONArray array = new JSONArray();
				encodeCollection( array, (Collection<?>) obj );
				list.put( array );
			} else {
				list.put( obj );
			}
		}
	}

	/**
	 * Transforms the object into a JSONObject structure.
	 */
	public interface JSONEncode {

		/**
		 * Returns the object serialized as a JSONObject
		 * 
		 * @throws JSONException
		 */
		public JSONObject encode() throws JSONException;

	}
}
