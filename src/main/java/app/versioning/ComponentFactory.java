/*
 * One class serves several roles. As a component factory, type 0 builds a HeaderUserAgentProvider
 * from the container's VersionInfo set and the shared VersionRegistry, and every other type
 * delegates to AbtRegistrar.a. As a decoder, invoke only null-checks its argument. The static
 * helpers map event parameter codes to names, return the Display P3 color space, cast to
 * AnimatedImageDrawable, and build failure messages.
 */
package app.versioning;

import android.graphics.ColorSpace;
import android.graphics.drawable.AnimatedImageDrawable;

import com.google.android.gms.internal.ads.zzee;
import com.google.firebase.abt.component.AbtRegistrar;

import components.ComponentContainer;

import events.Disposable;

import java.util.Set;

import support.Options;

import util.ResultHost;

public final class ComponentFactory implements components.ComponentFactory, ResultHost.Decoder {
    public final int type;

    public ComponentFactory(int i) {
      this.type = i;
    }

    public ComponentFactory(Disposable.Source source, Options options) {
        // The arguments are not stored. Type 4 goes to the default branch of create.
        this.type = 4;
    }

    @Override // components.ComponentFactory
    public  Object create(ComponentContainer componentContainer) {
        switch (this.type) {
            case 0: {
                // The provider joins this set once, when it is built, so VersionInfo registered
                // later in the container does not reach its base string.
                Set set = componentContainer.setOf(VersionInfo.class);
                // Lazily creates the shared registry (double-checked locking).
                VersionRegistry registry = VersionRegistry.instance;
                // Because the instance field is volatile, the unlocked read sees a fully built
                // registry. The second read inside the lock keeps two threads from each creating
                // one.
                if (registry == null) {
                    synchronized (VersionRegistry.class) {
                        registry = VersionRegistry.instance;
                        if (registry == null) {
                            registry = new VersionRegistry();
                            VersionRegistry.instance = registry;
                        }
                    }
                }
                return new HeaderUserAgentProvider(set, registry);
            }
            // Every type except 0 lands here, including 4 from the second constructor.
            default:
                return AbtRegistrar.a(componentContainer);
        }
    }

    /**
     * Codes 1 to 17 map to fixed names; for example, 3 returns "event_name" and 17 returns
     * "currency".
     */
    public static String eventParamName(int i) {
        switch (i) {
            case 1:
                return "value";
            case 2:
                return "event_time";
            case 3:
                return "event_name";
            case 4:
                return "content_ids";
            case 5:
                return "contents";
            case 6:
                return "content_type";
            case 7:
                return "description";
            case 8:
                return "level";
            case 9:
                return "max_rating_value";
            case 10:
                return "num_items";
            case 11:
                return "payment_info_available";
            case 12:
                return "registration_method";
            case 13:
                return "search_string";
            case 14:
                return "success";
            case 15:
                return "order_id";
            case 16:
                return "ad_type";
            case 17:
                return "currency";
            default:
                // Any code outside 1 to 17 reaches throw null, which throws NullPointerException.
                throw null;
        }
    }


    public static ColorSpace.Named displayP3ColorSpace() {
        return ColorSpace.Named.DISPLAY_P3;
    }

    public static AnimatedImageDrawable toAnimatedImageDrawable(Object object) {
        // An object of another class throws ClassCastException, while null is returned as null.
        return (AnimatedImageDrawable) object;
    }

    @Override // util.ResultHost.Decoder
    public void invoke(Object obj) {
        ((Disposable) obj).getClass();
    }

    /**
     * The third argument goes first, and the message is the second argument followed by the first.
     * Example: ("42", "count=", "Tag") calls zzc("Tag", "count=42").
     */
    public static void failWithMessage(String str, String str2, String str3) {
        zzee.zzc(str3, str2.concat(String.valueOf(str)));
    }

    public static void throwIllegalState(Object obj, Object obj2, String str) {
        // The message is str followed by obj and obj2, each converted with String.valueOf.
        // Example: (7, "x", "Bad: ") gives "Bad: 7x".
        String str2 = new StringBuilder(str).append(obj).append(obj2).toString();
        throw new IllegalStateException(str2.toString());
    }
}
