/*
 * Two-argument function whose behaviour is chosen by kind. Kind 0 null-checks two Predicate2
 * values and returns true. Any other kind returns a list holding the pair's second value, followed
 * by its first value combined by ValueCombiner in default mode with the FilterContext.
 */
package util.compare;

import kotlin.jvm.functions.Function2;

import lists.ListUtils;

import model.FilterContext;

import values.PairValue;
import values.ValueCombiner;

public final class SwitchPairFunction implements Function2 {
    public final int kind;

    public SwitchPairFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (kind) {
            case 0:
                Predicate2 left = (Predicate2) arg1;
                Predicate2 right = (Predicate2) arg2;
                left.getClass();
                right.getClass();
                return Boolean.TRUE;
            default:
                FilterContext found = (FilterContext) arg1;
                PairValue pair = (PairValue) arg2;
                return ListUtils.arrayListOf(pair.second, ValueCombiner.combine(pair.first, ValueCombiner.DEFAULT_MODE, found));
        }
    }
}
