/*
 * Adapts a Composition to the Disposable interface: each dispose call forwards straight to
 * disposeComposition on the wrapped instance.
 */
package app.service;

import disposal.Disposable;

public final class CompositionDisposer implements Disposable {

    public final Composition composition;

    public CompositionDisposer(Composition composition) {
        this.composition = composition;
    }

    @Override
    public final void dispose() {
        composition.disposeComposition();
    }
}
