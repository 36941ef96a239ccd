package app.diet.data;

import com.selvelix.pregnancytrackerapp22.diet.models.DietHistorySummary;

import b9.b_2;
import b9.d_2;
import zp.k_2;

import java.util.ArrayList;

public final class DietHistorySummaryByMealQuery implements k_2 {
    public final String dateString;
    public final int mealType;

    public DietHistorySummaryByMealQuery(int i, String str) {
        this.mealType = i;
        this.dateString = str;
    }

    @Override // zp.k_2
    public final Object invoke(Object _connection) {
        // Both grouping keys are fixed by the WHERE clause, so the list holds at most one row:
        // that day's calorie total for the meal type. No matching rows give an empty list.
        String _sql = "select diet_history_table.dateString as dateString, sum(diet_history_table.calories) as calories from diet_history_table WHERE mealType = ? and dateString = (?) group by dateString, mealType order by dateString asc";
        int i = this.mealType;
        String str = this.dateString;
        b_2 _connection2 = (b_2) _connection;
        d_2 _stmt = _connection2.r0(_sql);
        try {
            _stmt.c(1, i);
            _stmt.D(2, str);
            ArrayList _result = new ArrayList();
            while (_stmt.q0()) {
                // Positions 0 and 1 follow the select list order.
                _result.add(new DietHistorySummary(_stmt.e0(0), _stmt.getDouble(1)));
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }
}
