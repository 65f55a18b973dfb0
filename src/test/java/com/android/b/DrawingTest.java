/*
 * Draws a solid red 20x10 image onto a 480x800 bitmap to check g: the clip is replaced rather than
 * narrowed, the HCENTER anchor works, and scaling and alpha are undone. It also checks text
 * wrapping and that Layout hands out copies.
 */
package com.android.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import com.engine.ui.Layout;
import com.game.Game;
import com.game.data.Texts;
import com.game.graphics.DrawUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DrawingTest {
  final Bitmap target = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
  final g canvas = new g(new Canvas(target));
  final h red = new h(Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888));

  {
    red.a.eraseColor(0xFFFF0000);
  }

  boolean red(int x, int y) {
    return target.getPixel(x, y) == 0xFFFF0000;
  }

  @Test
  public void clipIsReplacedAnchorCentresAndScaleAndAlphaAreUndone() {
    canvas.a(100, 100, 5, 5);
    canvas.a(red, 100, 100);
    // The clip covers 100 to 104, so pixel 104 is drawn and 106 is not.
    assertTrue(red(104, 104) && !red(106, 104));
    canvas.a(0, 0, 480, 800);
    canvas.a(red, 200f, 200f);
    assertTrue(red(219, 209));
    // Anchor 17 includes the HCENTER bit, so x becomes 300 - 20/2 = 290 and the image covers 290
    // to 309.
    canvas.a(red, 300, 300, 17);
    assertTrue(red(290, 300) && red(309, 300) && !red(310, 300));
    canvas.a(2f, 2f, 0, 0);
    canvas.a(red, 10, 300);
    canvas.c();
    canvas.a(red, 10, 100);
    // At scale 2 about the origin, the draw at 10,300 covers 20 to 59 and 600 to 619. After c(),
    // the draw at 10,100 is unscaled and covers 10 to 29.
    assertTrue(red(59, 619) && red(29, 109) && !red(31, 109));
    canvas.c(128);
    canvas.a(red, 400, 400);
    // Alpha 128 over a transparent target leaves a pixel alpha of about 128, within a tolerance of
    // 1.
    assertEquals(128, target.getPixel(405, 405) >>> 24, 1);
    canvas.b();
    canvas.a(red, 400, 500);
    assertTrue(red(405, 505));
  }

  @Test
  public void wrappedLinesFitTheWidthAndLayoutRectsAreCopies() {
    for (String text : Texts.levelDescriptions) {
      String[] lines = DrawUtils.wrapText(text, 200);
      assertEquals(text, String.join(" ", lines));
      for (String line : lines) {
        // A line's width is estimated as the width of "0" times its length, which suits the
        // default monospace font.
        assertTrue(line, Game.currentFont.getCharWidth() * line.length() <= 200);
      }
    }
    // Changing the returned array must leave the table's 310 in place.
    Layout.getRect(6, 55)[0] += 7;
    assertEquals(310, Layout.getRect(6, 55)[0]);
  }
}
