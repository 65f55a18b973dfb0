/*
 * Wraps an anti-aliased Paint set to a typeface, a pixel size and an opaque colour. The getters
 * round the width of a digit and the line spacing up to whole pixels.
 */
package com.game.graphics;

import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * A text font over one of the device's typefaces.
 */
public final class Font {
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public Font(Typeface typeface, int size, int colour) {
		paint.setTypeface(typeface);
		paint.setTextSize(size);
		paint.setColor(0xFF000000 | colour);
	}

	public int getCharWidth() {
		return (int) Math.ceil(paint.measureText("0"));
	}

	public int getLineHeight() {
		return (int) Math.ceil(paint.getFontSpacing());
	}
}
