package app.network2

import kr.f0_2
import kr.v_2
import pr.f_2

class ApiKeyInterceptor : v_2 {
    override fun intercept(chain: v_2.a_2): f0_2 {
        // The cast throws ClassCastException for any chain that is not an f_2.
        val originalRequest = (chain as f_2).e  // Extract the original request
        val newRequest =
            originalRequest.a() // Clone request and modify it
                .b("X-Api-Key", "YOUR_API_KEY") // Add API key
                .a()


        return chain.a(newRequest) // Proceed with the modified request
    }
}
