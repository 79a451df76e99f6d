package com.aviary.android.feather.library.moa;

/**
 * Creates actions, action lists and metadata; the MoaActionList constructors are protected, so
 * lists outside this package come from here.
 */
public final class MoaActionFactory {

	/**
	 * Returns a new empty action list.
	 */
	public static MoaActionList actionList() {
		return new MoaActionList();
	}

	/**
	 * Returns a new list holding one new action per name, in the order of the names.
	 */
	public static MoaActionList actionList( String... names ) {
		MoaActionList list = new MoaActionList();
		for ( String name : names ) {
			list.add( action( name ) );
		}
		return list;
	}

	/**
	 * Returns a new action with no parameters.
	 */
	public static MoaAction action( String name ) {
		return new MoaAction( name );
	}

	/**
	 * Returns new metadata for JSONWriter.encode.
	 */
	public static MoaMetadata metadata() {
		return new MoaMetadata();
	}
}
