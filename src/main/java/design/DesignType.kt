package design

/**
 * The onboarding designs the base tells apart: STORY adds one timed progress bar per page of a
 * group above the pager.
 */
enum class DesignType {
    STORY
}
