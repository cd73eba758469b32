package com.zaldavex;

import android.graphics.Bitmap;

public class CoverBlur {

	/** Returns the source scaled by scale and box-blurred by radius; the source is not changed. */
	public static Bitmap fastblur(Bitmap sentBitmap, float scale, int radius) {
		int w = Math.round(sentBitmap.getWidth() * scale);
		int h = Math.round(sentBitmap.getHeight() * scale);
		int[] pix = new int[w * h];
		Bitmap.createScaledBitmap(sentBitmap, w, h, true).getPixels(pix, 0, w, 0, 0, w, h);
		pix = boxBlur(boxBlur(pix, h, w, w, 1, radius), w, h, 1, w, radius);
		return Bitmap.createBitmap(pix, w, h, Bitmap.Config.ARGB_8888);
	}

	/** Averages each of the lines of n pixels over 2 * radius + 1 pixels, clamped at the edges. */
	private static int[] boxBlur(int[] in, int lines, int n, int lineStep, int step, int radius) {
		int[] out = new int[in.length];
		int d = 2 * radius + 1;
		for (int l = 0; l < lines; l++) {
			for (int i = 0; i < n; i++) {
				int a = 0, r = 0, g = 0, b = 0;
				for (int k = i - radius; k <= i + radius; k++) {
					int p = in[l * lineStep + Math.min(n - 1, Math.max(0, k)) * step];
					a += p >>> 24;
					r += (p >> 16) & 0xff;
					g += (p >> 8) & 0xff;
					b += p & 0xff;
				}
				out[l * lineStep + i * step] = (a / d) << 24 | (r / d) << 16 | (g / d) << 8 | b / d;
			}
		}
		return out;
	}
}
