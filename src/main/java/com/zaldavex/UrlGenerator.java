/*
 * The fetch runs in doInBackground off the main thread, and the cover is set in onPostExecute on
 * the main thread, with null carrying every failure between them.
 */
package com.zaldavex;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import com.lanrenex.radio.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/** Fetches the cover for a title from the stream host and shows it, or the default cover. */
public class UrlGenerator extends AsyncTask<String, Void, Bitmap> {

	@Override
	protected Bitmap doInBackground(String... title) {
		try {
			// Encoding keeps a title with spaces or ampersands as a single query value.
			HttpURLConnection con = (HttpURLConnection) new URL("http://www.stream-host.example/cover.php?title="
					+ URLEncoder.encode(title[0], "UTF-8")).openConnection();
			// Any status other than 200, like an IOException, falls through to null.
			if (con.getResponseCode() == HttpURLConnection.HTTP_OK) {
				return BitmapFactory.decodeStream(con.getInputStream());
			}
		} catch (IOException e) {
			Log.e("UrlGenerator", "No cover for " + title[0], e);
		}
		return null;
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap != null) {
			CoverGenerator.setCover(bitmap);
		} else {
			CoverGenerator.setCover(R.drawable.cover);
		}
	}
}
