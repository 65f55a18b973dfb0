package com.game.graphics;

import android.graphics.BitmapFactory;
import android.graphics.Paint;

import com.android.activity.GameActivity;
import com.android.b.g;
import com.android.b.h;
import com.game.Game;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class DrawUtils {

	/** Loads the asset &lt;path&gt;.png; callers pass false for the flag. */
	public static h loadImage(String path, boolean flag) {
		try {
			InputStream in = GameActivity.b_4.getAssets().open(path + ".png");
			try {
				return new h(BitmapFactory.decodeStream(in));
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException("missing image " + path, e);
		}
	}

	/**
	 * Draws a string of digits from a strip of the ten digits, right-aligned and vertically
	 * centred in rect {x, y, w, h}.
	 */
	public static void drawScore(g canvas, h digits, String number, short[] rect) {
		int w = digits.c() / 10;
		int hgt = digits.a.getHeight();
		int x = rect[0] + rect[2] - w * number.length();
		int y = rect[1] + (rect[3] - hgt) / 2;
		for (int i = 0; i < number.length(); i++) {
			canvas.a(digits, (number.charAt(i) - '0') * w, 0, w, hgt, x + w * i, y);
		}
	}

	/** As drawScore. */
	public static void drawNumber(g canvas, h digits, String number, short[] rect) {
		drawScore(canvas, digits, number, rect);
	}

	/** Draws text in Game.currentFont with its top-left corner at x, y. */
	public static void drawText(g canvas, String text, int x, int y) {
		Paint paint = Game.currentFont.paint;
		canvas.a(text, x, y - paint.ascent(), paint);
	}

	/** Breaks text at spaces into lines no wider than width in Game.currentFont. */
	public static String[] wrapText(String text, int width) {
		ArrayList<String> lines = new ArrayList<String>();
		String line = "";
		for (String word : text.split(" ")) {
			String longer = line.length() == 0 ? word : line + " " + word;
			if (line.length() > 0 && Game.currentFont.paint.measureText(longer) > width) {
				lines.add(line);
				line = word;
			} else {
				line = longer;
			}
		}
		lines.add(line);
		return lines.toArray(new String[lines.size()]);
	}
}
