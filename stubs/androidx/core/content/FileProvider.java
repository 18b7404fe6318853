/*
 * Stand-in for AndroidX's FileProvider, which no registry here serves: the content Uri of a file
 * under the given authority.
 */
package androidx.core.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileProvider {
    /**
     * Any file is accepted and its absolute path is used as is, whereas AndroidX maps the
     * provider's configured roots and rejects files outside them.
     */
    public static Uri getUriForFile(Context context, String authority, File file) {
        return new Uri.Builder().scheme("content").authority(authority).path(file.getAbsolutePath()).build();
    }
}
