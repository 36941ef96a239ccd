/*
 * Receives a search result list and, while the fragment has an activity, runs a
 * TranslatedQueryRunnable built from the list and the fragment on the UI thread.
 */
package app.callbacks;

import android.app.Activity;

import com.selvelix.pregnancytrackerapp22.diet.fragments.DietSearchFragment;

import java.util.List;

public final class DietSearchResultsHandler implements kotlin.jvm.functions.Function1 {

    public final DietSearchFragment searchFragment;

    public DietSearchResultsHandler(DietSearchFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public final Object invoke(Object target) {
        List searchResponse = (List) target;

        // A null list throws NullPointerException here via getClass().
        searchResponse.getClass();
        Activity activity = searchFragment.getActivity();
        // With no activity the results are dropped. runOnUiThread runs the task at once when
        // already on the UI thread, and queues it otherwise.
        if (activity != null) {
            activity.runOnUiThread(new TranslatedQueryRunnable(searchResponse, searchFragment));
        }
        return kotlin.Unit.INSTANCE;
    }
}
