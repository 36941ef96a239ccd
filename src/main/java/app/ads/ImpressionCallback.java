/*
 * Records the result of sending one ad record's impression to the server. On success the record is
 * marked "show_sent", put in the loader's adDataById map and saved through PreferenceStore. On a
 * 400 or 406 server error the saved record is removed and the map copy is marked "data_error".
 * Both paths count down the loader's shared pendingCount, and when it reaches zero with a listener
 * set, the loader behind the adapter gets notifyFinished.
 */
package app.ads;

import ads.server.ServerException;

import app.callbacks2.Callback;

import org.json.JSONObject;

public final class ImpressionCallback implements Callback {

    public final JSONObject adData;
    public final ConsentLoader parent;
    public final ConsentLoader.ConsentLoadListener listener;

    public ImpressionCallback(ConsentLoader parent, JSONObject adData, ConsentLoader.ConsentLoadListener listener) {
        this.parent = parent;
        this.adData = adData;
        this.listener = listener;
    }

    @Override
    public final void onError(String message, Exception e) {
        JSONObject adData = this.adData;
        ConsentLoader parent = this.parent;

        boolean handled = false;

        // Only a ServerException carries a response code; any other exception, such as one from a
        // failed connection, leaves handled false and the record untouched.
        if (e instanceof ServerException) {
            int code = ((ServerException) e).responseCode;
            // Only 400 and 406 count as rejections; a 500, for example, leaves handled false so
            // the record stays stored for a later attempt.
            handled = code == 400 || code == 406;
        }

        // The server rejected the data: drop it and mark it as a data error
        if (handled) {
            try {
                PreferenceStore.getInstance().removeAdData(adData.getString("adUniqueId"));
                adData.put("status", "data_error");
                parent.adDataById.put(adData.getString("adUniqueId"), adData.toString());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // The count drops after a rejected record is dropped and marked, so the loader reads its
        // final status. Notification fires only when it reaches exactly zero.
        parent.pendingCount--;
        if (parent.pendingCount == 0) {
            ConsentLoader.ConsentLoadListener listener = this.listener;
            // The cast below requires the listener to be a ConsentCallbackAdapter; any other
            // listener type throws ClassCastException here.
            if (listener != null) {
                ((ConsentCallbackAdapter) listener).consentLoader.notifyFinished();
            }
        }
    }

    @Override
    public final void onSuccess(Object result) {
        JSONObject object = (JSONObject) result;
        ConsentLoader parent = this.parent;
        JSONObject adData = this.adData;

        try {
            // The status is set before the record is serialized, so the map entry and the saved
            // copy both carry "show_sent".
            adData.put("status", "show_sent");
            String adUniqueId = adData.getString("adUniqueId");
            String dataStr = adData.toString();
            parent.adDataById.put(adUniqueId, dataStr);
            // If "adUniqueId" is missing, getString throws before the map or the store is touched,
            // but the count below still drops.
            PreferenceStore.getInstance().saveAdData(adUniqueId, dataStr);
        } catch (Exception e) {
            e.printStackTrace();
        }

        parent.pendingCount--;
        if (parent.pendingCount == 0) {
            ConsentLoader.ConsentLoadListener listener = this.listener;
            if (listener != null) {
                ((ConsentCallbackAdapter) listener).consentLoader.notifyFinished();
            }
        }
    }
}
