/*
 * Inflates the radios page and loads the address held in the web_url string resource into its
 * WebView, once per created view.
 */
package com.pellazo.radio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lanrenex.radio.R;

public class RadiosScreen extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_radios, container, false);
		((WebView) view.findViewById(R.id.webView)).loadUrl(getString(R.string.web_url));
		return view;
	}
}
