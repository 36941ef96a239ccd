/*
 * Shows or hides the experiment and group pickers and their headers on the test suite screen,
 * depending on whether T is checked at the time of the click.
 */
package app.ads;

import prinerel.sdk.base.PrineRelTestSuiteActivity;

import android.view.View;

import com.selvelix.pregnancytrackerapp22.R;

public final class TestModeToggleListener implements View.OnClickListener {
    public final PrineRelTestSuiteActivity $activity;

    public TestModeToggleListener(PrineRelTestSuiteActivity prinerelTestSuiteActivity) {
        this.$activity = prinerelTestSuiteActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PrineRelTestSuiteActivity prineRelTestSuiteActivity = this.$activity;
        // When T is checked, the activity's static f runs before the four views become visible.
        if (prineRelTestSuiteActivity.T.isChecked()) {
            PrineRelTestSuiteActivity.f(prineRelTestSuiteActivity);
            prineRelTestSuiteActivity.findViewById(R.id.spinnerExperiment).setVisibility(View.VISIBLE);
            prineRelTestSuiteActivity.findViewById(R.id.experimentHeader).setVisibility(View.VISIBLE);
            prineRelTestSuiteActivity.findViewById(R.id.spinnerGroup).setVisibility(View.VISIBLE);
            prineRelTestSuiteActivity.findViewById(R.id.groupHeader).setVisibility(View.VISIBLE);
            return;
        }
        // GONE rather than INVISIBLE, so the hidden views take no layout space.
        prineRelTestSuiteActivity.findViewById(R.id.spinnerExperiment).setVisibility(View.GONE);
        prineRelTestSuiteActivity.findViewById(R.id.experimentHeader).setVisibility(View.GONE);
        prineRelTestSuiteActivity.findViewById(R.id.spinnerGroup).setVisibility(View.GONE);
        prineRelTestSuiteActivity.findViewById(R.id.groupHeader).setVisibility(View.GONE);
        // Unchecking also resets a stored experiment by passing two empty strings to
        // setExperiment. The write is skipped when the experiment is already empty.
        if (!ObservableStore.getInstance().getExperiment().equals("")) {
            ObservableStore.getInstance().setExperiment("", "");
        }
    }
}
