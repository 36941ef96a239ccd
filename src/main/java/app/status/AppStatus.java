/*
 * Holds one load state for the whole process, starting as UNKNOWN.
 */
package app.status;

import state.LoadState;

public final class AppStatus {
    public static LoadState current = LoadState.UNKNOWN;
}
