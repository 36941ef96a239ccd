/*
 * Throws NullPointerException if either Predicate2 argument is null; otherwise it always returns
 * true.
 */
package util.compare;

import kotlin.jvm.functions.Function2;

public final class AlwaysTruePairB implements Function2<Predicate2, Predicate2, Boolean> {

    @Override
    public Boolean invoke(Predicate2 a, Predicate2 b) {
        a.getClass();
        b.getClass();
        return true;
    }
}
