/*
 * Renders a numbered map balloon: draw loads the balloon image, copies it into a mutable bitmap
 * and writes the one-based position on it in bold black text, with text size and offsets chosen by
 * screen density. The result is kept in a field and read back through getBitmap, so getBitmap
 * returns null until draw has run at least once.
 */
package com.daltetra.nh.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.daltetra.nh.R;

public class BalloonDrawable extends Drawable {

	private Context mContext;
	private Bitmap bitmap;
	/**
	 * Zero-based position; the label shows posicion + 1, so position 0 reads "1".
	 */
	private int posicion;
	private int idResource;
	
	public BalloonDrawable(Context ctx, int position) {
		this.mContext = ctx;
		this.posicion = position;
		idResource = R.drawable.map_pequeno_active;
	}

	@Override
	public void draw(Canvas canvas) {

		// The cast assumes the resource decodes to a BitmapDrawable; any other drawable type would
		// throw ClassCastException here.
		Drawable lay = mContext.getResources().getDrawable(idResource);
		bitmap = ((BitmapDrawable) lay).getBitmap();
		// Resource bitmaps are immutable and a Canvas needs a mutable one; making a fresh copy on
		// every call also keeps numbers from earlier draws from piling up on the same image.
		bitmap = bitmap.copy(bitmap.getConfig(), true);
		Canvas canvas1 = new Canvas(bitmap);
		Paint p = new Paint();
		canvas1.drawBitmap(bitmap, -bitmap.getWidth() / 2.0f, -bitmap.getHeight(), p);

		// With CENTER alignment the x passed to drawText is the middle of the text and y is its
		// baseline.
		p.setTextAlign(Paint.Align.CENTER);
		p.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		p.setColor(Color.BLACK);

		// The position number is drawn on the balloon for every density
		DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
		switch (metrics.densityDpi) {
        case DisplayMetrics.DENSITY_LOW:
                p.setTextSize(7);
                // At low density (0.75) the medium offsets become 7.5 and 11.25 px.
                canvas1.drawText(String.valueOf(posicion+1), 10.0f * metrics.density, 15.0f * metrics.density, p);
                break;
        case DisplayMetrics.DENSITY_MEDIUM:
                p.setTextSize(8);
                canvas1.drawText(String.valueOf(posicion+1), 10.0f, 15.0f, p);
                break;
        case DisplayMetrics.DENSITY_HIGH:
        		p.setTextSize(11);
	        	canvas1.drawText(String.valueOf(posicion+1), 17.0f, 20.0f, p);
	            break;
        case DisplayMetrics.DENSITY_XHIGH:
        		p.setTextSize(17);
	        	canvas1.drawText(String.valueOf(posicion+1), 25.0f, 30.0f, p);
	            break;
        case DisplayMetrics.DENSITY_XXHIGH:
        		p.setTextSize(25);
	        	canvas1.drawText(String.valueOf(posicion+1), 35.0f, 47.0f, p);
	            break;
        // 640 dpi is the xxxhigh bucket, matched by its value. It, low density and the default
        // case place the number at the medium offsets scaled to the density.
        case 640:
        		p.setTextSize(55);
        		canvas1.drawText(String.valueOf(posicion+1), 10.0f * metrics.density, 15.0f * metrics.density, p);
        		break;
        	default:
        		// Any unlisted density, for example 213 dpi with density 1.33125, scales the
        		// medium offsets to about 13.3 and 20 px with size-11 text.
        		p.setTextSize(11);
        		canvas1.drawText(String.valueOf(posicion+1), 10.0f * metrics.density, 15.0f * metrics.density, p);
                break;
		}
	}

	@Override
	public int getOpacity() {
		return 0;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	/**
	 * Empty, so alpha and color filters set on this drawable change nothing in what draw produces.
	 */
	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}
}
