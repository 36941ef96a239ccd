package app.callbacks3

import com.selvelix.pregnancytrackerapp22.activities.OnboardingActivity

/**
 * Only keeps a reference to the onboarding activity and has no behaviour of its own.
 */
class OnboardingActivityHolder(
    val activity: OnboardingActivity
)
