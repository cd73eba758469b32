/*
 * Sets the pager layout and gives its ViewPager a TabPagerAdapter on the support fragment manager,
 * which supplies the MainScreen and RadiosScreen pages that the tests reach by index.
 */
package com.pellazo.radio;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.lanrenex.radio.R;

public class MainActivity extends FragmentActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.viewpager_layout);
		((ViewPager) findViewById(R.id.pager)).setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
	}
}
