/*
 * Holds two untyped values and reads them two ways. first and second cast them to BooleanCallback.
 * get reads contextSource as a ChunkIndex whose entries become the Context, and asks
 * clientSupplier, as a ComponentProvider, for the Component of a new ContextComponent. The stored
 * values must suit whichever method is called, or the cast throws ClassCastException.
 */
package app.audio.filter;

import android.content.Context;

import cache.ChunkIndex;

import callbacks.BooleanCallback;

import factories.Component;
import factories.ComponentProvider;
import factories.ContextComponent;

import injection.SecondCallbackSource;

import pairs.FirstCallbackSource;

public final class ContextFactory implements FirstCallbackSource, SecondCallbackSource {
    public Object clientSupplier;
    public Object contextSource;

    public ContextFactory(Object obj, Object obj2) {
        this.contextSource = obj;
        this.clientSupplier = obj2;
    }

    @Override
    public BooleanCallback first() {
        return (BooleanCallback) this.contextSource;
    }

    @Override
    public BooleanCallback second() {
        return (BooleanCallback) this.clientSupplier;
    }

    @Override
    public Object get() {
        return new ContextComponent((Context) ((ChunkIndex) this.contextSource).entries, (Component) ((ComponentProvider) this.clientSupplier).get());
    }

    /**
     * Leaves both fields null, so first and second return null.
     */
    public ContextFactory() {}
}
