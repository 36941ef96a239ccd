/*
 * A one-argument callback that returns Boolean true when its argument is null and false otherwise.
 */
package app.functions;

import callbacks.BooleanCallback;

public final class NullCheckFunction implements BooleanCallback {
   public final Object invoke(Object value) {
      Object v = value;
      return v == null ? true : false;
   }
}
