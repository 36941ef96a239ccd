/*
 * Holds two unrelated callbacks chosen by kind. Kind 0 queries per-day calorie totals for every
 * date except the one passed in. Any other value writes a day's meal totals into a
 * DietGoalsFragment's text views. The target field and the invoke argument change meaning with
 * kind: a date string and a SQLite connection for 0, and a fragment and a DietHistoryDay for the
 * rest.
 */
package app.diet.data;

import com.selvelix.pregnancytrackerapp22.R;
import com.selvelix.pregnancytrackerapp22.diet.fragments.DietGoalsFragment;
import com.selvelix.pregnancytrackerapp22.diet.models.DietHistoryDay;
import com.selvelix.pregnancytrackerapp22.diet.models.DietHistorySummary;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.selvelix.pregnancytrackerapp22.diet.databinding.DietFragmentHistoryDayBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class DietSummaryTask implements Function1 {
    /**
     * Selects the branch in invoke; any value other than 0 takes the default branch.
     */
    public final int kind;
    /**
     * Cast separately in each branch, so a target of the wrong type for the kind throws
     * ClassCastException.
     */
    public final Object target;

    public DietSummaryTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object _connection) {
        switch (this.kind) {
            case 0: {
                String dateString = (String) this.target;
                SQLiteConnection _connection2 = (SQLiteConnection) _connection;
                // Grouping by date alone sums all meal types, giving one DietHistorySummary per
                // date in ascending text order of dateString. For example, rows of 200 and 350 on
                // one date yield a single entry with 550.
                SQLiteStatement _stmt = _connection2.prepare("select diet_history_table.dateString as dateString, sum(diet_history_table.calories) as calories from diet_history_table WHERE dateString != (?) group by dateString order by dateString asc");
                try {
                    _stmt.bindText(1, dateString);
                    ArrayList _result = new ArrayList();
                    while (_stmt.step()) {
                        _result.add(new DietHistorySummary(_stmt.getText(0), _stmt.getDouble(1)));
                    }
                    return _result;
                } finally {
                    _stmt.close();
                }
            }
            default:
                DietGoalsFragment fragment = (DietGoalsFragment) this.target;
                // Here the argument is a DietHistoryDay, not a connection, despite the parameter
                // name.
                DietHistoryDay it = (DietHistoryDay) _connection;
                DietFragmentHistoryDayBinding dietGoalsBinding = fragment.binding;
                // The binding is re-read before each view, and each write is skipped when it is
                // null, so nothing is written while the fragment has no binding.
                if (dietGoalsBinding != null) {
                    // Each total is formatted through the diet_calorie_no string resource, with
                    // the double as its only format argument.
                    dietGoalsBinding.breakfastTextview.setText(fragment.getString(R.string.diet_calorie_no, Double.valueOf(it.getSumCaloriesBreakfast())));
                }
                DietFragmentHistoryDayBinding dietGoalsBinding2 = fragment.binding;
                if (dietGoalsBinding2 != null) {
                    dietGoalsBinding2.lunchTextview.setText(fragment.getString(R.string.diet_calorie_no, Double.valueOf(it.getSumCaloriesLunch())));
                }
                DietFragmentHistoryDayBinding dietGoalsBinding3 = fragment.binding;
                if (dietGoalsBinding3 != null) {
                    dietGoalsBinding3.dinnerTextview.setText(fragment.getString(R.string.diet_calorie_no, Double.valueOf(it.getSumCaloriesDinner())));
                }
                DietFragmentHistoryDayBinding dietGoalsBinding4 = fragment.binding;
                if (dietGoalsBinding4 != null) {
                    dietGoalsBinding4.snacksTextview.setText(fragment.getString(R.string.diet_calorie_no, Double.valueOf(it.getSumCaloriesSnacks())));
                }
                // Returns Unit because this branch acts only through its view updates.
                return Unit.INSTANCE;
        }
    }
}
