/*
 * Carries com.facebook.d_2 error info next to the message. toString puts its fields a, b and d and
 * its a() value into one braced line, and needs errorInfo to be non-null, since the !! throws
 * otherwise.
 */
package app.tasks

class ServiceException(
    val errorInfo: com.facebook.d_2?,
    message: String?
) : SdkException(message) {
    override fun toString(): String {
        return "{FacebookServiceException: " +
                "httpResponseCode: " + errorInfo!!.a +
                ", facebookErrorCode: " + errorInfo.b +
                ", facebookErrorType: " + errorInfo.d +
                ", message: " + errorInfo.a() +
                "}"
    }
}
