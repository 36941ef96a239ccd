package app.homeprogress

import kotlinx.coroutines.delay

// Hàm dismiss sau khi delay
internal suspend fun HomeProgressDialog.dismissWithDelay() {
    // Holds the dialog for 200 ms before dismissing. Callers must run inside a coroutine.
    delay(200)
    dismiss()
}
