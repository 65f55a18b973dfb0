/*
 * Exercises SoundManager through shadowed MediaPlayer and SoundPool objects. A music id loops one
 * player at musicVolume, and a different id releases it. The track stops and restarts through
 * activity pause and resume and through direct calls. Disabling music releases the player and only
 * records later ids. Effects play once at effectVolume, the alarm loops, and disabled effects play
 * nothing.
 */
package com.game.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.util.DataSource;

public class SoundManagerTest extends GameTestBase {
  SoundManager sound;

  @Before
  public void registered() {
    sound = SoundManager.getInstance();
  }

  @Test
  public void musicLoopsItsFileAtMusicVolumeUntilAnotherIdReplacesIt() throws Exception {
    sound.musicVolume = 0.5f;
    sound.playSound(4);
    MediaPlayer player = sound.musicPlayer;
    assertTrue(player.isPlaying() && player.isLooping());
    AssetFileDescriptor bg1 = activity.getAssets().openFd("sound/bg1.ogg");
    // The player's source must be the bg1.ogg asset, compared through the offset-based naming set
    // up in GameTestBase.
    assertEquals(DataSource.toDataSource(bg1.getFileDescriptor(), bg1.getStartOffset(), 0),
        shadowOf(player).getDataSource());
    assertEquals(0.5f, shadowOf(player).getLeftVolume(), 0f);
    sound.playSound(4);
    // Replaying the current id keeps the same player.
    assertSame(player, sound.musicPlayer);
    sound.playSound(5);
    // State END means the old player was released when id 5 replaced it.
    assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    assertNotSame(player, sound.musicPlayer);
    assertTrue(sound.musicPlayer.isPlaying());
    assertEquals(5, sound.currentMusicId);
  }

  @Test
  public void activityPauseAndResumeActOnTheRunningTrack() {
    sound.playSound(0);
    controller.pause();
    assertFalse(sound.musicPlayer.isPlaying());
    controller.resume();
    assertTrue(sound.musicPlayer.isPlaying());
    sound.pauseMusic();
    assertFalse(sound.musicPlayer.isPlaying());
    sound.resumeMusic();
    assertTrue(sound.musicPlayer.isPlaying());
  }

  @Test
  public void disabledMusicStopsTheTrackAndOnlyRecordsTheId() {
    sound.playSound(1);
    MediaPlayer player = sound.musicPlayer;
    sound.disableMusic();
    assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    sound.playSound(9);
    // While music is disabled, no player is created, but the id is still recorded.
    assertNull(sound.musicPlayer);
    assertEquals(9, sound.currentMusicId);
  }

  @Test
  public void effectPlaysOnceAtEffectVolume() {
    // Thirty-four sounds are registered in all.
    assertEquals(34, sound.sounds.size());
    sound.effectVolume = 0.25f;
    sound.playSound(29);
    assertEquals(Collections.singletonList(29), played());
    ShadowSoundPool.Playback playback = playbacks().get(0);
    // Loop 0 means the effect plays only once.
    assertEquals(0, playback.loop);
    assertEquals(0.25f, playback.leftVolume, 0f);
  }

  @Test
  public void alarmLoopsThreeTimesAndUnknownOrDisabledEffectsStaySilent() {
    sound.playAlarm();
    sound.playSound(99);
    sound.playSound(2);
    // Only the alarm, effect 26, is heard, and playSound(99) and playSound(2) add nothing.
    assertEquals(Arrays.asList(26), played());
    // The alarm plays with loop set to 3.
    assertEquals(3, playbacks().get(0).loop);
    sound.effectsEnabled = false;
    sound.playSound(29);
    sound.playAlarm();
    // With effects disabled, neither an effect nor the alarm adds a playback.
    assertEquals(1, playbacks().size());
  }
}
