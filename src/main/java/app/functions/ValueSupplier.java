/*
 * A Function0 that hands back the single value captured at construction, the same reference on
 * every call.
 */
package app.functions;

import kotlin.jvm.functions.Function0;

public final class ValueSupplier implements Function0 {
   public final Object value;

   public ValueSupplier(Object value) {
      this.value = value;
   }

   public final Object invoke() {
      return this.value;
   }
}
