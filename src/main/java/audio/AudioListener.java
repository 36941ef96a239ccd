/*
 * Session callbacks the controller fires on engine and capture changes.
 */
package audio;

public interface AudioListener
{
    void onStarted();
    void onReady();
    void onStopped();
    void onReset();
}
