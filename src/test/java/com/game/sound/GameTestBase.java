/*
 * Before each test, resets the Game and LevelSelect statics and the sound singleton that earlier
 * tests change, then starts GameActivity through Robolectric on a 480x800 dp screen. The helpers
 * advance the main looper by whole frames and send touches given in the 480x800 space. They also
 * list the effect ids played so far and render the view into a 480x800 bitmap. A shadow SoundPool
 * gives each fd-loaded sound its own id.
 */
package com.game.sound;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import com.android.activity.GameActivity;
import com.game.Game;
import com.game.screens.LevelSelect;
import java.io.FileDescriptor;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Starts the game in its host as a user would, with the host's part of sound set up. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp", shadows = GameTestBase.Pool.class)
public abstract class GameTestBase {
  /** The host's SoundPool, telling fd-loaded sounds apart. */
  @Implements(SoundPool.class)
  public static class Pool extends ShadowSoundPool {
    int loaded;

    @Implementation
    protected int _load(FileDescriptor fd, long offset, long length, int priority) {
      // It returns ids 1, 2, 3 and so on in load order, so played() can map each playback back to
      // one SoundInfo.
      return ++loaded;
    }
  }

  protected ActivityController<GameActivity> controller;
  protected GameActivity activity;

  @Before
  public void startGame() {
    Game.levelScores = new int[7];
    Game.levelUnlocked = new boolean[] {true, false, false, false, false, false, false};
    Game.fullVersion = false;
    Game.screen = null;
    LevelSelect.selectedLevel = 0;
    SoundManager.instance = null;
    // Each asset descriptor becomes a data source named by its offset, so the shadow MediaPlayer
    // can tell the files apart.
    DataSource.setFileDescriptorTransform((fd, offset) -> "asset@" + offset);
    // Every media source reports a 1000 ms duration and no preparation delay, so the MediaPlayer
    // can be prepared and started.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    controller = Robolectric.buildActivity(GameActivity.class).setup();
    activity = controller.get();
  }

  protected static List<ShadowSoundPool.Playback> playbacks() {
    // The shadow keeps its playback record in the private field playedSounds, which is read by
    // reflection.
    return ReflectionHelpers.getField(shadowOf(SoundManager.getInstance().soundPool), "playedSounds");
  }

  /** The ids of the effects played so far, in order. */
  protected static List<Integer> played() {
    List<Integer> ids = new ArrayList<>();
    for (ShadowSoundPool.Playback playback : playbacks()) {
      for (Object info : SoundManager.getInstance().sounds.values()) {
        // Only type 1 sounds have a SoundPool id, so music entries never match a playback.
        if (((SoundInfo) info).type == 1 && ((SoundInfo) info).soundId == playback.soundId) {
          ids.add(((SoundInfo) info).id);
        }
      }
    }
    return ids;
  }

  protected static void frames(int n) {
    // Advances the clock by n frame periods, running each frame runnable that falls due on the
    // way.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(n * GameActivity.FRAME_MILLIS));
  }

  /** Hands the view a touch at x, y of the 480x800 space. */
  protected void touch(int action, int x, int y) {
    long now = SystemClock.uptimeMillis();
    // Scales the 480x800 point to view pixels, the inverse of the view's onTouchEvent mapping.
    activity.view.dispatchTouchEvent(MotionEvent.obtain(now, now, action,
        x * activity.view.getWidth() / 480f, y * activity.view.getHeight() / 800f, 0));
  }

  protected void tap(int x, int y) {
    touch(MotionEvent.ACTION_DOWN, x, y);
    touch(MotionEvent.ACTION_UP, x, y);
  }

  /** What the view shows, at 480x800. */
  protected Bitmap shot() {
    Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    // The canvas is shrunk so that the view's full-size drawing fits the 480x800 bitmap.
    canvas.scale(480f / activity.view.getWidth(), 800f / activity.view.getHeight());
    activity.view.draw(canvas);
    return bitmap;
  }
}
