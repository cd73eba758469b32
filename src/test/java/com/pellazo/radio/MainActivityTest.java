/*
 * Checks MainActivity end to end against StreamHost: the pager's two pages, play and stop on
 * MainScreen, the default cover for an unknown title and the blurred start background. Cover
 * checks compare the centre pixel of the shown bitmap.
 */
package com.pellazo.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.lanrenex.radio.R;
import com.zaldavex.CoverBlur;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * GREY is the centre the tests expect of the default cover, and STUB_BLUE the centre of the
	 * cover that arrives for the radio name after play.
	 */
	static final int GREY = 0xff808080, STUB_BLUE = 0xff1e50c8;

	static Integer centre(ImageView view) {
		if (!(view.getDrawable() instanceof BitmapDrawable)) {
			// Returns null while no bitmap is shown, which until reads as not yet.
			return null;
		}
		Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
		return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
	}

	@Test
	public void pagerShowsMainScreenThenRadiosPageWithWebUrl() throws Exception {
		MainActivity main = Launch.launch();
		assertEquals(2, ((ViewPager) main.findViewById(R.id.pager)).getChildCount());
		assertTrue(Launch.page(main, 0) instanceof MainScreen);
		// Index 2 is past the two pages, and the adapter gives null for it.
		assertNull(Launch.page(main, 2));
		WebView web = ((RadiosScreen) Launch.page(main, 1)).getView().findViewById(R.id.webView);
		assertEquals(main.getString(R.string.web_url), shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void playStartsStreamAndCoverStopStopsThemPlayPlaysAgain() throws Exception {
		MainScreen screen = (MainScreen) Launch.page(Launch.launch(), 0);
		View view = screen.getView();
		final ImageView cover = view.findViewById(R.id.imageView);
		view.findViewById(R.id.playImage).performClick();
		// The lambda gives null rather than false, since until only stops on a non-null value.
		Launch.until(() -> centre(cover) == STUB_BLUE ? true : null);
		MediaPlayer first = screen.player;
		assertEquals(State.STARTED, shadowOf(first).getState());
		assertEquals(DataSource.toDataSource(Launch.STREAM), shadowOf(first).getDataSource());
		assertNotNull(cover.getAnimation());
		view.findViewById(R.id.stopImage).performClick();
		// Stop works synchronously: release moves the player to END, and the default cover is set
		// without waiting.
		assertEquals(State.END, shadowOf(first).getState());
		assertNull(cover.getAnimation());
		assertEquals(GREY, (int) centre(cover));
		view.findViewById(R.id.playImage).performClick();
		Launch.until(() -> shadowOf(screen.player).getState() == State.STARTED ? true : null);
	}

	@Test
	public void titleWithoutCoverShowsDefaultCover() throws Exception {
		MainScreen screen = (MainScreen) Launch.page(Launch.launch(), 0);
		final ImageView cover = screen.getView().findViewById(R.id.imageView);
		// Clearing the drawable makes centre null until a new cover is set. No cover file exists
		// for this title, so the host answers 404 and the default cover follows.
		cover.setImageDrawable(null);
		screen.coverGenerator.start("Nobody");
		assertEquals(GREY, (int) Launch.until(() -> centre(cover)));
	}

	@Test
	public void backgroundIsBlurredRedbg() throws Exception {
		MainActivity main = Launch.launch();
		Bitmap shown = ((BitmapDrawable) Launch.page(main, 0).getView().findViewById(R.id.mainView).getBackground()).getBitmap();
		Bitmap redbg = BitmapFactory.decodeResource(main.getResources(), R.drawable.redbg);
		// sameAs compares every pixel, so the background must be redbg blurred at full scale with
		// radius 50.
		assertTrue(shown.sameAs(CoverBlur.fastblur(redbg, 1f, 50)));
	}
}
