/*
 * Reports any Throwable from a search by calling showMealDataError on the search fragment. The
 * cast to Throwable throws ClassCastException for any other argument type, and the error's details
 * are never read.
 */
package app.callbacks;

import com.selvelix.pregnancytrackerapp22.diet.fragments.DietSearchFragment;

public final class DietSearchErrorHandler implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {

    public final DietSearchFragment searchFragment;

    public DietSearchErrorHandler(DietSearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public final kotlin.Unit invoke(Object target) {
        Throwable error = (Throwable) target;

        searchFragment.showMealDataError();
        return kotlin.Unit.INSTANCE;
    }
}
