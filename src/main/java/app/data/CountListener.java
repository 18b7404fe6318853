/*
 * A pair of callbacks a list screen uses to report whether its query found anything.
 */
package app.data;

/**
 * Told how many items a list shows once it is filled.
 */
public interface CountListener {
    void onItemsFound(int count);

    void onNoItems();
}
