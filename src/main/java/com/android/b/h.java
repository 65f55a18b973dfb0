package com.android.b;

import android.graphics.Bitmap;

/**
 * An image over an Android Bitmap.
 */
public final class h {
	public final Bitmap a;

	public h(Bitmap bitmap) {
		this.a = bitmap;
	}

	/** Width in pixels. */
	public final int c() {
		return a.getWidth();
	}

	/** Frees the pixels; the image can't be drawn afterwards. */
	public final void f() {
		a.recycle();
	}
}
