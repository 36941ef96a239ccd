/*
 * Bundles the views of a screen rooted in a ScrollView: a button, a text field, an MPAndroidChart
 * LineChart and a RecyclerView. getRoot hands the ScrollView to the caller that attaches the
 * layout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;

public final class ChartEditBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final Button actionButton;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final LineChart lineChart;

    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The arguments arrive as root, button, chart, text field and list. Each assignment routes one
     * of them to its field, so a new view has to be added to both the signature and the body.
     */
    public ChartEditBinding(@NonNull ScrollView scrollView, @NonNull Button button, @NonNull LineChart lineChart, @NonNull EditText editText, @NonNull RecyclerView recyclerView) {
        this.rootView = scrollView;
        this.actionButton = button;
        this.lineChart = lineChart;
        this.inputField = editText;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
