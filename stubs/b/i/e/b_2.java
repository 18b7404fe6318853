/*
 * Stand-in for AndroidX's FileProvider (b.i.e.b_2), which no registry here serves: the content Uri
 * of a file under the given authority.
 */
package b.i.e;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class b_2 {
    public static Uri a(Context context, String authority, File file) {
        return new Uri.Builder().scheme("content").authority(authority).path(file.getAbsolutePath()).build();
    }

    public static Uri getUriForFile(Context context, String authority, File file) {
        return a(context, authority, file);
    }
}
