/*
 * Adds nothing of its own, so a message goes through SdkException's constructor, error-report step
 * included.
 */
package app.tasks

class MessageException(message: String?) : SdkException(message)
