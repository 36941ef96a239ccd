/*
 * Declares reset, page-change and stop callbacks, with page changes carrying two positions.
 */
package listeners;

public interface StateListener {
    void onReset();
    void onPageChanged(int position, int positionStart);
    void onStop();
}
