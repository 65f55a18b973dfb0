/*
 * Checks that each EmbeddedBitmaps getter returns a bitmap of its expected size at density 320,
 * and that two calls to one getter return different objects.
 */
package app.altetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.graphics.Bitmap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmbeddedBitmapsTest {
  static void assertImage(int width, int height, Bitmap bitmap) {
    // Comparing both sizes as one "WxH" string makes a failure show width and height together.
    assertEquals(width + "x" + height, bitmap.getWidth() + "x" + bitmap.getHeight());
    assertEquals(320, bitmap.getDensity());
  }

  @Test
  public void gettersDecodeNewBitmapsOfTheirOwnSizeAt320Dpi() {
    assertImage(126, 126, EmbeddedBitmaps.getLOGO());
    assertImage(283, 127, EmbeddedBitmaps.getCcPlay());
    assertImage(286, 97, EmbeddedBitmaps.getNOTICE());
    assertImage(42, 40, EmbeddedBitmaps.getDownloadBtnBg());
    assertNotSame(EmbeddedBitmaps.getLOGO(), EmbeddedBitmaps.getLOGO());
  }
}
