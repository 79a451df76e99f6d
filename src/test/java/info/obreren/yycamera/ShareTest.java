/*
 * Tests the Share screen, opened on a picture copied into the app directory. Ticking a platform
 * that is not bound goes through a bind offer and then a sign-in. A share posts the message and
 * the picture bytes to each ticked platform. Sharing with nothing ticked gives a toast, and an
 * expired token leads to the settings screen. Posts are checked on the WeiboServer objects that
 * WeiboSignIn returns.
 */
package info.obreren.yycamera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import stubserver.WeiboServer;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	/** Opens Share on a picture of the album with the intent the gallery's share action sends. */
	private static Share open() throws Exception {
		File picture = new File(StoragePaths.appDir, "lake.jpg");
		picture.getParentFile().mkdirs();
		// REPLACE_EXISTING lets the copy overwrite a lake.jpg already present in the app
		// directory.
		Files.copy(new File("stubs/data/pictoday/lake.jpg").toPath(), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
		return (Share) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), Share.class)
				.putExtra("imagePath", picture.getPath()));
	}

	/** Ticks a platform that is not bound yet: the bind offer, then the sign-in. */
	private static void tickAndBind(Share share, int view, WeiboServer server, String account) throws Exception {
		share.findViewById(view).performClick();
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您还没有绑定该平台，是否现在绑定？", shadowOf(offer).getMessage().toString());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs whatever the positive button posted, so the sign-in screen
		// has been started before signInFor looks for it.
		shadowOf(Looper.getMainLooper()).idle();
		WeiboSignIn.signInFor(share, server, account);
	}

	private static WeiboServer.Post lastPost(WeiboServer server) {
		List<WeiboServer.Post> posts = server.posts();
		// Takes the newest post. An empty list would throw, which fails the test.
		return posts.get(posts.size() - 1);
	}

	@Test
	public void sharePictureAndMessageToBothPlatforms() throws Exception {
		AppRun.prepare();
		Share share = open();
		tickAndBind(share, ViewIds.share_checkBoxSina, WeiboSignIn.sina(), "erin");
		// The row of a platform ticks its box too.
		tickAndBind(share, ViewIds.shareItem_tencentLayout, WeiboSignIn.tencent(), "frank");
		assertTrue(share.sinaCheckBox.isChecked() && share.tencentCheckBox.isChecked());

		share.messageInput.setText("湖边的早晨");
		share.findViewById(ViewIds.share_share).performClick();
		assertEquals("保存并分享成功。", shadowOf(SettingsTest.waitForDialog()).getTitle());
		// The bytes are read from the Share screen's imagePath after the share, and each server
		// must have received exactly those bytes.
		byte[] picture = Files.readAllBytes(new File(share.imagePath).toPath());
		for (WeiboServer server : new WeiboServer[] { WeiboSignIn.sina(), WeiboSignIn.tencent() }) {
			assertEquals("湖边的早晨", lastPost(server).text);
			assertArrayEquals(picture, lastPost(server).picture);
		}
		// Each post carries the account signed in for its own platform, so the two bindings stay
		// separate.
		assertEquals("erin", lastPost(WeiboSignIn.sina()).account);
		assertEquals("frank", lastPost(WeiboSignIn.tencent()).account);
	}

	@Test
	public void shareWithNoPlatformSays() throws Exception {
		AppRun.prepare();
		Share share = open();
		share.findViewById(ViewIds.share_share).performClick();
		assertEquals(share.getString(StringIds.share_platform_not_selected), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareWithExpiredTokenOffersRebinding() throws Exception {
		AppRun.prepare();
		Share share = open();
		tickAndBind(share, ViewIds.share_checkBoxSina, WeiboSignIn.sina(), "erin");
		// The server now rejects the token obtained just before, so posting fails and the rebind
		// offer appears.
		WeiboSignIn.sina().expireTokens();
		share.findViewById(ViewIds.share_share).performClick();
		AlertDialog offer = SettingsTest.waitForDialog();
		assertEquals("您的绑定信息已丢失，是否需要重新登陆绑定帐号？", shadowOf(offer).getTitle());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Accepting the offer starts ApplicationSettings, where the account can be bound again.
		assertEquals(ApplicationSettings.class.getName(), shadowOf(share).getNextStartedActivity().getComponent().getClassName());
	}
}
