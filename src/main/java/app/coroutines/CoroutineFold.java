/*
 * A fold step whose behaviour depends on the variant passed to the constructor. Variant 0 counts
 * g2_2 elements and leaves other elements' state unchanged. Any other variant ignores the state
 * and returns field a of the element, cast to j3.f_2.a_2.
 */
package app.coroutines;

import kotlin.jvm.functions.Function2;

import rq.g2_2;

public final class CoroutineFold implements Function2 {

  public final int variant;

  public CoroutineFold(int variant) {
    this.variant = variant;
  }

  @Override
  public final Object invoke(Object state, Object element) {
    switch (variant) {
      case 0:
        // counts g2_2 elements; a count of zero is replaced by the element itself
        if (element instanceof g2_2) {
          Integer count = state instanceof Integer ? (Integer) state : null;
          // A state that is not an Integer, such as null, counts as 1, so the first match yields
          // 2. A state of 5 yields 6.
          int intValue = count != null ? count : 1;
          if (intValue == 0) {
            state = element;
          } else {
            state = intValue + 1;
          }
        }
        return state;

      default:
        return ((j3.f_2.a_2) element).a;
    }
  }
}
