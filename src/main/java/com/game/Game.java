package com.game;

import android.app.AlertDialog;
import android.graphics.Typeface;

import com.android.activity.GameActivity;
import com.android.b.g;
import com.game.graphics.Font;
import com.game.screens.LevelSelect;
import com.game.screens.Screen;

/**
 * The game's shared state and the switch between its screens.
 */
public final class Game {
	/** The state that shows the level-select screen. */
	public static final int LEVEL_SELECT = 6;

	/** Best score of each level; the play that raises them is outside this code. */
	public static int[] levelScores = new int[7];
	public static boolean[] levelUnlocked = { true, false, false, false, false, false, false };
	/** Set only by a purchase, which this code does not offer. */
	public static boolean fullVersion = false;
	public static int currentLevel;
	public static int pendingLevel;
	public static int state;
	/** The screen the activity draws and updates; none for states outside this code. */
	public static Screen screen;

	public static Font[] fonts = { new Font(Typeface.MONOSPACE, 18, 0xFFFFFF) };
	public static Font currentFont = fonts[0];

	public static void setFont(Font font) {
		currentFont = font;
	}

	public static void clearScreen(g canvas, int colour) {
		canvas.a(colour);
	}

	/** The frame of the rank sprite for a score: 0, 1 or 2 as the score reaches 1000 and 5000. */
	public static int getRankFrame(int score) {
		return score >= 5000 ? 2 : score >= 1000 ? 1 : 0;
	}

	/** Redraws the view. */
	public static void refresh() {
		GameActivity.b_4.view.invalidate();
	}

	/** Unloads the current screen and loads the one for the new state. */
	public static void setState(int newState) {
		if (screen != null) {
			screen.unload();
		}
		state = newState;
		screen = newState == LEVEL_SELECT ? new LevelSelect() : null;
		if (screen != null) {
			screen.load();
		}
	}

	/** The purchase prompt for a level that needs the full version; nothing is sold here. */
	public static void showDialog(byte id) {
		new AlertDialog.Builder(GameActivity.b_4)
				.setMessage("This level needs the full version.")
				.setPositiveButton(android.R.string.ok, null).show();
	}
}
