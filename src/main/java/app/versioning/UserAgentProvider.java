/*
 * Single-method contract for getting the current user-agent string. HeaderUserAgentProvider
 * implements it.
 */
package app.versioning;

public interface UserAgentProvider {
    String getUserAgent();
}
