/*
 * Runs the photo editor activity from the intents its callers build and checks what it leaves
 * behind. picture writes a 40x20 JPEG, editIntent fills the extras the callers send, and bounds
 * reads a file's width and height without decoding pixels. Each test calls AppRun.prepare first,
 * so StoragePaths point into the mounted card and the app's folder starts empty. The checks cover
 * the output file's size, the broadcast sent, the activity started next and what happens with no
 * picture or on cancel.
 */
package info.obreren.yycamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.aviary.android.feather.FeatherActivity;
import com.aviary.android.feather.library.plugins.ExternalPacksTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

	/**
	 * Passed as the tools-list extra.
	 */
	static final String[] TOOLS = {"EFFECTS", "ENHANCE", "ADJUST", "CROP", "SHARPNESS", "BRIGHTNESS", "CONTRAST", "SATURATION",
			"RED_EYE", "WHITEN", "DRAWING", "TEXT", "BLEMISH", "MEME"};

	/** A 40x20 JPEG made for the run. */
	static File picture(String path) throws Exception {
		File file = new File(path);
		// Folders such as DCIM/trip do not exist after prepare, so the parent is made first.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// 40 wide and 20 high, so a quarter turn shows as 20x40 in bounds.
			Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	/** The intent the callers send (EditImageClickListener, JpegPictureCallback.addCaptureExtras). */
	static Intent editIntent(File source, String output, String from) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeatherActivity.class);
		// A null source leaves the intent without data, the case withoutPictureFinishesAtOnce
		// checks.
		if (source != null) intent.setData(Uri.parse("file://" + source.getPath()));
		intent.putExtra("API_KEY", "YOUR_AVIARY_API_KEY");
		intent.putExtra("output", Uri.parse("file://" + output));
		intent.putExtra("output-format", Bitmap.CompressFormat.JPEG.name());
		intent.putExtra("output-quality", 85);
		intent.putExtra("effect-enable-fast-preview", true);
		intent.putExtra("effect-enable-external-pack", false);
		intent.putExtra("stickers-enable-external-pack", false);
		intent.putExtra("tools-list", TOOLS);
		intent.putExtra("from", from);
		return intent;
	}

	static BitmapFactory.Options bounds(File file) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, decodeFile returns no bitmap and only fills outWidth and
		// outHeight.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), options);
		return options;
	}

	@Test
	public void galleryEditRotatesAndSavesThenShowsItInTheGallery() throws Exception {
		AppRun.prepare();
		File source = picture(StoragePaths.externalStoragePath + "/DCIM/trip/beach.jpg");
		File output = new File(source.getParent(), "20240101120000.jpg");
		Activity editor = AppRun.start(editIntent(source, output.getPath(), YYGallery.class.getName()));

		// The tap on button2 before apply turns the picture: 40x20 is saved as 20 wide and 40
		// high.
		editor.findViewById(ViewIds.button2).performClick();
		editor.findViewById(ViewIds.button_apply).performClick();

		assertTrue(AppRun.waitFor(editor::isFinishing, 2000));
		assertEquals(20, bounds(output).outWidth);
		assertEquals(40, bounds(output).outHeight);
		// The last broadcast must announce the new file as IMAGEADD with its file URI in imageUrl.
		List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		Intent added = broadcasts.get(broadcasts.size() - 1);
		assertEquals("info.obreren.yycamera.action.IMAGEADD", added.getAction());
		assertEquals("file://" + output.getPath(), added.getStringExtra("imageUrl"));
		// Started from YYGallery, the editor returns there with the saved file as its output
		// extra.
		Intent next = shadowOf(editor).getNextStartedActivity();
		assertEquals(YYGallery.class.getName(), next.getComponent().getClassName());
		assertEquals("file://" + output.getPath(), next.getStringExtra("output"));
	}

	@Test
	public void cameraShotSavesIntoTuyayaAndReturnsHome() throws Exception {
		AppRun.prepare();
		File shot = picture(StoragePaths.tmpDir + "/IMG_1.jpg");
		File output = new File(StoragePaths.appDir, "IMG_1.jpg");
		Activity editor = AppRun.start(editIntent(shot, output.getPath(), "YYHome"));

		// Apply with no change still writes the output, at the original width of 40, and from
		// "YYHome" leads back to YYHome.
		editor.findViewById(ViewIds.button_apply).performClick();

		assertTrue(AppRun.waitFor(editor::isFinishing, 2000));
		assertEquals(40, bounds(output).outWidth);
		assertEquals(YYHome.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withoutPictureFinishesAtOnce() throws Exception {
		AppRun.prepare();
		// Without a picture the editor finishes during setup and starts nothing.
		Activity editor = AppRun.start(editIntent(null, StoragePaths.appDir + "/x.jpg", YYGallery.class.getName()));
		assertTrue(editor.isFinishing());
		assertNull(shadowOf(editor).getNextStartedActivity());
	}

	@Test
	public void cancelAfterAChangeAsksAndWritesNothing() throws Exception {
		AppRun.prepare();
		File source = picture(StoragePaths.externalStoragePath + "/DCIM/trip/beach.jpg");
		File output = new File(source.getParent(), "edited.jpg");
		Activity editor = AppRun.start(editIntent(source, output.getPath(), YYGallery.class.getName()));

		// The tap on button3 makes a change, so return must ask before leaving: a dialog shows and
		// the editor stays open.
		editor.findViewById(ViewIds.button3).performClick();
		editor.findViewById(ViewIds.button_return).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertFalse(editor.isFinishing());
		// Confirming leaves without writing output and hands the unchanged source back as the
		// output extra.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		assertTrue(AppRun.waitFor(editor::isFinishing, 2000));
		assertFalse(output.exists());
		assertEquals("file://" + source.getPath(), shadowOf(editor).getNextStartedActivity().getStringExtra("output"));
	}

	/**
	 * Passes as long as run returns without throwing.
	 */
	@Test
	public void externalPacksTaskRunWithoutContextEnds() {
		// The feed's host is not on this machine, so the task falls back to a cache it has no place for.
		new ExternalPacksTask().run();
	}
}
