/*
 * A fold step that, for variant 0, fills a ConsentCallback's two parallel arrays. Each g2_2
 * element goes into elements, and its d0() result goes into values at the same index; the index
 * then advances by one. Other elements leave the callback as it is. Any other variant returns
 * field a of the element, cast to j3.f_2.c_2.
 */
package app.coroutines;

import kotlin.jvm.functions.Function2;

import rq.g2_2;

public final class ElementCollector implements Function2 {

  public final int variant;

  public ElementCollector(int variant) {
    this.variant = variant;
  }

  @Override
  public final Object invoke(Object state, Object element) {
    switch (variant) {
      case 0:
        ConsentCallback callback = (ConsentCallback) state;
        // stores each g2_2 element together with the value it returns
        if (element instanceof g2_2) {
          g2_2 contextElement = (g2_2) element;

          pp.h_2 context = callback.context;
          Object value = contextElement.d0();
          Object[] values = callback.values;
          // The index is never compared with the array lengths, so folding more g2_2 elements than
          // the arrays hold throws ArrayIndexOutOfBoundsException.
          int index = callback.index;
          values[index] = value;
          g2_2[] elements = callback.elements;
          callback.index = index + 1;
          elements[index] = contextElement;
        }

        return callback;

      default:
        return ((j3.f_2.c_2) element).a;
    }
  }
}
