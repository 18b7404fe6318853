/*
 * A plain message record. Its field names are the exact strings the queries filter and sort on,
 * and DateTime is read as epoch milliseconds.
 */
package app.models;

/**
 * Realm model of one kept message: the app's package, the sender, the text and the post time.
 */
public class CountListener {
    public String AppName;
    public String Title;
    public String Text;
    public long DateTime;

    public String getAppName() {
        return AppName;
    }

    public String getTitle() {
        return Title;
    }

    public String getText() {
        return Text;
    }

    public long getDateTime() {
        return DateTime;
    }
}
