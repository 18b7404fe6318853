/*
 * Stand-in for Glide, which no registry here serves: with(context) gives the request manager.
 */
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    public static RequestManager with(Context context) {
        return new RequestManager();
    }
}
