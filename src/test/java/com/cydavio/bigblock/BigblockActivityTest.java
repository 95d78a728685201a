/*
 * Exercises the Android activity under Robolectric by building a new one before every test and
 * checking the view and window flags it sets up, the dialog and toast it shows for the game, and
 * how hasInternetConnection reads the connectivity service. The dialog and toast tests idle the
 * main looper before reading the shadows, so that anything the call posted to the main thread has
 * run.
 */
package com.cydavio.bigblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLSurfaceView;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.cydavio.bigblock.files.GlobalData;

/**
 * The Android start and the activity's calls for the game, under Robolectric. The activity is
 * never finished: libGDX's onPause would wait for a GL thread that Robolectric does not run.
 */
@RunWith(RobolectricTestRunner.class)
public class BigblockActivityTest {

	BigblockActivity activity;

	/**
	 * The natives flag is set before the build because the activity's libGDX start runs inside
	 * setup(), which takes the activity through create, start and resume.
	 */
	@Before
	public void startActivity() {
		// The desktop natives are not needed here and don't exist on Arm.
		GdxNativesLoader.disableNativesLoading = true;
		activity = Robolectric.buildActivity(BigblockActivity.class).setup().get();
	}

	@Test
	public void startShowsTheGameViewFullScreenAndHandsItselfToTheGame() {
		// The content frame holds what the activity set as its content view: a RelativeLayout
		// whose first child must be the GL view.
		ViewGroup content = activity.findViewById(android.R.id.content);
		RelativeLayout layout = (RelativeLayout) content.getChildAt(0);
		assertTrue(layout.getChildAt(0) instanceof GLSurfaceView);
		// The window flags form a bit mask, so each flag is checked by masking rather than by
		// equality.
		int flags = activity.getWindow().getAttributes().flags;
		assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		// After start, both the game's request handler and Gdx.app point at the activity itself.
		assertSame(activity, GlobalData.handler);
		assertSame(activity, Gdx.app);
	}

	@Test
	public void showMessageOpensADialogWithTheTextAndOk() {
		activity.ShowMessage("Level saved");
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The shadow's view is the message's TextView, and the neutral button's text is compared
		// with the platform string, so the check holds in any locale.
		assertEquals("Level saved", ((TextView) shadowOf(dialog).getView()).getText().toString());
		assertEquals(activity.getString(android.R.string.ok),
				dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
	}

	@Test
	public void alertUserShowsAToast() {
		activity.alertUser("No connection");
		ShadowLooper.idleMainLooper();
		assertEquals("No connection", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void internetIsWifiMobileOrAnActiveNetworkConnected() {
		ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) activity
				.getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE));
		// With no active network and no per-type info set, the answer is false.
		connectivity.setActiveNetworkInfo(null);
		assertFalse(activity.hasInternetConnection());

		int[] types = { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE,
				ConnectivityManager.TYPE_ETHERNET };
		// Each pass clears the active network first, so only the info set in that pass can make
		// the answer true: wifi and mobile through their per-type entries, and ethernet only as
		// the active network.
		for (int type : types) {
			connectivity.setActiveNetworkInfo(null);
			NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
					true, NetworkInfo.State.CONNECTED);
			if (type == ConnectivityManager.TYPE_ETHERNET) {
				connectivity.setActiveNetworkInfo(info);
			} else {
				connectivity.setNetworkInfo(type, info);
			}
			assertTrue(activity.hasInternetConnection());
		}
	}
}
