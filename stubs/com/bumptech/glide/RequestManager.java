/*
 * Stand-in for Glide's RequestManager: load(file) starts a request for the file.
 */
package com.bumptech.glide;

import java.io.File;

public class RequestManager {
    public RequestBuilder load(File file) {
        return new RequestBuilder(file);
    }
}
