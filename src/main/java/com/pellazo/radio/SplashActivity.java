/*
 * Shows a splash screen, fetches a JSON object from a fixed URL in a background task, and passes
 * its Radio_IP value to MainActivity. onCreate starts the task only when ConnectionDetector
 * reports a connection. Otherwise it shows an alert and the splash screen stays open. The value is
 * kept in the static R_IP so that getRadioIP can return it later, and sp holds the running
 * activity.
 */
package com.pellazo.radio;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.lanrenex.radio.R;

import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity {
	/**
	 * Written by the background task. It keeps its earlier value when parsing fails.
	 */
	static String R_IP = "";
	static Activity sp;
	ConnectionDetector cd;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sp = this;
		cd = new ConnectionDetector(getApplicationContext());
		setContentView(R.layout.splashscreen);
		if (cd.isConnectingToInternet())
			new AsyncTaskParseJson().execute();
		else
			cd.showAlertDialog(SplashActivity.this, "No Internet Connection",
					"You don't have internet connection.", false);
	}

	public void Splashfinish() {
		finish();
	}

	static String getRadioIP() {
		return R_IP;
	}

	public static boolean exists(String URLName) {
		boolean resp = false;
		try {
			// setFollowRedirects is static, so this turns off redirect following for every later
			// HttpURLConnection in the process, and a redirect answer counts as false.
			HttpURLConnection.setFollowRedirects(false);
			HttpURLConnection con = (HttpURLConnection) new URL(URLName)
					.openConnection();
			con.setRequestMethod("HEAD");
			// Only status 200 gives true. Any exception leaves the result false.
			resp = (con.getResponseCode() == HttpURLConnection.HTTP_OK);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resp;
	}

	public class AsyncTaskParseJson extends AsyncTask<String, String, String> {

		final String TAG = "AsyncTaskParseJson.java";
		String yourJsonStringUrl = "http://www.stream-host.example/radio.php";
		JSONArray dataJsonArr = null;
		

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... arg0) {
			try {
				
				JsonParser jParser = new JsonParser();
				// get json response from url
				JSONObject json = jParser.getJSONFromUrl(yourJsonStringUrl);

				// Repeats the request until the server returns a non-empty object, with no retry
				// limit or pause.
				for (;;) {
					if (json.length() == 0) {
						json = jParser.getJSONFromUrl(yourJsonStringUrl);
						continue;
					} else {
						break;
					}
				}

				Log.e(TAG, "JSOn RESPONSE" + json);
				R_IP = json.getString("Radio_IP");
				Log.e(TAG, "IP: "+R_IP);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String strFromDoInBg) {

			// Runs on the UI thread even when parsing failed, in which case MainActivity gets the
			// earlier R_IP.
			Intent i = new Intent(SplashActivity.this, MainActivity.class);
			i.putExtra("url", R_IP);
			startActivity(i);
			// close this activity
			finish();
		}

	}

}
