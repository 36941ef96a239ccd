/*
 * Performs one of three actions, chosen by kind. It restores a View to full size over 50 ms,
 * returns the checked session configs data store file for a Context, or registers a new
 * BackEventCallback on a ComponentActivity.
 */
package app.ui.effects;

import android.content.Context;
import android.view.View;

import java.io.File;

import kotlin.jvm.functions.Function0;

import activity.ComponentActivity;
import files.FileHelper;
import navigation.BackEventCallback;
import runtime.Unit;
import storage.SessionFileResolver;

public final class MixedActionSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public MixedActionSupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((View) this.target).animate().setDuration(50L).scaleX(1.0f).scaleY(1.0f).start();
                return Unit.INSTANCE;
            case 1:
                // SessionFileResolver resolves the relative name against the context, and the
                // result goes through FileHelper.check before it is returned.
                File file = SessionFileResolver.resolve((Context) this.target, "firebaseSessions/sessionConfigsDataStore.data");
                FileHelper.check(file);
                return file;
            default:
                ComponentActivity componentActivity = (ComponentActivity) this.target;
                BackEventCallback backEventCallback = new BackEventCallback();
                // The callback is added to the dispatcher's callback list directly, and the same
                // instance is returned.
                componentActivity.getOnBackPressedDispatcher().getEventDispatcher().callbacks.add(backEventCallback);
                return backEventCallback;
        }
    }
}
