package app.lazy;

import runtime.Snapshot;

import kotlin.jvm.functions.Function0;

public final class LazyNullInvokerA implements Function0 {
    @Override
    public final Object invoke() {
        // Reads the holder so its static state gets initialized.
        Snapshot value = StateHolder.instance;
        // Always returns null. Callers get only the class initialization side effect.
        return null;
    }
}
