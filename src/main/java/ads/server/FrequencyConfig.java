/*
 * Plain holder for frequency-capping state with no logic: caps, counts and times for banner,
 * interstitial, native and rewarded ads, plus session, daily and weekly counters and limits.
 */
package ads.server;

public final class FrequencyConfig {
    public int bannerCap;
    public int bannerCount;
    public long bannerTime;
    public int dailyCount;
    public long dailyTime;
    public int interstitialCap;
    public int interstitialCount;
    public long interstitialLastShown;
    public int interstitialTime;
    public int nativeCap;
    public int nativeCount;
    public int nativeLimit;
    public long nativeTime;
    public int rewardedCap;
    public int rewardedCount;
    public long rewardedLastShown;
    public long rewardedTime;
    public long sessionStart;
    public int sessionCount;
    public int sessionLimit;
    public int weeklyCount;
    public int weeklyLimit;
    public long weeklyTime;
}
