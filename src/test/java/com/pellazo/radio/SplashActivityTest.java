/*
 * Tests SplashActivity's launch paths against StreamHost: online it opens MainActivity with the
 * stream address, and offline it shows the fail dialog and starts nothing. Also tests exists() on
 * served and unserved paths, and JsonParser's failure on bodies that aren't JSON.
 */
package com.pellazo.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.lanrenex.radio.R;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void onlineLaunchOpensMainActivityWithTheStream() throws Exception {
		Launch.host();
		// The host answers the first radio.php request with an empty object and later ones with
		// the stream, so the launch must get past one answer without Radio_IP.
		Launch.host.empty = 1;
		MainActivity main = Launch.launch();
		assertEquals(MainActivity.class.getName(), main.getIntent().getComponent().getClassName());
		assertEquals(Launch.STREAM, main.getIntent().getStringExtra("url"));
	}

	@Test
	public void offlineLaunchShowsFailDialogAndStartsNothing() {
		// No active network makes isConnectingToInternet return false.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("No Internet Connection", dialog.getTitle());
		assertEquals(R.drawable.fail, dialog.getIconId());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void existsOnlyForWhatTheHostServes() throws Exception {
		Launch.host();
		assertTrue(SplashActivity.exists(Launch.STREAM));
		assertFalse(SplashActivity.exists("http://www.stream-host.example/none"));
	}

	@Test
	public void jsonParserThrowsWhenTheBodyIsNoJson() throws Exception {
		Launch.host();
		// The stream's empty body, a 404 and a request to localhost port 1 each leave nothing JSON
		// to parse; failed reads are logged, and an empty string still goes to JSONObject.
		for (String url : new String[] {Launch.STREAM, "http://www.stream-host.example/none", "http://localhost:1/"}) {
			try {
				new JsonParser().getJSONFromUrl(url);
				fail(url);
			} catch (JSONException expected) {
			}
		}
	}
}
