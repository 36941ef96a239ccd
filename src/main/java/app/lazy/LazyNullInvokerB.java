package app.lazy;

import runtime.Snapshot;

import kotlin.jvm.functions.Function0;

public final class LazyNullInvokerB implements Function0 {
    @Override
    public final Object invoke() {
        // Reads the holder so its static state gets initialized.
        Snapshot value = ExclusiveStateHolder.instance;
        return null;
    }
}
