package com.engine.ui;

import com.android.b.g;
import com.android.b.h;
import com.game.graphics.Animation;
import com.game.graphics.DrawUtils;

/**
 * A part of a screen's layout drawn from the image sprite/&lt;screen&gt;_&lt;id&gt;.png, which holds
 * its frames side by side, each as wide as the part.
 */
public class Sprite extends Area {
	final h image;
	int x;
	int y;
	int frame;
	/** The Animation tick at which the running animation started; -1 when none runs. */
	int startTick = -1;

	public Sprite(int screen, int id) {
		super(screen, id);
		image = DrawUtils.loadImage("sprite/" + screen + "_" + id, false);
		updatePosition();
	}

	/** Moves the drawing to where bounds is now. */
	public void updatePosition() {
		x = bounds.x;
		y = bounds.y;
	}

	public int getAnimationLength() {
		return image.c() / bounds.width;
	}

	/** Shows frame i and stops any animation. */
	public void setFrame(int i) {
		frame = i;
		startTick = -1;
	}

	/** Shows frame i, then runs on one frame per Animation tick up to the last frame. */
	public void setAnimationFrame(int i) {
		frame = i;
		startTick = Animation.ticks;
	}

	public void draw(g canvas) {
		int shown = frame;
		if (startTick >= 0) {
			shown = Math.min(frame + Animation.ticks - startTick, getAnimationLength() - 1);
		}
		canvas.a(image, shown * bounds.width, 0, bounds.width, bounds.height, x, y);
	}
}
