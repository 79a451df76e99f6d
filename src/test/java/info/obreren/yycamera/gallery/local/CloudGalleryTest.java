/*
 * Drives the gallery manager's cloud tab and its local-to-cloud sync from Home, against a local
 * cloud-disk server whose files the tests inspect directly through CloudDiskServer. CloudRun
 * starts the app, signs in, puts files on the disk and delivers pending service starts so the sync
 * service does its work. openTab clicks Home's gallery button, builds YYGalleryManager from the
 * intent that click started, and selects a pager page: 1 for local, 2 for cloud. The fields home
 * and manager carry the activities between helpers, so home must be set before openTab runs.
 * Results are checked on the disk's files, the album database, toasts and the pages' adapters,
 * with waitFor polling the asynchronous sync.
 */
package info.obreren.yycamera.gallery.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import info.obreren.yycamera.AppRun;
import info.obreren.yycamera.CloudRun;
import info.obreren.yycamera.StoragePaths;
import info.obreren.yycamera.ThumbGallery;
import info.obreren.yycamera.ViewIds;
import info.obreren.yycamera.YYGalleryManager;
import info.obreren.yycamera.albumdb.AlbumDb;
import info.obreren.yycamera.gallery.GalleryFragment;
import info.obreren.yycamera.gallery.GalleryPagerAdapter;
import info.obreren.yycamera.platform.baidu.BaiduBaopanLogin;
import info.obreren.yycamera.utils.AppUtils;
import stubserver.CloudDiskServer;

/** The cloud-disk jobs of the gallery manager, from Home's gallery button, against the stand-in disk. */
@RunWith(RobolectricTestRunner.class)
public class CloudGalleryTest {

	/**
	 * Set by each test or by syncLocalAlbum, and read by openTab to reach the gallery button.
	 */
	private Activity home;
	/**
	 * Replaced by every openTab and by the sign-in test; page() and the database checks read it.
	 */
	private YYGalleryManager manager;

	@Test
	public void loginLinkOfTheCloudTabSignsInAndTheTabShowsTheDisk() throws Exception {
		home = CloudRun.start();
		GalleryFragment cloud = openTab(2);
		// The login link on the cloud tab's intro view starts the login screen and finishes the
		// manager.
		cloud.getView().findViewById(ViewIds.baiduIntro_login).performClick();
		Intent login = shadowOf(manager).getNextStartedActivity();
		assertEquals(BaiduBaopanLogin.class.getName(), login.getComponent().getClassName());
		assertTrue(manager.isFinishing());
		Activity done = CloudRun.signIn(login);
		// Sign-in leaves a non-empty token under the provider key baidu_baopan.
		assertTrue(AppUtils.getTokenFromProvider(home, "baidu_baopan").length() > 0);
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		// The last broadcast sent after sign-in must be the bind-cloud action.
		assertEquals("info.obreren.yycamera.action.BINDCLOUD", sent.get(sent.size() - 1).getAction());
		assertTrue(done.isFinishing());
		// After sign-in, the login screen starts the manager again; it is rebuilt from that intent
		// so the cloud page can be checked in its new state.
		manager = Robolectric.buildActivity(YYGalleryManager.class, shadowOf(done).getNextStartedActivity()).setup().get();
		// Once signed in, the cloud page shows its album grid instead of the intro.
		assertTrue(page(2).getView().findViewById(ViewIds.galleryManagerPage_gallerySet) instanceof GridView);
		// the sync service's listing after sign-in made the app's folder on the new disk
		assertTrue(CloudDiskServer.file("/Tuyaya").isDirectory());
	}

	@Test
	public void cloudTabListsTheServersAlbumsWithTheirCovers() throws Exception {
		home = CloudRun.start();
		CloudRun.putOnDisk("/Tuyaya/旅行/lake.jpg", "lake.jpg");
		CloudRun.putOnDisk("/Tuyaya/旅行/meadow.jpg", "meadow.jpg");
		CloudRun.signIn();
		// Both pictures are put on the disk before sign-in, and the test waits until the sync
		// counts 2 for the folder.
		assertTrue(AppRun.waitFor(() -> CloudRun.cloudPhotos("/Tuyaya/旅行") == 2, 20000));
		GalleryFragment cloud = openTab(2);
		assertEquals(List.of("旅行"), names(cloud));
		// Covers load asynchronously, so the first cell's image is polled for up to 10 s.
		assertTrue(AppRun.waitFor(() -> ((ImageView) cloud.gridView.getChildAt(0).findViewById(ViewIds.photo0)).getDrawable() != null, 10000));
		// The two pictures yield a single thumbnail file in the album's thumbnail folder.
		assertEquals(1, new File(StoragePaths.baiduBaopanThumbDir + "/旅行").list().length);
	}

	/** A cloud album with no local folder: a tap offers the folders; the new one gets its pictures. */
	@Test
	public void cloudAlbumMappedToANewLocalFolderIsDownloadedIntoIt() throws Exception {
		home = CloudRun.start();
		CloudRun.putOnDisk("/Tuyaya/旅行/lake.jpg", "lake.jpg");
		CloudRun.signIn();
		GalleryFragment cloud = openTab(2);
		// Tapping a cloud album with no local folder opens a folder-mapping dialog; idling the
		// looper lets it show.
		cloud.gridView.performItemClick(cloud.gridView.getChildAt(0), 0, 0);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		ListView folders = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(ViewIds.galleryManagerMapping_galleryMappingList);
		// The first folder offered is a new one under appDir, named by provider and album.
		assertEquals(StoragePaths.appDir + "/baidu_baopan/旅行", folders.getAdapter().getItem(0));
		shadowOf(folders).performItemClick(0);
		Intent album = shadowOf(manager).getNextStartedActivity();
		assertEquals(ThumbGallery.class.getName(), album.getComponent().getClassName());
		// Choosing that folder opens the album grid for the provider key baidu_baopan.
		assertEquals("baidu_baopan", album.getStringExtra("key_gallery_form"));
		// Delivers the service start queued by the choice, so the download into the new folder can
		// run.
		CloudRun.deliverServiceStarts();
		assertTrue(AppRun.waitFor(() -> new File(StoragePaths.appDir + "/baidu_baopan/旅行/lake.jpg").isFile(), 20000));
	}

	@Test
	public void localAlbumAddedToTheCloudHasItsPicturesUploaded() throws Exception {
		syncLocalAlbum("海边", "lake.jpg", "sunset.jpg");
		CloudRun.deliverServiceStarts();
		// Both pictures must arrive, sunset.jpg by path and the count at 2.
		assertTrue(AppRun.waitFor(() -> CloudDiskServer.file("/Tuyaya/海边/sunset.jpg").isFile(), 20000));
		assertTrue(AppRun.waitFor(() -> CloudRun.cloudPhotos("/Tuyaya/海边") == 2, 20000));
	}

	@Test
	public void newPhotoOfASyncedAlbumIsUploadedAtTheNextStart() throws Exception {
		syncLocalAlbum("海边", "lake.jpg");
		CloudRun.deliverServiceStarts();
		assertTrue(AppRun.waitFor(() -> CloudRun.cloudPhotos("/Tuyaya/海边") == 1, 20000));
		// A picture added to the synced folder after the first upload must go up on the next
		// launch without any further tap.
		Files.copy(new File("stubs/data/pictoday/meadow.jpg").toPath(), new File(StoragePaths.appDir + "/海边/meadow.jpg").toPath());
		CloudRun.launch();
		assertTrue(AppRun.waitFor(() -> CloudDiskServer.file("/Tuyaya/海边/meadow.jpg").isFile(), 20000));
	}

	@Test
	public void cancelSyncOfACloudAlbum() throws Exception {
		syncLocalAlbum("海边", "lake.jpg");
		CloudRun.deliverServiceStarts();
		assertTrue(AppRun.waitFor(() -> CloudRun.cloudPhotos("/Tuyaya/海边") == 1, 20000));
		GalleryFragment cloud = openTab(2);
		// A long press puts the first cloud album into edit mode, which reveals the sync button
		// that cancels here.
		longPress(cloud, 0);
		cloud.getView().findViewById(ViewIds.galleryManagerPageCloudBaidu_syncronization).performClick();
		assertTrue(AppRun.waitFor(() -> "已取消相册的云同步".equals(ShadowToast.getTextOfLatestToast()), 5000));
		// After cancelling, the cloud album no longer maps to any local cover path.
		assertEquals(null, AlbumDb.getCoverPath(manager, "/Tuyaya/海边", "baidu_baopan"));
	}

	@Test
	public void deleteAnAlbumOnTheServer() throws Exception {
		home = CloudRun.start();
		CloudRun.putOnDisk("/Tuyaya/旅行/lake.jpg", "lake.jpg");
		CloudRun.signIn();
		assertTrue(AppRun.waitFor(() -> CloudRun.cloudPhotos("/Tuyaya/旅行") == 1, 20000));
		GalleryFragment cloud = openTab(2);
		longPress(cloud, 0);
		cloud.getView().findViewById(ViewIds.galleryManagerPageCloudBaidu_remove).performClick();
		// Confirms the remove dialog; idling then runs the delete request it posts.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(AppRun.waitFor(() -> !CloudDiskServer.file("/Tuyaya/旅行").exists(), 10000));
		// Both the folder on the disk and every album row for the provider must be gone.
		assertTrue(AppRun.waitFor(() -> AlbumDb.countAlbums(manager, "baidu_baopan") == 0, 5000));
	}

	@Test
	public void expiredSessionUploadsNothingAndKeepsTheCloudAlbum() throws Exception {
		syncLocalAlbum("海边", "lake.jpg");
		CloudRun.deliverServiceStarts();
		assertTrue(AppRun.waitFor(() -> CloudRun.cloudPhotos("/Tuyaya/海边") == 1, 20000));
		// Expired sessions make the next launch's upload fail.
		CloudDiskServer.expireSessions();
		Files.copy(new File("stubs/data/pictoday/meadow.jpg").toPath(), new File(StoragePaths.appDir + "/海边/meadow.jpg").toPath());
		CloudRun.launch();
		assertFalse(CloudDiskServer.file("/Tuyaya/海边/meadow.jpg").exists());
		assertEquals(1, CloudRun.cloudPhotos("/Tuyaya/海边"));
		// The failed upload leaves the album as it was: one picture on the disk and still mapped
		// to its local folder.
		assertEquals(StoragePaths.appDir + "/海边", AlbumDb.getCoverPath(home, "/Tuyaya/海边", "baidu_baopan"));
	}

	@Test
	public void failedUploadIsRetriedUntilTheDiskTakesIt() throws Exception {
		syncLocalAlbum("海边", "lake.jpg");
		// With the quota at 1000 bytes, the folder gets made but lake.jpg is refused.
		CloudDiskServer.setQuota(1000);
		CloudRun.deliverServiceStarts();
		assertTrue(CloudDiskServer.file("/Tuyaya/海边").isDirectory());
		assertFalse(CloudDiskServer.file("/Tuyaya/海边/lake.jpg").exists());
		assertEquals(0, CloudRun.cloudPhotos("/Tuyaya/海边"));
		CloudDiskServer.setQuota(Long.MAX_VALUE);
		// Raising the quota is the test's only action; the upload is retried on its own until the
		// disk accepts it.
		assertTrue(AppRun.waitFor(() -> CloudRun.cloudPhotos("/Tuyaya/海边") == 1, 20000));
		assertTrue(CloudDiskServer.file("/Tuyaya/海边/lake.jpg").isFile());
	}

	/**
	 * Signs in, makes a local album of the stand-in's pictures, and adds it to the cloud from the
	 * Local tab: edit mode, the album, the sync button, the dialog's confirm. The sync service has
	 * yet to get the start request.
	 */
	private void syncLocalAlbum(String album, String... pictures) throws Exception {
		// Clears the state left by earlier runs before the album folder is made.
		CloudRun.reset();
		File dir = new File(StoragePaths.appDir, album);
		dir.mkdirs();
		for (String picture : pictures) {
			Files.copy(new File("stubs/data/pictoday", picture).toPath(), new File(dir, picture).toPath());
		}
		home = CloudRun.launch();
		CloudRun.signIn();
		GalleryFragment local = openTab(1);
		// The result is not asserted: if the album never appears, indexOf returns -1 and the long
		// press below fails instead.
		AppRun.waitFor(() -> local.adapter.getCount() > 0, 10000);
		// Long-pressing the album enters edit mode and selects it, which reveals the sync button.
		longPress(local, names(local).indexOf(album));
		local.getView().findViewById(ViewIds.galleryManagerPageLocal_syncronization).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// The toast confirms the album was added for background upload; the upload itself waits
		// for deliverServiceStarts.
		assertEquals("已加入云同步，照片将在后台上传", ShadowToast.getTextOfLatestToast());
	}

	private GalleryFragment openTab(int position) throws Exception {
		home.findViewById(ViewIds.home_gallery).performClick();
		// Robolectric records the started intent without launching it, so the manager is built and
		// set up from it here.
		manager = Robolectric.buildActivity(YYGalleryManager.class, shadowOf(home).getNextStartedActivity()).setup().get();
		// Runs any services the manager started, so sync listings can fill the pages.
		CloudRun.deliverServiceStarts();
		return page(position);
	}

	private GalleryFragment page(int position) throws Exception {
		ViewPager pager = (ViewPager) manager.findViewById(ViewIds.pager);
		pager.setCurrentItem(position);
		// The 1 s wait lets the pager attach the page and its grid fill before the fragment is
		// taken from the adapter.
		AppRun.waitFor(() -> false, 1000);
		return (GalleryFragment) ((GalleryPagerAdapter) pager.getAdapter()).getItem(position);
	}

	private static List<String> names(GalleryFragment page) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < page.adapter.getCount(); i++) {
			// Names come in adapter order, matching grid positions, so indexOf gives the position
			// for longPress.
			names.add(page.adapter.getItemAt(i).getName());
		}
		return names;
	}

	private static void longPress(GalleryFragment page, int position) {
		GridView grid = page.gridView;
		// The listener is called directly with the visible child at position, so position must be
		// among the grid's laid-out children.
		grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(position), position, 0);
		// Idling the main looper applies the edit-mode UI changes the long press posts.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}
}
