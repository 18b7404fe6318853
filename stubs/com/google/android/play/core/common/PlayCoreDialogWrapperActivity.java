/*
 * Stand-in for Play Core's PlayCoreDialogWrapperActivity: a(context) readies the store's dialogs,
 * which this stand-in never shows.
 */
package com.google.android.play.core.common;

import android.content.Context;

public class PlayCoreDialogWrapperActivity {
    public static void a(Context context) {
    }
}
