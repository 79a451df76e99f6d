package com.aviary.android.feather.library.content;

import android.content.ContentValues;
import android.database.Cursor;
import android.location.Location;
import android.provider.MediaStore.Images;

import com.aviary.android.feather.library.log.LoggerFactory;

/**
 * The Class ImageEntry.
 */
public class ImageEntry {

	/** The _id. */
	private long _id = -1;

	/** The _title. */
	private String _title = "";

	/** The _description. */
	private String _description = "";

	/** The _data. */
	private String _data;

	/** The _date_added. */
	private long _date_added = System.currentTimeMillis() / 1000;

	/** The _date_taken. */
	private long _date_taken = System.currentTimeMillis();

	/** The _size. */
	private long _size = -1;

	/** The _orientation. */
	private int _orientation = 0;

	/** The _mime type. */
	private String _mimeType = "image/jpeg";

	/** The _location. */
	private Location _location;

	/** The _bucket_name. */
	private String _bucket_name;

	/** The _bucket_id. */
	private long _bucket_id = -1;

	/**
	 * Generate content values.
	 * 
	 * @return the content values
	 */
	public ContentValues generateContentValues() {

		// Only title, description, orientation, both dates and mime type are written; _id, _data,
		// size and the bucket fields are never included.
		ContentValues v = new ContentValues();
		v.put( Images.Media.TITLE, _title );
		v.put( Images.Media.DESCRIPTION, _description );
		v.put( Images.Media.ORIENTATION, _orientation );
		v.put( Images.Media.DATE_ADDED, _date_added );
		v.put( Images.Media.DATE_TAKEN, _date_taken );
		v.put( Images.Media.MIME_TYPE, _mimeType );

		// Coordinates are added only when a location was loaded or set; without one, the latitude
		// and longitude keys are absent rather than zero.
		if ( null != _location ) {
			v.put( Images.Media.LATITUDE, _location.getLatitude() );
			v.put( Images.Media.LONGITUDE, _location.getLongitude() );
		}

		return v;
	}

	/**
	 * Gets the bucket display name.
	 * 
	 * @return the bucket display name
	 */
	public String getBucketDisplayName() {
		// Null until load finds a bucket display name column; there is no setter.
		return _bucket_name;
	}

	/**
	 * Gets the bucket id.
	 * 
	 * @return the bucket id
	 */
	public long getBucketId() {
		// Stays -1 until load finds a bucket id column; there is no setter.
		return _bucket_id;
	}

	/**
	 * Gets the data.
	 * 
	 * @return the data
	 */
	public String getData() {
		// Null until load reads the data column or setData is called.
		return _data;
	}

	/**
	 * Gets the date added.
	 * 
	 * @return the date added
	 */
	public long getDateAdded() {
		return _date_added;
	}

	/**
	 * Gets the date taken.
	 * 
	 * @return the date taken
	 */
	public long getDateTaken() {
		return _date_taken;
	}

	/**
	 * Gets the description.
	 * 
	 * @return the description
	 */
	public String getDescription() {
		return _description;
	}

	/**
	 * Gets the id.
	 * 
	 * @return the id
	 */
	public long getId() {
		return _id;
	}

	/**
	 * Gets the location.
	 * 
	 * @return the location
	 */
	public Location getLocation() {
		return _location;
	}

	/**
	 * Gets the mime type.
	 * 
	 * @return the mime type
	 */
	public String getMimeType() {
		return _mimeType;
	}

	/**
	 * Gets the orientation.
	 * 
	 * @return the orientation
	 */
	public int getOrientation() {
		return _orientation;
	}

	/**
	 * Gets the size.
	 * 
	 * @return the size
	 */
	public long getSize() {
		// Stays -1 unless load finds a size column or setSize is called.
		return _size;
	}

	/**
	 * Gets the title.
	 * 
	 * @return the title
	 */
	public String getTitle() {
		return _title;
	}

	/**
	 * Load.
	 * 
	 * @param cursor
	 *            the cursor
	 */
	public void load( Cursor cursor ) {
		// getColumnIndex returns -1 for any column missing from the cursor's projection, and each
		// field below then keeps its current value.
		final int id_index = cursor.getColumnIndex( Images.Media._ID );
		final int data_index = cursor.getColumnIndex( Images.Media.DATA );
		final int date_added_index = cursor.getColumnIndex( Images.Media.DATE_ADDED );
		final int date_taken_index = cursor.getColumnIndex( Images.Media.DATE_TAKEN );
		final int description_index = cursor.getColumnIndex( Images.Media.DESCRIPTION );
		final int title_index = cursor.getColumnIndex( Images.Media.TITLE );
		final int size_index = cursor.getColumnIndex( Images.Media.SIZE );
		final int orientation_index = cursor.getColumnIndex( Images.Media.ORIENTATION );
		final int mime_type_index = cursor.getColumnIndex( Images.Media.MIME_TYPE );
		final int latitude_index = cursor.getColumnIndex( Images.Media.LATITUDE );
		final int longitude_index = cursor.getColumnIndex( Images.Media.LONGITUDE );
		final int bucket_id_index = cursor.getColumnIndex( Images.Media.BUCKET_ID );
		final int bucket_display_name_index = cursor.getColumnIndex( Images.Media.BUCKET_DISPLAY_NAME );

		// With a missing column, _id stays -1 and both dates keep the time this object was
		// created.
		if ( id_index > -1 ) _id = cursor.getLong( id_index );
		if ( data_index > -1 ) _data = cursor.getString( data_index );
		if ( date_added_index > -1 ) _date_added = cursor.getLong( date_added_index );
		if ( date_taken_index > -1 ) _date_taken = cursor.getLong( date_taken_index );
		if ( description_index > -1 ) _description = cursor.getString( description_index );
		if ( size_index > -1 ) _size = cursor.getLong( size_index );
		if ( orientation_index > -1 ) _orientation = cursor.getInt( orientation_index );
		if ( mime_type_index > -1 ) _mimeType = cursor.getString( mime_type_index );
		if ( title_index > -1 ) _title = cursor.getString( title_index );
		if ( bucket_id_index > -1 ) _bucket_id = cursor.getLong( bucket_id_index );
		if ( bucket_display_name_index > -1 ) _bucket_name = cursor.getString( bucket_display_name_index );

		// A location is built only when both coordinate columns are present; one column alone
		// leaves _location as it was.
		if ( latitude_index > -1 && longitude_index > -1 ) {
			double latitude = cursor.getDouble( latitude_index );
			double longitude = cursor.getDouble( longitude_index );
			// Only latitude and longitude are set on this location; nothing else is read from the
			// cursor.
			_location = new Location( "" );
			_location.setLatitude( latitude );
			_location.setLongitude( longitude );
		}
	}

	/**
	 * Prints the.
	 * 
	 * @param logger
	 *            the logger
	 */
	public void print( LoggerFactory.Logger logger ) {
		// Every field except the location is logged.
		logger.log( "_id: " + _id );
		logger.log( "title: " + _title );
		logger.log( "time added: " + _date_added );
		logger.log( "time taken: " + _date_taken );
		logger.log( "data: " + _data );
		logger.log( "mime: " + _mimeType );
		logger.log( "description: " + _description );
		logger.log( "orientation: " + _orientation );
		logger.log( "size: " + _size );
		logger.log( "bucket id: " + _bucket_id );
		logger.log( "bucket name: " + _bucket_name );
	}

	/**
	 * Sets the data.
	 * 
	 * @param data
	 *            the new data
	 */
	public void setData( String data ) {
		_data = data;
	}

	/**
	 * Sets the date added.
	 * 
	 * @param date_added
	 *            the new date added
	 */
	public void setDateAdded( long date_added ) {
		_date_added = date_added;
	}

	/**
	 * Sets the date taken.
	 * 
	 * @param date_taken
	 *            the new date taken
	 */
	public void setDateTaken( long date_taken ) {
		_date_taken = date_taken;
	}

	/**
	 * Sets the description.
	 * 
	 * @param description
	 *            the new description
	 */
	public void setDescription( String description ) {
		_description = description;
	}

	/**
	 * Sets the location.
	 * 
	 * @param location
	 *            the new location
	 */
	public void setLocation( Location location ) {
		// Passing null removes the coordinates from the generateContentValues output.
		_location = location;
	}

	/**
	 * Sets the mime type.
	 * 
	 * @param mimeType
	 *            the new mime type
	 */
	public void setMimeType( String mimeType ) {
		_mimeType = mimeType;
	}

	/**
	 * Sets the orientation.
	 * 
	 * @param orientation
	 *            the new orientation
	 */
	public void setOrientation( int orientation ) {
		_orientation = orientation;
	}

	/**
	 * Sets the size.
	 * 
	 * @param size
	 *            the new size
	 */
	public void setSize( long size ) {
		_size = size;
	}

	/**
	 * Sets the title.
	 * 
	 * @param title
	 *            the new title
	 */
	public void setTitle( String title ) {
		_title = title;
	}
}
