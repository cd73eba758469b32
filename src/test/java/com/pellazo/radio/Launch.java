/*
 * Gives the tests a full launch. host() starts the shared StreamHost and routes HTTP through it.
 * launch() runs SplashActivity until it starts the next activity, then builds MainActivity from
 * that intent. until() polls the main looper for the results of background work. host() must run
 * before anything that reaches the network or the player.
 */
package com.pellazo.radio;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.lanrenex.radio.R;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import streamhost.StreamHost;

/** The start: does the phone's part, SplashActivity on, and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	static final String STREAM = "http://www.stream-host.example/live";
	/**
	 * Created on the first call of host() and reused by later calls.
	 */
	static StreamHost host;

	/** Starts the stream host, points the proxy setting at it and gives the stream to the phone's player. */
	static void host() throws Exception {
		if (host == null) {
			host = new StreamHost(STREAM);
		}
		// StreamHost answers any host name, so proxying plain HTTP to it lets the app's own
		// addresses reach it.
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", "" + host.port());
		// Registers the stream with Robolectric's player as 3600000 ms, one hour, long with no
		// preparation delay, so it can be prepared and started.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(STREAM), new ShadowMediaPlayer.MediaInfo(3600000, 0));
	}

	/** Runs the main looper until done gives something. */
	static <T> T until(Callable<T> done) throws Exception {
		// 1000 rounds of at least 10 ms each give background work about ten seconds or more before
		// the timeout.
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			T t = done.call();
			if (t != null) {
				return t;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("timed out");
	}

	static MainActivity launch() throws Exception {
		host();
		final SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		// The started intent carries the url extra that MainScreen later plays.
		Intent next = until(() -> shadowOf(splash).getNextStartedActivity());
		return Robolectric.buildActivity(MainActivity.class, next).setup().get();
	}

	static Fragment page(MainActivity main, int i) {
		return ((TabPagerAdapter) ((ViewPager) main.findViewById(R.id.pager)).getAdapter()).getItem(i);
	}

	@Test
	public void start() throws Exception {
		MainActivity main = launch();
		System.out.println("SplashActivity started " + main.getClass().getSimpleName() + " with url " + main.getIntent().getStringExtra("url"));
		MainScreen screen = (MainScreen) page(main, 0);
		final ImageView cover = screen.getView().findViewById(R.id.imageView);
		final Object before = cover.getDrawable();
		screen.getView().findViewById(R.id.playImage).performClick();
		// Waits for the drawable to change from the one shown before the click, then takes its
		// bitmap.
		Bitmap shown = until(() -> cover.getDrawable() != before ? ((BitmapDrawable) cover.getDrawable()).getBitmap() : null);
		MediaPlayer player = screen.player;
		System.out.println("Play: player " + shadowOf(player).getState() + " on "
				+ (shadowOf(player).getDataSource().equals(DataSource.toDataSource(STREAM)) ? STREAM : "another source"));
		System.out.printf("Cover: %dx%d image, centre #%08x%n", shown.getWidth(), shown.getHeight(), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
	}
}
