package info.obreren.yycamera.services.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import info.obreren.yycamera.AppRun;
import info.obreren.yycamera.CloudRun;
import info.obreren.yycamera.albumdb.AlbumDb;

@RunWith(RobolectricTestRunner.class)
public class CloudSyncTest {

	/** After sign-in the BINDCLOUD broadcast starts the sync service, which lists the server's albums. */
	@Test
	public void bindListsServerAlbumsAndTheirPhotos() throws Exception {
		CloudRun.start();
		CloudRun.putOnDisk("/Tuyaya/旅行/lake.jpg", "lake.jpg");
		CloudRun.putOnDisk("/Tuyaya/旅行/meadow.jpg", "meadow.jpg");
		CloudRun.signIn();
		CloudRun.deliverServiceStarts();
		Context app = RuntimeEnvironment.getApplication();
		assertTrue(AppRun.waitFor(() -> CloudRun.cloudPhotos("/Tuyaya/旅行") == 2, 20000));
		assertEquals(1, AlbumDb.countAlbums(app, "baidu_baopan"));
	}
}
