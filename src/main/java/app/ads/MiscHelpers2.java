/*
 * Static helpers for a code-to-name lookup, string building, exception building and bitmap
 * decoding with wrapped failures. The class also gives one-line implementations of a decoder, a
 * callback, a mapper and a component factory, each of which casts or forwards its argument.
 */
package app.ads;

import bitmaps.BitmapFactoryWrapper;
import components.ComponentContainer;
import components.ComponentFactory;
import lifecycle.Disposable;
import images.BitmapDecodeException;
import functions.MapperFunction;
import playback.ResourcePool.ReleasableHolder;
import values.ValueWrapper;
import decoding.BitmapDecodeError;
import util.Callback;
import util.ResultHost;

import android.graphics.Bitmap;
import android.media.MediaCodecInfo;

import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import java.io.IOException;

public final class MiscHelpers2 implements ResultHost.Decoder, Callback, MapperFunction, ComponentFactory {

    /**
     * Maps codes 1 through 17 to fixed request parameter names; for example, 3 gives "madid" and
     * 17 gives "url_schemes".
     */
    public static String getParamName(int type) {
        switch (type) {
            case 1: {
                return "anon_id";
            }
            case 2: {
                return "fb_login_id";
            }
            case 3: {
                return "madid";
            }
            case 4: {
                return "page_id";
            }
            case 5: {
                return "page_scoped_user_id";
            }
            case 6: {
                return "ud";
            }
            case 7: {
                return "advertiser_tracking_enabled";
            }
            case 8: {
                return "application_tracking_enabled";
            }
            case 9: {
                return "consider_views";
            }
            case 10: {
                return "device_token";
            }
            case 11: {
                return "extInfo";
            }
            case 12: {
                return "include_dwell_data";
            }
            case 13: {
                return "include_video_data";
            }
            case 14: {
                return "install_referrer";
            }
            case 15: {
                return "installer_package";
            }
            case 16: {
                return "receipt_data";
            }
            case 17: {
                return "url_schemes";
            }
        }
        // Any code outside 1 through 17 reaches throw null, which throws NullPointerException.
        throw null;
    }

    /**
     * Does only an unchecked cast, so any other type of argument throws ClassCastException.
     */
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint toPerformancePoint(Object value) {
        return (MediaCodecInfo.VideoCapabilities.PerformancePoint) value;
    }

    /**
     * Returns the builder rather than a String so the caller can keep appending; a null part is
     * appended as the text "null".
     */
    public static StringBuilder concatFive(String part1, String part2, String part3, String part4, String part5) {
        StringBuilder builder = new StringBuilder();
        builder.append(part1);
        builder.append(part2);
        builder.append(part3);
        builder.append(part4);
        builder.append(part5);
        return builder;
    }

    /**
     * Always throws; the message is the prefix followed by the decimal code, so prefix "bad " and
     * code 5 give "bad 5".
     */
    public static void throwWithCode(int code, String prefix) {
        String message = new StringBuilder(prefix).append(code).toString();
        throw new IllegalStateException(message);
    }

    /**
     * The wrapper's two failure kinds both become BitmapDecodeException; a decode error gets a
     * message with the array's length and the requested length, so the two can be compared.
     */
    public Bitmap decodeBitmap(int length, byte[] data) throws BitmapDecodeException {
        try {
            return BitmapFactoryWrapper.decode(length, data);
        } catch (BitmapDecodeError error) {
            throw new BitmapDecodeException("Could not decode image data with BitmapFactory. (data.length = " + data.length + ", input length = " + length + ")", error);
        } catch (IOException e) {
            throw new BitmapDecodeException(e);
        }
    }

    /**
     * The holder must be a ReleasableHolder; the call releases the resource it holds.
     */
    @Override // util.Callback
    public void accept(Object holder) {
        ((ReleasableHolder) holder).resource.release();
    }

    /**
     * Returns the argument itself; the cast throws ClassCastException for anything that is not a
     * ValueWrapper.
     */
    @Override // functions.MapperFunction
    public Object apply(Object value) {
        return (ValueWrapper) value;
    }

    /**
     * Passes the container unchanged to the registrar's a method and returns what it returns.
     */
    @Override // components.ComponentFactory
    public Object create(ComponentContainer container) {
        return FirebaseInstallationsRegistrar.a(container);
    }

    /**
     * The result of getClass is unused; the call throws NullPointerException for a null listener
     * and ClassCastException for a non-Disposable one.
     */
    @Override // util.ResultHost.Decoder
    public void invoke(Object listener) {
        ((Disposable) listener).getClass();
    }
}
