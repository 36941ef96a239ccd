/*
 * Keeps one static, mutable consent status that starts as UNKNOWN.
 */
package consent;

import privacy.ConsentStatus;

public final class StatusHolder {
    static public ConsentStatus status = ConsentStatus.UNKNOWN;
}
