/*
 * Holds an InstallReferrerClient in a public field and has no logic of its own.
 */
package app.ads;

import com.android.installreferrer.api.InstallReferrerClient;

public final class InstallReferrerHolder
{
    public InstallReferrerClient referrerClient;
}
