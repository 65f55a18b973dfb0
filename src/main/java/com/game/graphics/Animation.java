package com.game.graphics;

/**
 * The clock that sprites animate by: one tick per update of the current screen.
 */
public final class Animation {
	public static int ticks;

	public static void tick() {
		ticks++;
	}
}
