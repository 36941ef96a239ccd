package callbacks

import android.util.Log
import com.selvelix.pregnancytrackerapp22.base.othersapps.MymApps
import ourapps.AppsHolder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Fills the other-apps list with the apps the service answers; a failure leaves it as it was. */
class AppsCallback(val listener: AppsHolder) : Callback<List<MymApps>> {
    override fun onResponse(call: Call<List<MymApps>>, response: Response<List<MymApps>>) {
        val apps = response.body()
        if (!response.isSuccessful || apps == null) {
            Log.d("MymOtherApps", "onFailed: ${response.code()}")
            return
        }
        listener.adapterHolder?.adapter?.updateItems(apps)
    }

    override fun onFailure(call: Call<List<MymApps>>, t: Throwable) {
        Log.d("MymOtherApps", "onFailed: ${t.message}")
    }
}
