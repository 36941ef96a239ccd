package app.callbacks

import android.app.Application
import callback.RateCallback
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.ResponseBody
import java.io.IOException

/**
 * [Callback] for the translation lookup; also runs a wrapped [Runnable].
 */
class TranslationCallback(private val callback: Any) : Callback, Runnable, RateCallback {

    /**
     * The stored object is cast later. It must be a Runnable for run() and a (List<String>) -> Unit
     * for the OkHttp callbacks, or ClassCastException is thrown.
     */
    constructor(application: Application) : this(application as Any)

    /**
     * Runs the wrapped [Runnable].
     */
    override fun run() {
        (callback as Runnable).run()
    }

    /** As the home screen's rate callback, the wrapped [Runnable] continues its flow. */
    override fun onDismiss() = run()

    /**
     * Reports the failure as a single error entry.
     */
    override fun onFailure(call: Call, e: IOException) {
        (callback as (Any?) -> Any?).invoke(java.util.ArrayList<String>().apply { add("Error: " + e.message) })
    }

    /**
     * Handles the response: collects the "translation" of every entry in "matches".
     */
    override fun onResponse(call: Call, response: Response) {
        // A response with no body returns without notifying the hub.
        val body: ResponseBody = response.body ?: return
        val json: String = body.string() ?: return
        @Suppress("UNCHECKED_CAST")
        val target = callback as (Any?) -> Any?
        // Malformed JSON throws JSONException here.
        val jsonObject = org.json.JSONObject(json)
        // A missing "matches" key throws. A present non-array value gives an empty list.
        if (jsonObject["matches"] is org.json.JSONArray) {
            val jsonArray: org.json.JSONArray = jsonObject.getJSONArray("matches")
            val list: kotlin.collections.MutableList<String> = java.util.ArrayList()

            // Each entry needs a string "translation". Results keep the array's order.
            for (i: Int in 0 until jsonArray.length()) list.add(
                jsonArray.getJSONObject(i).getString("translation")
            )
            target.invoke(list)
        } else {
            target.invoke(java.util.ArrayList<String>())
        }
    }
}

/**
 * The translation service's address; the system property diet.translation.base_url points it
 * elsewhere.
 */
fun translationBaseUrl(): String = System.getProperty("diet.translation.base_url") ?: "https://api.mymemory.translated.net/"
