/*
 * Single-method callback that is handed an integer code.
 */
package app.callbacks2;

public interface IntCallback {
    void onCode(int code);
}
