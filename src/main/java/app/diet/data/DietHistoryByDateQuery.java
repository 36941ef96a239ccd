/*
 * Lists every diet_history_table row whose dateString equals the given text, as DietHistory
 * objects in ascending unique_no order, read through a connection passed in by the caller. Dates
 * are compared as plain text, so the caller must pass the same format the rows were stored with.
 */
package app.diet.data;

import com.selvelix.pregnancytrackerapp22.diet.models.DietHistory;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class DietHistoryByDateQuery implements Function1 {
    public final String dateString;

    public DietHistoryByDateQuery(String str) {
        this.dateString = str;
    }

    @Override
    public final Object invoke(Object _connection) {
        String _sql = "select * from diet_history_table WHERE  dateString = (?) order by unique_no asc";
        String str = this.dateString;
        SQLiteConnection _connection2 = (SQLiteConnection) _connection;
        SQLiteStatement _stmt = _connection2.prepare(_sql);
        try {
            // The date is bound rather than concatenated. The parentheses around the placeholder
            // in the SQL do not change the comparison.
            _stmt.bindText(1, str);
            int _columnIndexOfUniqueNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unique_no");
            int _columnIndexOfDateString = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dateString");
            int _columnIndexOfMealType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "mealType");
            int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            int _columnIndexOfCalories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "calories");
            ArrayList _result = new ArrayList();
            while (_stmt.step()) {
                // unique_no and mealType are stored as integers and narrowed to int; calories
                // stays a double.
                _result.add(new DietHistory(
                    (int) _stmt.getLong(_columnIndexOfUniqueNo),
                    _stmt.getText(_columnIndexOfDateString),
                    (int) _stmt.getLong(_columnIndexOfMealType),
                    _stmt.getText(_columnIndexOfName),
                    _stmt.getDouble(_columnIndexOfCalories)
                ));
            }
            // A date with no rows gives an empty list, and the finally block still closes the
            // statement.
            return _result;
        } finally {
            _stmt.close();
        }
    }
}
