/*
 * Start, stop and running-state contract the controller uses for both engines.
 */
package audio;

public interface AudioEngine {
    void start();
    void stop();
    boolean isRunning();
}
