/*
 * Adapts a no-argument Invocable to the one-argument callback shape by discarding the argument and
 * returning the delegate's result unchanged.
 */
package app.functions;

import callbacks.BooleanCallback;

import results.Invocable;

public final class ArgIgnoringFunction implements BooleanCallback {
   public final Invocable delegate;

   public ArgIgnoringFunction(Invocable delegate) {
      this.delegate = delegate;
   }

   public final Object invoke(Object argument) {
      return this.delegate.invoke();
   }
}
