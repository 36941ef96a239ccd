/*
 * Holds the SplashActivity passed at construction and has no behavior of its own.
 */
package app.callbacks3

import com.selvelix.pregnancytrackerapp22.activities.SplashActivity

class SplashActivityHolder(
    val activity: SplashActivity
)
