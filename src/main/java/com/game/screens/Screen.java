package com.game.screens;

import com.android.b.g;

/**
 * A screen of the game: drawn, updated and touched through the activity.
 */
public interface Screen {
	void draw(g canvas);

	void onTouchDown(int x, int y);

	void onTouchUp(int x, int y);

	void onTouchMove(int x, int y);

	void load();

	void unload();

	void update();
}
