/*
 * Runs the level selection screen: load builds the sprites and layout rectangles for seven levels
 * and starts an intro sequence for selectedLevel, draw advances that sequence one step per frame,
 * and the touch handlers switch levels, skip the sequence or leave the screen. The sequence runs
 * in order: a line slides from startPos toward the chosen level's marker, the line cross-fades
 * into the play icon, then the difficulty bar, counter and typed description grow together, then
 * the start button settles and a short zoom plays. Flags such as entering, sliding, textDone,
 * valueDone, barDone and finished carry progress between frames, and update launches the level
 * after a skip once the sequence has finished.
 */
package com.game.screens;

import com.android.b.g;
import com.android.b.h;
import com.engine.ui.Area;
import com.engine.ui.Layout;
import com.engine.ui.Sprite;
import com.game.Game;
import com.game.data.Texts;
import com.game.graphics.Animation;
import com.game.graphics.DrawUtils;
import com.game.sound.SoundManager;

public final class LevelSelect implements Screen{
	// Difficulty percentage of each level
	static final int[] DIFFICULTY = { 30, 42, 56, 68, 77, 86, 95 };

	/**
	 * Static, so the choice survives unload and load, and load restarts the intro for whichever
	 * level was last chosen.
	 */
	public static int selectedLevel = 0;
	h numScoreImage;
	h numDiffImage;
	h diffPreImage;
	h diffIconImage;
	h diffBarImage;
	h horizontalLineImage;
	h verticalLineImage;
	/**
	 * Set once the last description line is fully revealed; together with valueDone and barDone it
	 * gates the start button in draw.
	 */
	boolean textDone = false;
	/**
	 * Set when the start button reaches its last scale; from then on the start button launches the
	 * level, and update launches it on its own after a skip.
	 */
	boolean finished = false;
	/**
	 * True only after a skip; blocks every touch handler until update clears it while launching
	 * the level.
	 */
	boolean pressed = false;
	boolean valueDone = false;
	boolean barDone = false;
	/**
	 * First phase: the marker line advances 20 px per frame, and bar, counter and text do not
	 * advance while this is true.
	 */
	boolean entering = false;
	/**
	 * Second phase, set when entering ends: cross-fade from the marker line to the play icon.
	 */
	boolean sliding;
	/**
	 * Line travel so far along x; slideDistX and slideDistY are the full offsets from startPos to
	 * the marker centre, and their ratio gives the y offset for each x step.
	 */
	int slideOffset = 0;
	float slideDistX = 0f;
	float slideDistY = 0f;
	/**
	 * Counts update calls after a skipped sequence has finished; the level starts once it passes
	 * 10.
	 */
	int waitTicks = 0;
	/**
	 * One scale per frame for the start button: 1.5 on the first frame it appears, 1.0 on the
	 * next, which sets finished.
	 */
	public float scales[] = { 1.5f, 1.00f };
	public int scaleIndex = 0;
	boolean zooming = false;
	/**
	 * One value per frame for the whole-screen zoom that follows finished.
	 */
	float[] zoomLevels = { 0.99f, 1.00f };
	int zoomIndex = 0; 
	/**
	 * Cross-fade values, starting at 0 and 255 and stepped by 40 per frame.
	 */
	int fadeInAlpha;
	int fadeOutAlpha;
	/**
	 * Typewriter cursor: lineIndex is the line being revealed, charIndex the number of characters
	 * shown on it.
	 */
	int charIndex = 0;
	int lineIndex = 0;
	int barProgress;
	int displayedDifficulty;

	Sprite backgroundSprite;
	public String[] wrappedLines;
	Sprite headerSprite;
	Sprite titleSprite;
	Sprite scrollSprite;
	Sprite backSprite;
	Sprite gridSprite;
	Sprite menuSprite;
	Sprite startSkipButton;
	Sprite optionsButton;
	Sprite startButton;
	Sprite bonusSprite;
	Sprite scoreSprite;
	Sprite[] levelIcons;
	Sprite[] lockedIcons;
	Sprite[] levelMarkers;
	Sprite[] playIcons;
	Sprite[] selectedSprites;
	Sprite[] selectedBacks;
	Sprite[] selectedTexts;
	/**
	 * Per-level layout rectangles, read in draw as {x, y, width, height}; load shifts x and y
	 * along with the centred info panel.
	 */
	short[][] diffNumberBoxes;
	short[][] diffBarRects;
	short[][] diffIconBounds;
	short[] scoreTable;
	/**
	 * Start point of the marker line; only its x and y entries are read.
	 */
	short[] startPos;
	Area textArea;

	@Override
	public final void draw(g canvas) {
		Game.clearScreen(canvas, 0);
		// The zoom value set here is paired with the canvas.c() call near the end of draw, which
		// runs under the same zooming flag.
		if (this.zooming) {
			canvas.a(this.zoomLevels[this.zoomIndex],
					this.zoomLevels[this.zoomIndex], 240, 400);
		}
		this.titleSprite.draw(canvas);
		this.backgroundSprite.draw(canvas);
		this.gridSprite.draw(canvas);
		this.headerSprite.draw(canvas);
		this.scrollSprite.draw(canvas);
		this.menuSprite.draw(canvas);
		this.backSprite.draw(canvas);
		this.startSkipButton.draw(canvas);
		this.optionsButton.draw(canvas);

		// The score is drawn even when it is 0; bonus and rank sprites appear only for a positive
		// score, matching the rank frame set in onTouchDown.
		DrawUtils.drawScore(canvas, this.numScoreImage, String.valueOf(
				Game.levelScores[selectedLevel]), this.scoreTable);

		if (Game.levelScores[selectedLevel] > 0) {
			this.bonusSprite.draw(canvas);
			this.scoreSprite.draw(canvas);
		}

		// levelUnlocked must have at least as many entries as levelIcons.
		for (int i = 0; i < levelIcons.length; i++) {
			if (Game.levelUnlocked[i])
				levelIcons[i].draw(canvas);
			else
				lockedIcons[i].draw(canvas);
		}

		// While entering, only the marker line is drawn and advanced; everything in this branch
		// waits for it to reach the marker.
		if (!entering) {
			int i;
			if (sliding) {
				// Cross-fade the marker lines out and the play icon in
				fadeOutAlpha -= 40;
				canvas.c(fadeOutAlpha);
				// The y coordinate follows the slope from startPos to the marker: with slideDistX
				// 100 and slideDistY 50, an offset of 20 gives y = startPos[1] + 10.
				canvas.a(horizontalLineImage, startPos[0], startPos[1] + slideOffset
						* slideDistY / slideDistX);
				canvas.a(verticalLineImage, startPos[0] + slideOffset, startPos[1],
						17);
				fadeInAlpha += 40;
				canvas.c(fadeInAlpha);
				playIcons[selectedLevel].draw(canvas);
				canvas.b();
				if (((fadeInAlpha + 40) >= 255) || ((fadeOutAlpha - 40) <= 0)) {
					sliding = false;
				}
			} else {
				playIcons[selectedLevel].draw(canvas);
			}

			selectedSprites[selectedLevel].draw(canvas);
			selectedBacks[selectedLevel].draw(canvas);
			this.selectedTexts[selectedLevel].draw(canvas);

			canvas.a(diffBarRects[selectedLevel][0],
					diffBarRects[selectedLevel][1], this.barProgress,
					diffBarRects[selectedLevel][1]
							+ diffBarRects[selectedLevel][3]);
			canvas.a(diffBarImage, diffBarRects[selectedLevel][0],
					diffBarRects[selectedLevel][1]
							+ diffBarRects[selectedLevel][3]
							/ 2.0f - 2.0f);

			canvas.a(0, 0, 480, 800);

			// The bar target is c() of the bar image scaled by the level percentage, multiplied
			// before the integer division: with c() = 210 on level 0 the target is 210 * 30 / 100
			// = 63, so progress goes 0, 5, ..., 60, then 65 is clamped to 63.
			if (this.barProgress < diffBarImage.c()
					* DIFFICULTY[selectedLevel] / 100) {
				this.barProgress += 5;
			}

			// Clamping here absorbs the overshoot of the last 5 px step; difficulty icons appear
			// only from the frame the bar reaches its target.
			if (this.barProgress >= diffBarImage.c() * DIFFICULTY[selectedLevel] / 100) {
				barProgress = diffBarImage.c() * DIFFICULTY[selectedLevel] / 100;
				this.barDone = true;
				// Number of difficulty icons shown for the level
				int maxStars = 0;
				if (DIFFICULTY[selectedLevel] < 45) maxStars = 1;
				else if (DIFFICULTY[selectedLevel] < 60) maxStars = 2;
				else if (DIFFICULTY[selectedLevel] < 85) maxStars = 3;
				else maxStars = 4;
				for (i = 0; i < maxStars; i++) {
					// Icons run left to right, each shifted by c() of the icon image, vertically
					// centred on the level's icon rect.
					canvas.a(diffIconImage, diffIconBounds[selectedLevel][0]
							+ diffIconImage.c() * i,
							diffIconBounds[selectedLevel][1]
									+ diffIconBounds[selectedLevel][3] / 2f);
				}
			}

			// valueDone is set on the frame after the counter reaches its target, e.g. on the 31st
			// frame for a target of 30.
			if (this.displayedDifficulty < DIFFICULTY[selectedLevel]) {
				this.displayedDifficulty += 1;
			} else
				this.valueDone = true;
			DrawUtils.drawNumber(canvas, this.numDiffImage, String.valueOf(
					this.displayedDifficulty), diffNumberBoxes[selectedLevel]);

			// The suffix image sits at the right edge of the number box (x + width), vertically
			// centred.
			short left = diffNumberBoxes[selectedLevel][0];
			float right = diffNumberBoxes[selectedLevel][2] + left;
			float top = diffNumberBoxes[selectedLevel][1];
			canvas.a(this.diffPreImage, right,
					diffNumberBoxes[selectedLevel][3] / 2.0f + top);

			Game.setFont(Game.fonts[0]);

			// Typewriter effect: reveal the current line one character per frame
			for (i = 0; i <= this.lineIndex; i++) {
				if (i == this.lineIndex) {
					// The right edge grows by charWidth + 5 per revealed character: with a char
					// width of 10 and charIndex 4 it is x + 60.
					canvas.a(this.textArea.bounds.getX(),
							this.textArea.bounds.getY() - 15, this.textArea.bounds.getX()
									+ (Game.currentFont.getCharWidth() + 5) * this.charIndex,
							this.textArea.bounds.getY()
									+ Game.currentFont.getLineHeight()
									* this.lineIndex + 10);

					this.charIndex += 1;

					// The typing sound plays every frame until textDone.
					if (!textDone)
						SoundManager.getInstance().playSound(38);

					// An empty line advances on its first frame, since charIndex 1 >= length 0.
					if (this.charIndex >= this.wrappedLines[i]
							.length()) {
						this.lineIndex += 1;
						this.charIndex = 0;

						// Past the last line the cursor is pinned to the final character; later
						// frames repeat this clamp, so the text stays complete and textDone stays
						// true.
						if (this.lineIndex >= wrappedLines.length) {
							this.lineIndex = (wrappedLines.length - 1);
							this.charIndex = (this.wrappedLines[i]
									.length() - 1);
							this.textDone = true;
						}
					}
				}

				DrawUtils.drawText(canvas, this.wrappedLines[i],
						this.textArea.bounds.getX(),
						this.textArea.bounds.getY() - 10 + Game.currentFont.getLineHeight()
								* i);

				canvas.a(0, 0, 480, 800);
			}
			// The start button appears only when bar, counter and text are all done and neither
			// line phase is running.
			if ((this.valueDone) && (this.barDone)) {
				if ((!this.entering) && (!this.sliding) && (this.textDone)) {
					if (!this.finished) {
						canvas.a(this.scales[this.scaleIndex],
								this.scales[this.scaleIndex],
								this.startButton.bounds.getCenterX(),
								this.startButton.bounds.getCenterY());
						this.startButton.draw(canvas);
						canvas.c();
					} else {
						this.startButton.draw(canvas);
					}

					// scaleIndex advances once per frame; on the frame it reaches the last scale,
					// finished and zooming are set.
					if (!this.finished) {
						if (this.scaleIndex >= scales.length - 1) {
							this.scaleIndex = (this.scales.length - 1);
							this.finished = true;
							this.waitTicks = 0;
							zooming = true;
							// Returning here skips the zoom block at the end in this frame, where
							// zooming was still false at the top and no zoom value was applied.
							return;
						}
						this.scaleIndex += 1;
					}
				}
			}
		} else {
			// The line is clamped to land exactly on the marker centre; a marker less than 20 px
			// right of startPos, or left of it, is reached on the first frame.
			this.slideOffset += 20;
			if (this.slideOffset + startPos[0] >= this.levelMarkers[selectedLevel].bounds
					.getCenterX()) {
				this.slideOffset = (this.levelMarkers[selectedLevel].bounds
						.getCenterX() - this.startPos[0]);
				this.entering = false;
				// Hands over to the cross-fade, which starts with the line fully shown and the
				// play icon hidden.
				this.sliding = true;
				this.fadeInAlpha = 0;
				this.fadeOutAlpha = 255;
			}
			canvas.a(horizontalLineImage, startPos[0], startPos[1] + slideOffset
					* slideDistY / slideDistX);
			canvas.a(verticalLineImage, startPos[0] + slideOffset, startPos[1],
					17);
		}
		if (this.zooming) {
			canvas.c();
			// Two zoom frames run, 0.99 then 1.00, after which zooming ends.
			if (this.zoomIndex >= zoomLevels.length - 1) {
				this.zoomIndex = (this.zoomLevels.length - 1);
				this.zooming = false;
				return;
			}
			this.zoomIndex += 1;
		}
	}

	@Override
	public final void onTouchDown(int x, int y) {
		// All touch input is ignored while pressed, that is between a skip and the level launch.
		if (!pressed) {
			startSkipButton.setFrame(0);
			optionsButton.setFrame(0);

			if (startSkipButton.bounds.contains(x, y))
				startSkipButton.setAnimationFrame(1);
			else if (optionsButton.bounds.contains(x, y))
				optionsButton.setFrame(1);

			int i;
			for (i = 0; i < levelIcons.length; i++) {
				// Only a different, unlocked level under the touch is taken; if icons overlap, the
				// last matching one wins because the loop keeps going.
				if ((!levelIcons[i].bounds.contains(x, y))
						|| (!Game.levelUnlocked[i]) || (i == selectedLevel))
					continue;
				selectedLevel = i;
				selectedSprites[i].setAnimationFrame(0);

				if (Game.levelScores[selectedLevel] > 0) {
					scoreSprite.setFrame(Game
							.getRankFrame(Game.levelScores[selectedLevel]));
				}
				// Resets the same sequence state as load so the intro replays for the new level,
				// including re-wrapping its description to the text area width.
				textDone = false;
				finished = false;
				pressed = false;
				valueDone = false;
				barDone = false;
				displayedDifficulty = 0;
				barProgress = 0;
				entering = true;
				slideOffset = 0;
				slideDistX = (this.levelMarkers[selectedLevel].bounds.getCenterX() - this.startPos[0]);
				slideDistY = (this.levelMarkers[selectedLevel].bounds.getCenterY() - this.startPos[1]);
				scaleIndex = 0;
				wrappedLines = DrawUtils.wrapText(
						Texts.levelDescriptions[selectedLevel], textArea.bounds.getWidth());
				lineIndex = 0;
				charIndex = 0;
				zooming = false;
				zoomIndex = 0;
				SoundManager.getInstance().playSound(37);
			}
			// Frame 1 goes to the selected icon and frame 0 to the rest, whether or not the
			// selection changed.
			for (i = 0; i < levelIcons.length; i++) {
				if (i != selectedLevel)
					levelIcons[i].setFrame(0);
				else
					levelIcons[i].setFrame(1);
			}
		}
	}

	@Override
	public final void onTouchUp(int x, int y) {
		if (!pressed) {
			this.startSkipButton.setFrame(0);
			this.optionsButton.setFrame(0);
			if (this.startSkipButton.bounds.contains(x, y)) {
				// The button skips the sequence, and starts the level once it has finished. Levels above 0
				// without fullVersion open a dialog and record pendingLevel instead of starting.
				if (this.finished) {
					if ((selectedLevel > 0) && (!Game.fullVersion)) {
						Game.pendingLevel = selectedLevel;
						Game.showDialog((byte) -1);
					} else {
						Game.currentLevel = selectedLevel;
						Game.setState(20);
					}
				} else {
					// Skip the intro animations
					pressed = true;
					// Every progress value jumps to its end state so the next draw skips all
					// phases; the text cursor lands on the last character of the last line, the
					// same end state the typewriter reaches.
					barProgress = diffBarImage.c() * DIFFICULTY[selectedLevel] / 100;
					this.valueDone = true;
					this.barDone = true;
					this.entering = false;
					this.sliding = false;
					this.displayedDifficulty = DIFFICULTY[selectedLevel];

					this.selectedTexts[selectedLevel].setAnimationFrame(this.selectedTexts[selectedLevel]
							.getAnimationLength());

					this.lineIndex = (this.wrappedLines.length - 1);
					this.charIndex = (this.wrappedLines[(this.wrappedLines.length -
					 1)]
					.length() - 1);
					this.textDone = true;
				}
				SoundManager.getInstance().playSound(37);
			} else if (optionsButton.bounds.contains(x, y)) {
				Game.setState(3);
				SoundManager.getInstance().playSound(37);
			}
		}
	}

	@Override
	public final void onTouchMove(int x, int y) {
		// Mirrors onTouchDown's button highlight so the pressed look follows the finger; level
		// icons are not touched here.
		if (!pressed) {
			startSkipButton.setFrame(0);
			optionsButton.setFrame(0);
			if (startSkipButton.bounds.contains(x, y))
				startSkipButton.setAnimationFrame(1);
			else if (optionsButton.bounds.contains(x, y)) {
				optionsButton.setFrame(1);
			}
		}
	}

	@Override
	public final void load() {
		// Images are loaded only when missing, so a second load without unload reuses them; unload
		// frees and nulls them.
		if (numScoreImage == null)
			numScoreImage = DrawUtils.loadImage("awf/num_score", false);
		if (this.numDiffImage == null)
			this.numDiffImage = DrawUtils.loadImage("awf/num_diff", false);
		if (this.diffPreImage == null)
			this.diffPreImage = DrawUtils.loadImage("awf/diff_pre", false);
		if (this.diffIconImage == null)
			this.diffIconImage = DrawUtils.loadImage("awf/diff_icon", false);
		if (this.diffBarImage == null)
			this.diffBarImage = DrawUtils.loadImage("awf/diff_bar", false);
		if (this.horizontalLineImage == null)
			this.horizontalLineImage = DrawUtils.loadImage("awf/h", false);
		if (this.verticalLineImage == null)
			this.verticalLineImage = DrawUtils.loadImage("awf/v", false);

		// Sprites are recreated on every load, unlike the images above.
		this.backgroundSprite = new Sprite(6, 31);
		this.headerSprite = new Sprite(6, 4);
		this.titleSprite = new Sprite(6, 36);
		this.scrollSprite = new Sprite(6, 6);
		this.backSprite = new Sprite(6, 1);
		this.gridSprite = new Sprite(6, 39);
		this.menuSprite = new Sprite(6, 43);
		this.startSkipButton = new Sprite(6, 41);
		this.startSkipButton.setFrame(0);
		this.optionsButton = new Sprite(6, 42);
		this.optionsButton.setFrame(0);
		this.bonusSprite = new Sprite(6, 37);
		this.scoreSprite = new Sprite(6, 38);
		// Rank frame for the remembered level, set before the first draw.
		this.scoreSprite.setFrame(Game.getRankFrame(Game.levelScores[selectedLevel]));
		this.startButton = new Sprite(6, 35);
		this.levelIcons = new Sprite[7];
		this.lockedIcons = new Sprite[7];
		this.levelMarkers = new Sprite[7];
		this.playIcons = new Sprite[7];
		this.levelIcons[0] = new Sprite(6, 17);
		this.levelIcons[1] = new Sprite(6, 7);
		this.levelIcons[2] = new Sprite(6, 15);
		this.levelIcons[3] = new Sprite(6, 10);
		this.levelIcons[4] = new Sprite(6, 9);
		this.levelIcons[5] = new Sprite(6, 23);
		this.levelIcons[6] = new Sprite(6, 2);
		for (int i = 0; i < this.levelIcons.length; i++) {
			this.levelIcons[i].setFrame(0);
		}
		this.lockedIcons[0] = new Sprite(6, 19);
		this.lockedIcons[1] = new Sprite(6, 8);
		this.lockedIcons[2] = new Sprite(6, 22);
		this.lockedIcons[3] = new Sprite(6, 11);
		this.lockedIcons[4] = new Sprite(6, 14);
		this.lockedIcons[5] = new Sprite(6, 27);
		this.lockedIcons[6] = new Sprite(6, 5);
		this.levelMarkers[0] = new Sprite(6, 20);
		this.levelMarkers[1] = new Sprite(6, 34);
		this.levelMarkers[2] = new Sprite(6, 16);
		this.levelMarkers[3] = new Sprite(6, 12);
		this.levelMarkers[4] = new Sprite(6, 25);
		this.levelMarkers[5] = new Sprite(6, 28);
		this.levelMarkers[6] = new Sprite(6, 32);
		this.playIcons[0] = new Sprite(6, 21);
		this.playIcons[1] = new Sprite(6, 30);
		this.playIcons[2] = new Sprite(6, 18);
		this.playIcons[3] = new Sprite(6, 13);
		this.playIcons[4] = new Sprite(6, 26);
		this.playIcons[5] = new Sprite(6, 29);
		this.playIcons[6] = new Sprite(6, 33);
		// Marker frame 0 for unlocked levels, 1 for locked ones.
		for (int i = 0; i < this.levelMarkers.length; i++) {
			if (Game.levelUnlocked[i])
				this.levelMarkers[i].setFrame(0);
			else {
				this.levelMarkers[i].setFrame(1);
			}
		}
		this.scoreTable = Layout.getRect(6, 40);

		this.selectedSprites = new Sprite[7];
		this.selectedBacks = new Sprite[7];
		this.selectedTexts = new Sprite[7];
		this.diffNumberBoxes = new short[7][];
		this.diffBarRects = new short[7][];
		this.diffIconBounds = new short[7][];

		this.selectedSprites[0] = new Sprite(6, 44);
		this.selectedSprites[1] = new Sprite(6, 50);
		this.selectedSprites[2] = new Sprite(6, 49);
		this.selectedSprites[3] = new Sprite(6, 48);
		this.selectedSprites[4] = new Sprite(6, 47);
		this.selectedSprites[5] = new Sprite(6, 46);
		this.selectedSprites[6] = new Sprite(6, 45);
		for (int i = 0; i < this.selectedSprites.length; i++) {
			this.selectedBacks[i] = new Sprite(6, 51);
			this.selectedTexts[i] = new Sprite(6, 54);
			this.diffNumberBoxes[i] = Layout
					.getRect(6, 55);
			this.diffBarRects[i] = Layout
					.getRect(6, 52);
			this.diffIconBounds[i] = Layout
					.getRect(6, 53);

			// Center the info panel horizontally at y = 455 and move its contents along
			int x = 240 - this.selectedBacks[i].bounds.getWidth() / 2;

			int dx = x - this.selectedBacks[i].bounds.getX();
			int dy = 455 - this.selectedBacks[i].bounds.getY();

			this.selectedBacks[i].bounds.setPosition(x, 455);

			this.selectedSprites[i].bounds.setPosition(this.selectedSprites[i].bounds.getX()
					+ dx, this.selectedSprites[i].bounds.getY()
					+ dy);
			this.selectedSprites[i].updatePosition();

			this.selectedTexts[i].bounds.setPosition(this.selectedTexts[i].bounds.getX() + dx,
					this.selectedTexts[i].bounds.getY() + dy);
			this.selectedTexts[i].updatePosition();

			this.diffNumberBoxes[i][0] += dx;
			this.diffNumberBoxes[i][1] += dy;

			this.diffBarRects[i][0] += dx;
			this.diffBarRects[i][1] += dy;

			this.diffIconBounds[i][0] += dx;
			this.diffIconBounds[i][1] += dy;
		}
		this.startPos = Layout
				.getRect(6, 3);
		this.textArea = new Area(6, 24);
		// Re-applies the highlight for the remembered level.
		this.levelIcons[selectedLevel].setFrame(1);
		this.textDone = false;
		this.finished = false;
		this.pressed = false;
		this.valueDone = false;
		this.barDone = false;
		// Same reset as in onTouchDown; slideDistX and slideDistY need startPos and the markers,
		// so this block has to come after both are built.
		this.displayedDifficulty = 0;
		this.barProgress = 0;
		this.entering = true;
		this.slideOffset = 0;
		this.slideDistX = (this.levelMarkers[selectedLevel].bounds.getCenterX() - this.startPos[0]);
		this.slideDistY = (this.levelMarkers[selectedLevel].bounds.getCenterY() - this.startPos[1]);
		this.scaleIndex = 0;
		this.lineIndex = 0;
		this.charIndex = 0;
		this.zooming = false;
		this.zoomIndex = 0;

		Game.refresh();

		// Wrapping must follow creation of textArea, whose width sets the line breaks.
		this.wrappedLines = DrawUtils.wrapText(
				Texts.levelDescriptions[selectedLevel], this.textArea.bounds.getWidth());
	}

	@Override
	public final void unload() {
		// Each image is freed and nulled so the next load reloads it; the layout arrays are
		// dropped, while sprites are replaced on the next load anyway.
		if (this.numScoreImage != null) {
			this.numScoreImage.f();
			this.numScoreImage = null;
		}
		if (this.numDiffImage != null) {
			this.numDiffImage.f();
			this.numDiffImage = null;
		}
		if (this.diffPreImage != null) {
			this.diffPreImage.f();
			this.diffPreImage = null;
		}
		if (this.diffIconImage != null) {
			this.diffIconImage.f();
			this.diffIconImage = null;
		}
		if (this.diffBarImage != null) {
			this.diffBarImage.f();
			this.diffBarImage = null;
		}
		if (this.horizontalLineImage != null) {
			this.horizontalLineImage.f();
			this.horizontalLineImage = null;
		}
		if (this.verticalLineImage != null) {
			this.verticalLineImage.f();
			this.verticalLineImage = null;
		}
		this.diffNumberBoxes = null;
		this.diffBarRects = null;
		this.diffIconBounds = null;
		this.scoreTable = null;
		this.startPos = null;
	}

	@Override
	public final void update() {
		Animation.tick();
		// Only a skip sets pressed, so this is the automatic launch after a skip; the wait counts
		// from the frame draw sets finished and clears waitTicks.
		if ((this.pressed) && (this.finished)) {
			this.waitTicks += 1;
			if (this.waitTicks > 10) {
				this.pressed = false;
				// Same launch rule as the start button in onTouchUp: levels above 0 without
				// fullVersion go through the dialog with pendingLevel set.
				if ((selectedLevel > 0) && (!Game.fullVersion)) {
					Game.pendingLevel = selectedLevel;
					Game.showDialog((byte) -1);
				} else {
					Game.currentLevel = selectedLevel;
					Game.setState(20);
				}
			}
		}
	}
}
