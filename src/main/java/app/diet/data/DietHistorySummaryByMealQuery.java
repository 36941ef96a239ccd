/*
 * Totals the calories of one meal type on one date and returns a list of DietHistorySummary pairs
 * of date and summed calories. Both grouping keys are fixed by the WHERE clause, so the list holds
 * at most one entry. It holds none when no row matches the meal and date.
 */
package app.diet.data;

import com.selvelix.pregnancytrackerapp22.diet.models.DietHistorySummary;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class DietHistorySummaryByMealQuery implements Function1 {
    public final String dateString;
    public final int mealType;

    public DietHistorySummaryByMealQuery(int i, String str) {
        this.mealType = i;
        this.dateString = str;
    }

    @Override
    public final Object invoke(Object _connection) {
        String _sql = "select diet_history_table.dateString as dateString, sum(diet_history_table.calories) as calories from diet_history_table WHERE mealType = ? and dateString = (?) group by dateString, mealType order by dateString asc";
        int i = this.mealType;
        String str = this.dateString;
        SQLiteConnection _connection2 = (SQLiteConnection) _connection;
        SQLiteStatement _stmt = _connection2.prepare(_sql);
        try {
            // Bind order follows the SQL: meal type at index 1, date at index 2.
            _stmt.bindLong(1, i);
            _stmt.bindText(2, str);
            ArrayList _result = new ArrayList();
            while (_stmt.step()) {
                // Columns are read by position: 0 is the dateString alias and 1 the summed
                // calories, matching the SELECT order.
                _result.add(new DietHistorySummary(_stmt.getText(0), _stmt.getDouble(1)));
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }
}
