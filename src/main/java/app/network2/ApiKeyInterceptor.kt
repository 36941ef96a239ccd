package app.network2

import okhttp3.Interceptor
import okhttp3.Response

class ApiKeyInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()  // Extract the original request
        val newRequest =
            originalRequest.newBuilder() // Clone request and modify it
                .header("X-Api-Key", "YOUR_API_KEY") // Add API key
                .build()


        return chain.proceed(newRequest) // Proceed with the modified request
    }
}
