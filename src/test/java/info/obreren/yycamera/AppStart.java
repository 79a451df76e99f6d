/*
 * Launches the app as the launcher does and prints the first screen as a tree of views. After
 * AppRun.prepare mounts the card and starts the servers, start waits up to 10 s for the home logo
 * to stop being visible, then hands the content view to describe. describe writes one line per
 * view, depth first, and recurses into each child with two more spaces of indent.
 */
package info.obreren.yycamera;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start: `mvn -q test -Dtest=AppStart` launches it as the launcher does, under
 * Robolectric with the stand-in servers up, and prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		AppRun.prepare();
		final Activity home = AppRun.launch();
		// The wait's result is not asserted, so the tree is printed even if the logo still shows
		// after 10 s.
		AppRun.waitFor(() -> home.findViewById(ViewIds.home_logoView).getVisibility() != View.VISIBLE, 10000);
		StringBuilder out = new StringBuilder("\n" + home.getClass().getName() + " shows:\n");
		describe(home.getWindow().getDecorView().findViewById(android.R.id.content), "", out);
		System.out.println(out);
	}

	private static void describe(View view, String indent, StringBuilder out) {
		out.append(indent).append(view.getClass().getSimpleName());
		if (view.getId() != View.NO_ID) {
			try {
				// Ids made at run time have no resource entry and the lookup throws
				// NotFoundException; the line then falls back to the numeric id.
				out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
			} catch (Resources.NotFoundException e) {
				out.append(" #").append(view.getId());
			}
		}
		if (view.getVisibility() != View.VISIBLE) {
			// Any visibility other than VISIBLE is GONE or INVISIBLE, so the two labels cover
			// every case.
			out.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
		}
		if (view instanceof TextView) {
			out.append(" \"").append(((TextView) view).getText()).append('"');
		}
		if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			out.append(" [image]");
		}
		// Drawables without an intrinsic size report -1, such as plain colours, so only sized
		// backgrounds get a WxH note.
		if (view.getBackground() != null && view.getBackground().getIntrinsicWidth() > 0) {
			out.append(" [background ").append(view.getBackground().getIntrinsicWidth()).append('x')
					.append(view.getBackground().getIntrinsicHeight()).append(']');
		}
		if (view.hasOnClickListeners()) {
			out.append(" (responds to taps)");
		}
		out.append('\n');
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				// Indent grows by two spaces per level: a grandchild of the content view starts
				// with four spaces.
				describe(group.getChildAt(i), indent + "  ", out);
			}
		}
	}
}
