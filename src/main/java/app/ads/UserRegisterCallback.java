/*
 * Handles the server reply to a user-register request, stores its results and clears the
 * registering flag on the DeviceInfo held in session. session, userUpdateData and requestName are
 * untyped and are cast when used, to DeviceInfo, String[] and String. Element 1 of userUpdateData
 * is the value stored as KEY_AD_USER_UPDATE_DATA.
 */
package app.ads;

import app.callbacks2.Callback;
import ads.server.AdServerException;

import org.json.JSONObject;

public final class UserRegisterCallback implements Callback
{
    public Object requestName;
    public Object session;
    public Object userUpdateData;

    @Override
    public void onError(String message, Exception e)
    {
        if (e != null)
            e.printStackTrace();
        // An AdServerException with error code "1" is treated like success: the update data is
        // stored and the registration is marked done.
        if (e != null && e instanceof AdServerException)
        {
            String errorCode = ((AdServerException) e).errorCode;
            if (errorCode.equals("1"))
            {
                AnomalyStore.getInstance().putString("KEY_AD_USER_UPDATE_DATA", ((String[])userUpdateData)[1]);
                AnomalyStore.getInstance().putBoolean("KEY_REGISTER_REQUEST_DONE", true);

            }
        }
        ((DeviceInfo)session).registering = false;
    }

    @Override
    public void onSuccess(Object value)
    {
        JSONObject obj = (JSONObject)value;


        DeviceInfo deviceInfo = ((DeviceInfo)session);


        AdLog.logInfo("UserRegister " + obj.toString());
        try
        {
            // When the reply has ServerTime, the server time is applied, the request is marked
            // done and the configuration is checked.
            if (obj.has("ServerTime"))
            {
                deviceInfo.setServerTime(obj.getLong("ServerTime"));

                AnomalyStore.getInstance().putString("KEY_AD_USER_UPDATE_DATA", ((String[])userUpdateData)[1]);
                AnomalyStore.getInstance().putBoolean("KEY_REGISTER_REQUEST_DONE", true);
                SingletonHolder.getInstance();
                SingletonHolder.checkConfiguration();
            }

            if (obj.has("Country"))
            {
                AnomalyStore.getInstance().saveCountry(obj.getString("Country"));
            }

            try
            {
                // The user id is replaced and persisted only when the reply carries an Id
                // different from the current one.
                if (obj.has("Id") && !obj.optString("Id", "").equals(deviceInfo.getUserId()))
                {
                    AdLog.logInfo("Changing User Id : " + obj.getString("Id"));
                    String userId = deviceInfo.userId = obj.getString("Id");
                    AnomalyStore.getInstance().putString("KEY_USER_ID", userId);

                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }

        }
        catch (Exception e)
        {
            // A JSON failure here skips the remaining steps but still falls through to the flag
            // updates below.
            AdLog.logSevere("RegisterRequest : " + (String)requestName + " value : " + obj.toString(), e);
        }
        ((DeviceInfo)session).registering = false;
        // The singleton DeviceInfo is marked registered even when reading the reply failed.
        DeviceInfo.getInstance().userRegistered = true;
    }
}
