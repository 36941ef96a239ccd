package com.selvelix.pregnancytrackerapp22.base.services

import com.adjust.sdk.Adjust
import com.adjust.sdk.Util
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        const val NO_VALUE: Int = 0
    }

    override fun onMessageReceived(message: RemoteMessage) {
        // Get data from the message (if any)
        val data = message.data
        // Only non-empty data payloads are passed to the Adjust uninstall-detection check.
        if (!data.isEmpty()) {
            Util.isAdjustUninstallDetectionPayload(data)
        }
        // Builds the notification payload from the message bundle if it carries one
        message.notification
    }

    /**
     * Firebase calls this whenever it issues or rotates the token. Forwarding it keeps Adjust push
     * tracking current.
     */
    override fun onNewToken(token: String) {
        // Pass the new token to the Adjust SDK
        Adjust.setPushToken(token, applicationContext)
    }

    override fun onCreate() {
        super.onCreate()

        // Fetches the current token each time the service starts. A failed fetch is ignored.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {

                return@addOnCompleteListener
            }

            val token = task.result
        }
    }
}
