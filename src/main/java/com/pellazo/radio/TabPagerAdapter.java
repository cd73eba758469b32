/*
 * Supplies the two pages of a pager. Position 0 is a MainScreen and position 1 is a RadiosScreen,
 * each created once with the adapter and returned on every call.
 */
package com.pellazo.radio;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
	
	MainScreen mainScreen = new MainScreen();
	RadiosScreen radiosScreen  = new RadiosScreen();
	public TabPagerAdapter(FragmentManager fm) {
		super(fm);
	
	}

	@Override
	public Fragment getItem(int i) {
		Fragment f = null;
		// Positions other than 0 and 1 return null. getCount returning 2 keeps the pager within
		// range.
		switch (i) {
		case 0:
			f = mainScreen;
			break;
		case 1:
			f = radiosScreen;
			break;
		}
		return f;

	}

	@Override
	public int getCount() {
		return 2;
	}

}
