package ourapps

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The other-apps service's address; the system property ourapps.base_url points it at a server on
 * this machine.
 */
fun ourAppsBaseUrl(): String = System.getProperty("ourapps.base_url") ?: "http://localhost:8080/"

/** Retrofit builder for the other-apps service, made on first use. */
object AdWaterfall {
    val clientBuilder: Lazy<Retrofit.Builder> = lazy {
        Retrofit.Builder()
            .baseUrl(ourAppsBaseUrl())
            .addConverterFactory(GsonConverterFactory.create())
    }
}
