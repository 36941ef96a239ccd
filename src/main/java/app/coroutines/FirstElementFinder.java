/*
 * A fold step that keeps the first g2_2 element it meets. Once the accumulator is non-null, it is
 * returned unchanged. Until then, non-g2_2 elements leave it null.
 */
package app.coroutines;

import kotlin.jvm.functions.Function2;

import rq.g2_2;

public final class FirstElementFinder implements Function2 {

    @Override
    public final Object invoke(Object prev, Object next) {
        g2_2 found = (g2_2) prev;
        if (found != null) {
            return found;
        }
        if (next instanceof g2_2) {
            return (g2_2) next;
        }
        return null;
    }
}
