/*
 * Runs the game loop on the main thread. onCreate publishes the activity in b_4, builds the view,
 * creates the sound manager and enters the level-select state. onResume starts a runnable that
 * updates Game.screen, repaints the off-screen buffer through a fresh g and reposts itself every
 * FRAME_MILLIS, and onPause removes it. The view stretches that buffer onto itself and rescales
 * touches into the 480x800 space for the same screen.
 */
package com.android.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.android.b.g;
import com.game.Game;
import com.game.sound.SoundManager;

/**
 * The start: one full-screen view that shows the current screen on a 480x800 space scaled to the
 * view and hands it touches. A fixed frame timer updates the screen and draws it into a 480x800
 * buffer, which the view shows.
 */
public class GameActivity extends Activity {
	/**
	 * The tests advance the main looper in multiples of this, so each step runs one update and one
	 * draw.
	 */
	public static final int FRAME_MILLIS = 50;

	/** The running activity. */
	public static GameActivity b_4;

	public View view;
	final Bitmap buffer = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
	final Canvas bufferCanvas = new Canvas(buffer);
	final Handler handler = new Handler(Looper.getMainLooper());
	final Runnable frame = new Runnable() {
		@Override
		public void run() {
			if (Game.screen != null) {
				Game.screen.update();
			}
			// The buffer is cleared every frame, so with no screen the view shows black.
			bufferCanvas.drawColor(0xFF000000);
			if (Game.screen != null) {
				// A new g each frame starts with the full clip and opaque alpha.
				Game.screen.draw(new g(bufferCanvas));
			}
			view.invalidate();
			handler.postDelayed(this, FRAME_MILLIS);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This has to come first, because DrawUtils.loadImage opens assets through b_4 when the
		// level-select screen loads below.
		b_4 = this;
		view = new View(this) {
			@Override
			protected void onDraw(Canvas canvas) {
				canvas.drawBitmap(buffer, null, new Rect(0, 0, getWidth(), getHeight()), null);
			}

			@Override
			public boolean onTouchEvent(MotionEvent event) {
				if (Game.screen == null) {
					return true;
				}
				// For example, on a 960x1600 view a touch at 480,800 becomes 240,400.
				int x = (int) (event.getX() * 480 / getWidth());
				int y = (int) (event.getY() * 800 / getHeight());
				switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					Game.screen.onTouchDown(x, y);
					break;
				case MotionEvent.ACTION_MOVE:
					Game.screen.onTouchMove(x, y);
					break;
				case MotionEvent.ACTION_UP:
					Game.screen.onTouchUp(x, y);
					break;
				}
				return true;
			}
		};
		setContentView(view);
		SoundManager.getInstance();
		Game.setState(Game.LEVEL_SELECT);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SoundManager.getInstance().resumeMusic();
		handler.post(frame);
	}

	@Override
	protected void onPause() {
		handler.removeCallbacks(frame);
		SoundManager.getInstance().pauseMusic();
		super.onPause();
	}
}
