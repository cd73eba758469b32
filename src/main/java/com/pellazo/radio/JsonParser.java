package com.pellazo.radio;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

	/** Parses what was read, so a failed read or a body that isn't JSON throws JSONException. */
	public JSONObject getJSONFromUrl(String url) throws JSONException {
		StringBuilder json = new StringBuilder();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(new URL(url).openStream(), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				json.append(line).append('\n');
			}
			reader.close();
		} catch (IOException e) {
			Log.e("JsonParser", "Error reading " + url, e);
		}
		return new JSONObject(json.toString());
	}
}
