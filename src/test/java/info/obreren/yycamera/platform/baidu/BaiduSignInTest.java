package info.obreren.yycamera.platform.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import info.obreren.yycamera.CloudRun;
import info.obreren.yycamera.YYGalleryManager;
import info.obreren.yycamera.utils.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class BaiduSignInTest {

	/** Sign-in from the cloud tab's Login link: the intent BaiduLoginClickListener sends. */
	@Test
	public void signInStoresTokenSendsBindCloudAndReturnsToGalleryManager() throws Exception {
		CloudRun.start();
		Context app = RuntimeEnvironment.getApplication();
		assertNull(AppUtils.getTokenFromProvider(app, "baidu_baopan"));
		Intent intent = new Intent(app, BaiduBaopanLogin.class);
		intent.putExtra("from", YYGalleryManager.class.getName());
		Activity login = CloudRun.signIn(intent);

		String token = AppUtils.getTokenFromProvider(app, "baidu_baopan");
		assertTrue(token.length() > 0);
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		Intent bind = sent.get(sent.size() - 1);
		assertEquals("info.obreren.yycamera.action.BINDCLOUD", bind.getAction());
		assertEquals("baidu_baopan", bind.getStringExtra("PlatformCode"));
		assertEquals(YYGalleryManager.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertTrue(login.isFinishing());
	}
}
