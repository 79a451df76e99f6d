/*
 * Drives the Feedback screen through AppRun. A filled form is posted to the local stub server and
 * answered with a success dialog whose button finishes the screen. An empty message is turned away
 * with a toast and no dialog. With no active network, the screen opens with a dialog whose
 * positive button starts the wireless settings.
 */
package info.obreren.yycamera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppServer;
import stubserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

	/**
	 * Resets app state with AppRun.prepare and starts Feedback directly from the application
	 * context, without going through Home.
	 */
	private static Feedback start() throws Exception {
		AppRun.prepare();
		return (Feedback) AppRun.start(new Intent(RuntimeEnvironment.getApplication(), Feedback.class));
	}

	@Test
	public void messageIsPostedAndSuccessShown() throws Exception {
		Feedback feedback = start();
		AppServer server = (AppServer) LocalServer.server("m.app-server.example");
		// Counts the server's stored feedbacks first, so the new one is read at index before
		// whatever earlier tests posted.
		int before = server.feedbacks.size();
		((EditText) feedback.findViewById(ViewIds.feedback_message)).setText("相册打开有点慢");
		((EditText) feedback.findViewById(ViewIds.feedback_email)).setText("user@example.org");
		feedback.findViewById(ViewIds.feedback_commit).performClick();
		// Allows up to ten seconds for the network round trip, polling the latest dialog's title
		// through title().
		assertTrue(AppRun.waitFor(() -> "反馈成功".equals(title()), 10000));
		JSONObject received = server.feedbacks.get(before);
		assertEquals("相册打开有点慢", received.getString("MESSAGE"));
		assertEquals("user@example.org", received.getString("USER_MAIL"));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(AppRun.waitFor(feedback::isFinishing, 2000));
	}

	@Test
	public void emptyMessageIsRefusedWithToast() throws Exception {
		Feedback feedback = start();
		feedback.findViewById(ViewIds.feedback_commit).performClick();
		assertEquals("反馈意见不能为空，请输入内容后再发送！", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void noNetworkOffersWirelessSettings() throws Exception {
		AppRun.prepare();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Removes the active network before the screen starts, so the dialog read below is the one
		// the screen shows on opening.
		shadowOf(cm).setActiveNetworkInfo(null);
		Feedback feedback = start();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// A wait that never succeeds, used only to run the main looper for 100 ms so the click's
		// work completes; its result is ignored.
		AppRun.waitFor(() -> false, 100);
		assertEquals("android.settings.WIRELESS_SETTINGS", shadowOf(feedback).getNextStartedActivity().getAction());
	}

	/**
	 * Returns null while no dialog has been shown, so a waitFor polling this keeps waiting instead
	 * of failing.
	 */
	private static String title() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : String.valueOf(shadowOf(dialog).getTitle());
	}
}
