/*
 * Stand-in for Glide's RequestBuilder: into(view) decodes the file into the ImageView.
 */
package com.bumptech.glide;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.File;

public class RequestBuilder {
    public final File file;

    public RequestBuilder(File file) {
        this.file = file;
    }

    /**
     * Decodes synchronously at full size, whereas Glide decodes off the main thread.
     */
    public void into(ImageView view) {
        view.setImageBitmap(BitmapFactory.decodeFile(file.getPath()));
    }
}
