/*
 * Drives a cover image: it starts a UrlGenerator with a track title, spins the cover view, and
 * sets the view's image from a bitmap or a resource. The view, frame and context are static, so
 * each constructor call replaces them for all instances. The static setCover methods therefore
 * need a constructor call first. setStartCover works on its own and returns a blurred drawable of
 * the red background resource.
 */
package com.zaldavex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanrenex.radio.R;

public class CoverGenerator
{
	private static ImageView cover;
	private static FrameLayout mainView;
	private static Context context;
	private UrlGenerator urlGenerator;
	
	public CoverGenerator(ImageView cover, FrameLayout mainView, Context context)
	{
		CoverGenerator.cover = cover;
		CoverGenerator.mainView = mainView;
		CoverGenerator.context = context;
	}
	
	public void start(String title)
	{
		// A new UrlGenerator is created for each title, which is its single argument.
		urlGenerator = new UrlGenerator();
		urlGenerator.execute(title);
	}
	
	public void rotate(float degree)
	{
		// Both pivots are 0.5 relative to the view, so the image spins about its centre from 0 to
		// degree.
		RotateAnimation rotateAnim = new RotateAnimation(0.0f, degree, 
				RotateAnimation.RELATIVE_TO_SELF, 0.5f, 
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
				
				// One pass from 0 to degree takes 20 seconds. With the linear interpolator and
				// infinite repeat, it turns at a constant speed until the animation is cleared.
				rotateAnim.setDuration(20000);

				rotateAnim.setInterpolator(new LinearInterpolator());
				rotateAnim.setRepeatCount(Animation.INFINITE);
				cover.startAnimation(rotateAnim);
	}
	
	 public static void setCover(Bitmap bitmap) 
	    {
		 	Bitmap blurredBitmap =  CoverBlur.fastblur(bitmap,1f, 50);
	    	Drawable bitmapBlur  = new BitmapDrawable(context.getResources(), blurredBitmap); 

	        cover.setImageBitmap(bitmap);
	    }
	 
	public static void setCover(int resId)
	{
		cover.setImageResource(resId);
	}
	
	/**
	 * Uses the passed context rather than the static one, so it works before any instance exists.
	 */
	public static BitmapDrawable setStartCover(Context con)
	{		
		Bitmap b =	BitmapFactory.decodeResource(con.getResources(), R.drawable.redbg);
		Bitmap blurredBitmap =  CoverBlur.fastblur(b,1f, 50);
		return new BitmapDrawable(con.getResources(),blurredBitmap);
 
	}
	
}
