package com.engine.ui;

/**
 * The rectangles {x, y, w, h} that lay out each screen on the 480x800 space, by screen and id.
 */
public final class Layout {
	private static final short[][][] SCREENS = new short[7][][];

	static {
		// Screen 6, level select; row n is id n + 1.
		SCREENS[6] = new short[][] {
				{ 20, 590, 440, 100 }, // 1 text back
				{ 404, 414, 56, 36 }, // 2 level 6 icon
				{ 30, 100, 0, 0 }, // 3 slide start
				{ 0, 0, 480, 80 }, // 4 header
				{ 404, 414, 56, 36 }, // 5 level 6 locked
				{ 0, 80, 480, 8 }, // 6 scroll
				{ 84, 414, 56, 36 }, // 7 level 1 icon
				{ 84, 414, 56, 36 }, // 8 level 1 locked
				{ 276, 414, 56, 36 }, // 9 level 4 icon
				{ 212, 414, 56, 36 }, // 10 level 3 icon
				{ 212, 414, 56, 36 }, // 11 level 3 locked
				{ 240, 220, 40, 40 }, // 12 level 3 marker
				{ 240, 220, 40, 40 }, // 13 level 3 play
				{ 276, 414, 56, 36 }, // 14 level 4 locked
				{ 148, 414, 56, 36 }, // 15 level 2 icon
				{ 180, 330, 40, 40 }, // 16 level 2 marker
				{ 20, 414, 56, 36 }, // 17 level 0 icon
				{ 180, 330, 40, 40 }, // 18 level 2 play
				{ 20, 414, 56, 36 }, // 19 level 0 locked
				{ 60, 340, 40, 40 }, // 20 level 0 marker
				{ 60, 340, 40, 40 }, // 21 level 0 play
				{ 148, 414, 56, 36 }, // 22 level 2 locked
				{ 340, 414, 56, 36 }, // 23 level 5 icon
				{ 40, 610, 400, 80 }, // 24 text area
				{ 300, 310, 40, 40 }, // 25 level 4 marker
				{ 300, 310, 40, 40 }, // 26 level 4 play
				{ 340, 414, 56, 36 }, // 27 level 5 locked
				{ 350, 160, 40, 40 }, // 28 level 5 marker
				{ 350, 160, 40, 40 }, // 29 level 5 play
				{ 120, 260, 40, 40 }, // 30 level 1 play
				{ 0, 440, 480, 360 }, // 31 background
				{ 400, 240, 40, 40 }, // 32 level 6 marker
				{ 400, 240, 40, 40 }, // 33 level 6 play
				{ 120, 260, 40, 40 }, // 34 level 1 marker
				{ 400, 694, 60, 36 }, // 35 start pop
				{ 0, 0, 480, 800 }, // 36 title
				{ 200, 20, 90, 40 }, // 37 bonus
				{ 20, 20, 60, 40 }, // 38 score rank
				{ 20, 90, 440, 320 }, // 39 grid
				{ 300, 20, 160, 40 }, // 40 score table
				{ 250, 710, 200, 80 }, // 41 start button
				{ 30, 710, 160, 80 }, // 42 options button
				{ 0, 700, 480, 100 }, // 43 menu
				{ 20, 450, 80, 110 }, // 44 level 0 badge
				{ 20, 450, 80, 110 }, // 45 level 6 badge
				{ 20, 450, 80, 110 }, // 46 level 5 badge
				{ 20, 450, 80, 110 }, // 47 level 4 badge
				{ 20, 450, 80, 110 }, // 48 level 3 badge
				{ 20, 450, 80, 110 }, // 49 level 2 badge
				{ 20, 450, 80, 110 }, // 50 level 1 badge
				{ 110, 450, 260, 110 }, // 51 info panel
				{ 120, 495, 180, 16 }, // 52 difficulty bar
				{ 120, 520, 80, 0 }, // 53 difficulty icons
				{ 120, 455, 240, 30 }, // 54 panel title
				{ 310, 490, 40, 30 }, // 55 difficulty number
		};
	}

	/** A new {x, y, w, h} array on every call, so callers may shift it. */
	public static short[] getRect(int screen, int id) {
		return SCREENS[screen][id - 1].clone();
	}
}
