/*
 * Robolectric tests check that SdkDatabaseHelper puts its SQLite file in the app's external files
 * folder when storage is mounted and in the internal database folder otherwise, that it creates
 * three tables, and that onUpgrade leaves those tables present but empty.
 */
package sdk.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkDatabaseHelperTest {
  final Application app = RuntimeEnvironment.getApplication();

  /**
   * Reads table names from sqlite_master in sorted order, skipping android_metadata, which Android
   * adds itself, so the expected lists name only the helper's tables.
   */
  static List<String> tables(SQLiteDatabase db) {
    List<String> names = new ArrayList<>();
    try (Cursor c = db.rawQuery("select name from sqlite_master where type = ? and name <> ?"
        + " order by name", new String[] {"table", "android_metadata"})) {
      while (c.moveToNext()) {
        names.add(c.getString(0));
      }
    }
    return names;
  }

  @Test
  public void mountedStorageHoldsTheDatabaseInTheAppsOwnFolderWithItsTables() {
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    File file = new File(app.getExternalFilesDir(null), "cc_crack_sdk.db");
    SQLiteDatabase db = new SdkDatabaseHelper(app).getWritableDatabase();
    assertEquals(file.getAbsolutePath(), db.getPath());
    // A nonzero length shows the file was really written at that path.
    assertTrue(file.length() > 0);
    assertEquals(Arrays.asList("downloads", "interval_time", "push"), tables(db));
  }

  @Test
  public void withoutStorageTheDatabaseSitsInTheAppFolder() {
    // No storage state is set, so the internal database path is expected.
    SQLiteDatabase db = new SdkDatabaseHelper(app).getWritableDatabase();
    assertEquals(app.getDatabasePath("cc_crack_sdk.db").getPath(), db.getPath());
    assertEquals(Arrays.asList("downloads", "interval_time", "push"), tables(db));
  }

  @Test
  public void newVersionDropsAndRecreatesTheTables() {
    SdkDatabaseHelper helper = new SdkDatabaseHelper(app);
    SQLiteDatabase db = helper.getWritableDatabase();
    // A row is inserted so that the zero count after the upgrade proves the table was rebuilt
    // rather than kept.
    db.execSQL("insert into interval_time values (?, ?)", new Object[] {1, 2});
    // onUpgrade is called directly with an older and a newer version number.
    helper.onUpgrade(db, 20161220, 20161221);
    assertEquals(Arrays.asList("downloads", "interval_time", "push"), tables(db));
    try (Cursor c = db.rawQuery("select * from interval_time", null)) {
      assertEquals(0, c.getCount());
    }
  }
}
