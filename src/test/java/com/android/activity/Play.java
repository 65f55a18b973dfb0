/*
 * Plays the game from the command line. It sends each tap from the taps property, written as
 * x,y@frame and separated by semicolons, just before its frame runs. At the end it saves the view
 * as a PNG and prints the final state and level.
 */
package com.android.activity;

import android.graphics.Bitmap;
import com.game.Game;
import com.game.sound.GameTestBase;
import java.io.FileOutputStream;
import org.junit.Test;

/**
 * Starts the game in its host, Robolectric, and plays it:
 * mvn -B test -Dtest=Play -Dframes=N -Dtaps=x,y@frame;... -Dshot=target/screen.png
 */
public class Play extends GameTestBase {
  @Test
  public void play() throws Exception {
    String[] taps = System.getProperty("taps", "").split(";");
    int frames = Integer.getInteger("frames", 100);
    for (int frame = 0; frame < frames; frame++) {
      for (String tap : taps) {
        String[] at = tap.split("[,@]");
        // Entries that don't split into exactly three parts are skipped, such as the single empty
        // string when no taps are given. "100,200@3" splits into 100, 200 and 3.
        if (at.length == 3 && Integer.parseInt(at[2].trim()) == frame) {
          tap(Integer.parseInt(at[0].trim()), Integer.parseInt(at[1].trim()));
        }
      }
      frames(1);
    }
    String shot = System.getProperty("shot", "target/screen.png");
    try (FileOutputStream out = new FileOutputStream(shot)) {
      shot().compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("Played " + frames + " frames: state " + Game.state + ", level "
        + Game.currentLevel + "; screen written to " + shot);
  }
}
