package com.engine.ui;

/**
 * A part of a screen's layout, found by the screen and the part's id.
 */
public class Area {
	public final Bounds bounds;

	public Area(int screen, int id) {
		bounds = new Bounds(Layout.getRect(screen, id));
	}
}
