/*
 * A plain holder for a media file's path, name, size and selection flag. Callers set the public
 * fields directly.
 */
package app.models;

/**
 * One media file of the .DELETED_MEDIA folder, as the image, video and audio lists show it.
 */
public class AudioFile {
    public String path;
    public String name;
    public long size;
    public boolean selected;

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }
}
