/*
 * Acts as one of two suppliers, chosen by kind. Kind 0 shrinks a View to 90% over 50 ms, and any
 * other kind builds the LibrariesViewModel for a LibsSupportFragment. The view model gets the
 * application context, the LibsBuilderConfig stored under the data argument (or a default one),
 * and a LibraryCatalog builder bound to the fragment's context.
 */
package app.ui.effects;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.mikepenz.aboutlibraries.ui.LibsSupportFragment;

import kotlin.jvm.functions.Function0;

import about.LibraryCatalog;
import about.LibsBuilderConfig;
import aboutinit.LibsInitializer;
import aboutui.LibrariesViewModel;
import runtime.Unit;

public final class AboutLibsSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public AboutLibsSupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // target must match kind: a View for 0 and a LibsSupportFragment otherwise, or the cast
        // throws.
        switch (this.kind) {
            case 0:
                ((View) this.target).animate().setDuration(50L).scaleX(0.9f).scaleY(0.9f).start();
                return Unit.INSTANCE;
            default:
                LibsSupportFragment libsSupportFragment = (LibsSupportFragment) this.target;
                // requireContext throws IllegalStateException if the fragment is not attached.
                Context applicationContext = libsSupportFragment.requireContext().getApplicationContext();
                applicationContext.getClass();
                Bundle arguments = libsSupportFragment.getArguments();
                Object serializable = arguments != null ? arguments.getSerializable("data") : null;
                // A missing bundle, a missing key or a value of another type all fall back to the
                // default configuration below.
                LibsBuilderConfig libsBuilderConfig = serializable instanceof LibsBuilderConfig ? (LibsBuilderConfig) serializable : null;
                if (libsBuilderConfig == null) {
                    Log.i("AboutLibraries", "Fallback to default configuration, due to missing argument");
                    libsBuilderConfig = new LibsBuilderConfig();
                }
                LibraryCatalog.Builder builder = new LibraryCatalog.Builder();
                Context context = libsSupportFragment.requireContext();
                context.getClass();
                LibsInitializer.attachContext(builder, context);
                return new LibrariesViewModel(applicationContext, libsBuilderConfig, builder);
        }
    }
}
