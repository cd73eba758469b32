/*
 * Checks CoverBlur on a 20x10 bitmap whose top-left 10x5 block is black and the rest white.
 */
package com.zaldavex;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoverBlurTest {

	@Test
	public void blurGradesSharpEdgeScalesAndLeavesSource() {
		int[] colors = new int[200];
		for (int i = 0; i < 200; i++) {
			colors[i] = i % 20 < 10 && i < 100 ? Color.BLACK : Color.WHITE;
		}
		Bitmap source = Bitmap.createBitmap(colors, 20, 10, Bitmap.Config.ARGB_8888);
		Bitmap blurred = CoverBlur.fastblur(source, 1f, 2);
		assertEquals(Color.BLACK, blurred.getPixel(0, 0));
		// Radius 2 averages five pixels. Across row 4, columns 7 to 11 give 2*255/5 = 102. Down
		// column 9, rows 2 to 6 give (3*102 + 2*255)/5 = 163.
		assertEquals(Color.rgb(163, 163, 163), blurred.getPixel(9, 4));
		assertEquals(Color.WHITE, blurred.getPixel(19, 9));
		assertEquals(Color.BLACK, source.getPixel(9, 4));
		Bitmap half = CoverBlur.fastblur(source, 0.5f, 2);
		assertEquals(10, half.getWidth());
		assertEquals(5, half.getHeight());
	}
}
