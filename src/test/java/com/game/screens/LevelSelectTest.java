/*
 * Tests the level-select screen through real taps and frames from GameTestBase. It covers the
 * entry sequence of slide, bar fill, difficulty count, typed text and zoom, and icon selection. It
 * also covers the start and options buttons, the full-version gate and the pressed looks, judged
 * by pixel colours. Each test starts with only level 0 unlocked and selected.
 */
package com.game.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.WindowManager;
import com.game.Game;
import com.game.graphics.Animation;
import com.game.sound.GameTestBase;
import com.game.sound.SoundManager;
import java.util.Collections;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class LevelSelectTest extends GameTestBase {
  /**
   * The start point lies in layout rect 41 (x 250 to 449, y 710 to 789), and the options point
   * lies in rect 42 (x 30 to 189).
   */
  static final int START_X = 350, START_Y = 760, OPTIONS_X = 110, OPTIONS_Y = 750;

  LevelSelect screen() {
    return (LevelSelect) Game.screen;
  }

  /** Runs frames until the entry sequence has ended, at most 200. */
  void finishSequence() {
    // The loop stops after 200 frames, so a sequence that never ends fails the later asserts
    // instead of hanging.
    for (int i = 0; i < 200 && !(screen().finished && !screen().zooming); i++) {
      frames(1);
    }
  }

  @Test
  public void startOpensLevelSelectFullScreenAndDrawsEveryTick() {
    assertTrue((activity.getWindow().getAttributes().flags
        & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
    assertNull(activity.getActionBar());
    assertEquals(Game.LEVEL_SELECT, Game.state);
    assertTrue(Game.screen instanceof LevelSelect);
    assertNotNull(SoundManager.instance);
    int ticks = Animation.ticks;
    int slide = screen().slideOffset;
    frames(2);
    assertEquals(ticks + 2, Animation.ticks);
    assertTrue(screen().slideOffset > slide);
    // Pixel 40,720 lies inside the options button, so this colour is its unpressed look.
    assertEquals(0xFF2F5FBF, shot().getPixel(40, 720));
  }

  @Test
  public void entrySequenceRunsInOrderAndTypesWithSound38() {
    LevelSelect s = screen();
    boolean slid = false, faded = false, zoomed = false;
    while (!(s.finished && !s.zooming)) {
      frames(1);
      // The bar must stay at 0 for as long as the screen is still entering.
      assertTrue("the bar waits for the slide", !s.entering || s.barProgress == 0);
      slid |= s.entering;
      faded |= s.sliding;
      zoomed |= s.zooming;
    }
    assertTrue(slid && faded && zoomed);
    assertEquals(80 - 30, s.slideOffset);
    // The difficulty bar is 180 wide (rect 52), and level 0's difficulty of 30 fills 180 * 30 /
    // 100 = 54 of it.
    assertEquals(180 * 30 / 100, s.barProgress);
    assertEquals(30, s.displayedDifficulty);
    assertTrue(s.textDone);
    assertEquals(1, s.zoomIndex);
    int chars = 0;
    for (String line : s.wrappedLines) {
      chars += line.length();
    }
    // Effect 38 plays once for each character of the wrapped lines, and five more frames add none.
    assertEquals(chars, Collections.frequency(played(), 38));
    frames(5);
    assertEquals(chars, Collections.frequency(played(), 38));
    Bitmap shot = shot();
    // Pixel 62,342 lies in level 0's marker rect (60,340,40,40). Pixel 405,698 lies in the start
    // pop rect (400,694,60,36).
    assertEquals("play icon on the marker", 0xFFFF8020, shot.getPixel(62, 342));
    assertEquals("start pop", 0xFFE03020, shot.getPixel(405, 698));
  }

  @Test
  public void tapOnUnlockedIconSelectsItAndReplaysTheSequence() {
    Game.levelUnlocked[2] = true;
    finishSequence();
    // Point 176,432 lies in the level 2 icon (x 148 to 203, y 414 to 449).
    tap(176, 432);
    assertEquals(2, LevelSelect.selectedLevel);
    assertEquals(Collections.singletonList(37), played().subList(played().size() - 1, played().size()));
    assertTrue(screen().entering);
    assertFalse(screen().finished || screen().textDone);
    frames(1);
    // Level 2's icon shows its selected frame, and level 0's icon at 22,416 shows the unselected
    // one.
    assertEquals("selected icon frame", 0xFFF0D020, shot().getPixel(150, 416));
    assertEquals(0xFF208080, shot().getPixel(22, 416));
    finishSequence();
    // Replaying the sequence counts up to level 2's difficulty, which is 56.
    assertEquals(56, screen().displayedDifficulty);
  }

  @Test
  public void tapOnLockedOrSelectedIconChangesNothing() {
    frames(3);
    int sounds = played().size();
    // Level 2 is locked here, and 48,432 hits level 0's icon, which is already selected, so
    // neither tap plays a sound.
    tap(176, 432);
    tap(48, 432);
    assertEquals(0, LevelSelect.selectedLevel);
    assertEquals(sounds, played().size());
    assertFalse(screen().entering);
  }

  @Test
  public void startTapSkipsTheSequenceThenLevelStartsTenUpdatesAfterThePop() {
    frames(1);
    tap(START_X, START_Y);
    // A start tap during the sequence finishes the text, bar and count at once.
    assertTrue(screen().textDone && screen().barDone && screen().valueDone);
    assertEquals(30, screen().displayedDifficulty);
    frames(2);
    assertTrue(screen().finished);
    frames(10);
    assertEquals(Game.LEVEL_SELECT, Game.state);
    frames(1);
    // State 20 comes one update after the ten waiting updates. Game.setState gives it no screen.
    assertEquals(20, Game.state);
    assertEquals(0, Game.currentLevel);
  }

  @Test
  public void skippedLevelAboveZeroAsksForFullVersion() {
    Game.levelUnlocked[1] = true;
    // Point 112,432 lies in the level 1 icon (x 84 to 139).
    tap(112, 432);
    tap(START_X, START_Y);
    // Thirteen frames cover the same pop delay as the previous test. Level 1 then needs the full
    // version, so the state stays put.
    frames(13);
    assertEquals(1, Game.pendingLevel);
    assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    assertEquals(Game.LEVEL_SELECT, Game.state);
  }

  @Test
  public void startTapAfterSequenceStartsLevelZero() {
    finishSequence();
    tap(START_X, START_Y);
    assertEquals(20, Game.state);
    assertEquals(0, Game.currentLevel);
    assertNull(Game.screen);
  }

  @Test
  public void levelAboveZeroNeedsFullVersion() {
    Game.levelUnlocked[3] = true;
    // Point 240,432 lies in the level 3 icon (x 212 to 267).
    tap(240, 432);
    finishSequence();
    tap(START_X, START_Y);
    assertEquals(3, Game.pendingLevel);
    assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    assertEquals(Game.LEVEL_SELECT, Game.state);
    // With fullVersion set, the same tap starts level 3 straight away.
    Game.fullVersion = true;
    tap(START_X, START_Y);
    assertEquals(20, Game.state);
    assertEquals(3, Game.currentLevel);
  }

  @Test
  public void optionsTapSetsState3AndFreesTheScreen() {
    LevelSelect s = screen();
    // The bitmap is kept before the tap, because unload clears the field.
    Bitmap digits = s.numScoreImage.a;
    tap(OPTIONS_X, OPTIONS_Y);
    assertEquals(3, Game.state);
    assertEquals(37, (int) played().get(played().size() - 1));
    assertTrue(digits.isRecycled());
    assertNull(s.numScoreImage);
  }

  @Test
  public void pressedLookFollowsTheTouch() {
    finishSequence();
    touch(MotionEvent.ACTION_DOWN, START_X, START_Y);
    frames(1);
    // Point 260,720 lies in the start button, and this colour is its pressed look while the touch
    // is down.
    assertEquals(0xFF145020, shot().getPixel(260, 720));
    touch(MotionEvent.ACTION_MOVE, OPTIONS_X, OPTIONS_Y);
    frames(1);
    Bitmap shot = shot();
    // Moving onto options makes start unpressed and options pressed.
    assertEquals(0xFF2E9E3E, shot.getPixel(260, 720));
    assertEquals(0xFF16306A, shot.getPixel(40, 720));
    touch(MotionEvent.ACTION_MOVE, 240, 200);
    frames(1);
    shot = shot();
    assertEquals(0xFF2E9E3E, shot.getPixel(260, 720));
    // Moving outside both buttons leaves both of them unpressed.
    assertEquals(0xFF2F5FBF, shot.getPixel(40, 720));
  }

  @Test
  public void unloadFreesImagesAndLoadFetchesThemAgain() {
    LevelSelect s = screen();
    Bitmap bar = s.diffBarImage.a;
    s.unload();
    // The unload recycles the bitmaps and nulls the fields. The later load must fetch new ones,
    // and the sequence must still be able to finish.
    assertTrue(bar.isRecycled());
    assertNull(s.diffBarImage);
    assertNull(s.horizontalLineImage);
    s.load();
    assertFalse(s.diffBarImage.a.isRecycled());
    finishSequence();
    assertTrue(s.finished);
  }
}
