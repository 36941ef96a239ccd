/*
 * Supplies in-app default values for configuration keys as one lazily built, shared map. The map
 * mixes String, Boolean and Int values under string keys, so callers must cast each value to the
 * type stored here. These include ad unit identifiers, per-screen ad and subscription switches, ad
 * frequency counters, and notification and rating settings. The map is built on the first
 * getDefaults call and then reused.
 */
package app.ads2

object RemoteConfigDefaults {
    /**
     * This is a shared, publicly writable cache. Setting it to null makes the next getDefaults
     * call rebuild the map. Assigning a map from elsewhere makes getDefaults return that map
     * unchanged.
     */
    var defaults: HashMap<String, Any>? = null

    object DefaultsLoader {
        /**
         * Returns the cached map, filling it only while the field is null. Later calls return that
         * same map object rather than a copy, so any entries a caller changes or adds stay visible
         * to every other caller.
         */
        fun getDefaults(): HashMap<String, Any>? {
            if (defaults == null) {
                defaults = HashMap<String, Any>().apply {

                    put("applovin_app_id", "YOUR_APPLOVIN_SDK_KEY")
                    put("applovin_app_open_zone_id", "YOUR_APPLOVIN_APP_OPEN_ZONE_ID")
                    put("applovin_inters_zone_id", "YOUR_APPLOVIN_INTERS_ZONE_ID")
                    put("applovin_native_zone_id", "YOUR_APPLOVIN_NATIVE_ZONE_ID")
                    put("applovin_rewarded_zone_id", "YOUR_APPLOVIN_REWARDED_ZONE_ID")
                    put("prinerel_app_id", "YOUR_PRINEREL_APP_ID")

                    // Booleans are boxed into the Any map, so a reader needs a cast, for example
                    // defaults["rate_enable"] as Boolean.
                    put("app_open_start_enable", true)
                    put("tutorial_inters_enable", true)
                    put("main_inters_enable", true)
                    put("main_rewarded_enabled", true)
                    put("exit_inters_enabled", true)
                    put("notif_permission", "main")

                    // Per-feature ad and subscription flags
                    put("pregnancy_tracker_inters_enabled", true)
                    put("pregnancy_tracker_native_enabled", true)
                    put("pregnancy_tracker_banner_enabled", true)
                    put("pregnancy_tracker_subscription_enabled", true)
                    put("pregnancy_tracker_reward_enabled", true)

                    // Each feature block, like the pregnancy_tracker block above, uses the same
                    // five suffixes, all set to true. A new feature needs all five keys added here
                    // to have defaults for every switch.
                    put("baby_heartbeat_inters_enabled", true)
                    put("baby_heartbeat_native_enabled", true)
                    put("baby_heartbeat_banner_enabled", true)
                    put("baby_heartbeat_subscription_enabled", true)
                    put("baby_heartbeat_reward_enabled", true)

                    put("baby_sounds_inters_enabled", true)
                    put("baby_sounds_native_enabled", true)
                    put("baby_sounds_banner_enabled", true)
                    put("baby_sounds_subscription_enabled", true)
                    put("baby_sounds_reward_enabled", true)

                    put("diet_inters_enabled", true)
                    put("diet_native_enabled", true)
                    put("diet_banner_enabled", true)
                    put("diet_subscription_enabled", true)
                    put("diet_reward_enabled", true)

                    put("hair_clipper_inters_enabled", true)
                    put("hair_clipper_native_enabled", true)
                    put("hair_clipper_banner_enabled", true)
                    put("hair_clipper_subscription_enabled", true)
                    put("hair_clipper_reward_enabled", true)

                    put("heart_rate_inters_enabled", true)
                    put("heart_rate_native_enabled", true)
                    put("heart_rate_banner_enabled", true)
                    put("heart_rate_subscription_enabled", true)
                    put("heart_rate_reward_enabled", true)

                    put("meditation_musics_inters_enabled", true)
                    put("meditation_musics_native_enabled", true)
                    put("meditation_musics_banner_enabled", true)
                    put("meditation_musics_subscription_enabled", true)
                    put("meditation_musics_reward_enabled", true)

                    // Launcher, tutorial, ad frequency and notification settings
                    put("launcher_notification_enable", true)
                    put("launcher_notif_enable", true)
                    put("show_tutorial_from_notification", true)
                    put("tutorial_enable", true)
                    put("native_size", 90)
                    put("inters_frequency_key", 3)
                    put("total_inters_count", 99)
                    // This value is stored as the Int 1, not a Boolean, unlike the other enabled
                    // flags. A cast to Boolean on this value would fail.
                    put("on_resume_inters_enabled", 1)
                    put("on_resume_frequency", 1)
                    put("notif_enable", true)
                    // The value is in minutes, so 1440 equals 24 × 60, one day.
                    put("notif_mins", 1440)

                    put("notif_title", "Your Baby is Growing!! \ud83d\udc76")
                    put("notif_ticker", "Your Baby is Growing!! \ud83d\udc76")
                    put("notif_content", "Discover health advice for your baby & yourself \ud83d\udc96")

                    put("rate_enable", true)
                    put("min_rate_limit_to_go_store", 4)
                    // This is a Boolean default of false, unlike most flags in this map, which
                    // default to true.
                    put("published", false)
                    put("tutorial_button_corner", "oval")
                    put("tutorial_button_appearance", "solid")

                    put("false_key", false)
                    put("true_key", true)
                    put("inters_after_paywall_enabled", true)
                    put("inters_after_paywall_frequency", 1)
                }
            }
            return defaults
        }
    }
}
