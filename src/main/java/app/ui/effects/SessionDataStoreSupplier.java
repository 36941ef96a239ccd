/*
 * Either restores a View to full size over 100 ms (kind 0), twice the 50 ms used by the other
 * effect suppliers, or returns the session data store file for a Context.
 */
package app.ui.effects;

import android.content.Context;
import android.view.View;

import java.io.File;

import kotlin.jvm.functions.Function0;

import files.FileHelper;
import runtime.Unit;
import storage.SessionFileResolver;

public final class SessionDataStoreSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public SessionDataStoreSupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((View) this.target).animate().setDuration(100L).scaleX(1.0f).scaleY(1.0f).start();
                return Unit.INSTANCE;
            default:
                // The path is resolved against the context and goes through FileHelper.check
                // before it is returned.
                File file = SessionFileResolver.resolve((Context) this.target, "firebaseSessions/sessionDataStore.data");
                FileHelper.check(file);
                return file;
        }
    }
}
