/*
 * Holds a layout rectangle copied from four shorts. setPosition moves x and y while the size stays
 * fixed, and the centre and hit tests follow the moved place.
 */
package com.engine.ui;

/**
 * A rectangle of a screen's layout: position and size.
 */
public final class Bounds {
	int x;
	int y;
	final int width;
	final int height;

	Bounds(short[] rect) {
		x = rect[0];
		y = rect[1];
		width = rect[2];
		height = rect[3];
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getCenterX() {
		return x + width / 2;
	}

	public int getCenterY() {
		return y + height / 2;
	}

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public boolean contains(int px, int py) {
		// The test is half-open: with x 20 and width 56, px 20 to 75 is inside and 76 is not.
		return px >= x && px < x + width && py >= y && py < y + height;
	}
}
