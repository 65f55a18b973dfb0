package sdk.util;

import android.os.Environment;

public class ExternalStorageUtil {
    /** True when external storage is mounted for reading and writing. */
    public static boolean externalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
