package api

import android.content.Context
import androidx.core.content.ContextCompat
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The meditation music service's address; the system property meditation.base_url points it at a
 * server on this machine.
 */
fun meditationBaseUrl(): String = System.getProperty("meditation.base_url") ?: "http://localhost:8080/"

/**
 * Retrofit for the meditation music service, built on first use; answers arrive on the main thread.
 */
object ApiClient {
    private var retrofit: Retrofit? = null

    @JvmStatic
    fun getClient(context: Context): Retrofit {
        return retrofit ?: Retrofit.Builder()
            .baseUrl(meditationBaseUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(ContextCompat.getMainExecutor(context))
            .build()
            .also { retrofit = it }
    }
}
