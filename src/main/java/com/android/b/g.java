package com.android.b;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Drawing over an Android Canvas in the manner of J2ME's Graphics: a clip that is replaced rather
 * than narrowed, an alpha for what follows, and anchors for images.
 */
public final class g {
	static final int HCENTER = 1;

	final Canvas canvas;
	final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	final Rect clip = new Rect(0, 0, 480, 800);

	public g(Canvas canvas) {
		this.canvas = canvas;
	}

	/** Draws an image with its top-left corner at x, y. */
	public final void a(h image, float x, float y) {
		a(image, 0, 0, image.c(), image.a.getHeight(), x, y);
	}

	/** Draws an image at x, y taken as the given J2ME anchor; only HCENTER moves it. */
	public final void a(h image, int x, int y, int anchor) {
		a(image, (anchor & HCENTER) != 0 ? x - image.c() / 2 : x, y);
	}

	/** Draws the w by height part of an image that starts at sx, sy, with its top-left at x, y. */
	public final void a(h image, int sx, int sy, int w, int height, float x, float y) {
		canvas.save();
		canvas.clipRect(clip);
		canvas.drawBitmap(image.a, new Rect(sx, sy, sx + w, sy + height),
				new RectF(x, y, x + w, y + height), paint);
		canvas.restore();
	}

	/** Draws text with the font's paint, its baseline at y. */
	public final void a(String text, float x, float y, Paint font) {
		canvas.save();
		canvas.clipRect(clip);
		canvas.drawText(text, x, y, font);
		canvas.restore();
	}

	/** Fills the whole screen with an RGB colour, whatever the clip. */
	public final void a(int rgb) {
		canvas.drawColor(0xFF000000 | rgb);
	}

	/** Replaces the clip, as J2ME's setClip. */
	public final void a(int x, int y, int w, int h) {
		clip.set(x, y, x + w, y + h);
	}

	/** Saves the state and scales what follows about px, py; c() restores it. */
	public final void a(float sx, float sy, int px, int py) {
		canvas.save();
		canvas.scale(sx, sy, px, py);
	}

	public final void c() {
		canvas.restore();
	}

	/** Sets the alpha (0-255) of what follows. */
	public final void c(int alpha) {
		paint.setAlpha(alpha);
	}

	/** Makes what follows opaque again. */
	public final void b() {
		paint.setAlpha(255);
	}
}
