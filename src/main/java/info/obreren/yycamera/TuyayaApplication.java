/*
 * Creates the two database helpers once, when the application process starts, and hands them out
 * through getters; before onCreate runs, both getters return null.
 */
package info.obreren.yycamera;

import android.app.Application;

import info.obreren.yycamera.provider.ImageDatabaseHelper;
import info.obreren.yycamera.provider.YycameraDatabaseHelper;

public class TuyayaApplication extends Application {

	private ImageDatabaseHelper storeProvider;
	private YycameraDatabaseHelper database;

	public YycameraDatabaseHelper getDatabase() {
		return database;
	}

	public ImageDatabaseHelper getStoreProvider() {
		return storeProvider;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		storeProvider = new ImageDatabaseHelper(this);
		database = new YycameraDatabaseHelper(this);
	}

}
