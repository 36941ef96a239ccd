package app.diet.data;

import com.selvelix.pregnancytrackerapp22.R;
import com.selvelix.pregnancytrackerapp22.diet.fragments.DietGoalsFragment;
import com.selvelix.pregnancytrackerapp22.diet.models.DietHistoryDay;
import com.selvelix.pregnancytrackerapp22.diet.models.DietHistorySummary;

import b9.b_2;
import b9.d_2;
import databinding.DietGoalsBinding;
import kp.d0_2;
import zp.k_2;

import java.util.ArrayList;

public final class DietSummaryTask implements k_2 {
    public final int kind;
    public final Object target;

    public DietSummaryTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // zp.k_2
    public final Object invoke(Object _connection) {
        // The kind decides what target and the argument are. 0 expects a date String and a
        // connection, and any other value expects a DietGoalsFragment and a DietHistoryDay.
        switch (this.kind) {
            case 0: {
                String dateString = (String) this.target;
                b_2 _connection2 = (b_2) _connection;
                // Builds per-day calorie totals for every date except the given one. Dates sort as
                // text, so the order is chronological only when the date format sorts that way.
                d_2 _stmt = _connection2.r0("select diet_history_table.dateString as dateString, sum(diet_history_table.calories) as calories from diet_history_table WHERE dateString != (?) group by dateString order by dateString asc");
                try {
                    _stmt.D(1, dateString);
                    ArrayList _result = new ArrayList();
                    while (_stmt.q0()) {
                        _result.add(new DietHistorySummary(_stmt.e0(0), _stmt.getDouble(1)));
                    }
                    return _result;
                } finally {
                    _stmt.close();
                }
            }
            default:
                DietGoalsFragment fragment = (DietGoalsFragment) this.target;
                DietHistoryDay it = (DietHistoryDay) _connection;
                // binding is read fresh before each view, and a null binding skips that update
                // without failing.
                DietGoalsBinding dietGoalsBinding = fragment.binding;
                if (dietGoalsBinding != null) {
                    dietGoalsBinding.breakfastCaloriesText.setText(fragment.getString(R.string.diet_calorie_no, Double.valueOf(it.getSumCaloriesBreakfast())));
                }
                DietGoalsBinding dietGoalsBinding2 = fragment.binding;
                if (dietGoalsBinding2 != null) {
                    dietGoalsBinding2.lunchCaloriesText.setText(fragment.getString(R.string.diet_calorie_no, Double.valueOf(it.getSumCaloriesLunch())));
                }
                DietGoalsBinding dietGoalsBinding3 = fragment.binding;
                if (dietGoalsBinding3 != null) {
                    dietGoalsBinding3.dinnerCaloriesText.setText(fragment.getString(R.string.diet_calorie_no, Double.valueOf(it.getSumCaloriesDinner())));
                }
                DietGoalsBinding dietGoalsBinding4 = fragment.binding;
                if (dietGoalsBinding4 != null) {
                    dietGoalsBinding4.snacksCaloriesText.setText(fragment.getString(R.string.diet_calorie_no, Double.valueOf(it.getSumCaloriesSnacks())));
                }
                return d0_2.a;
        }
    }
}
