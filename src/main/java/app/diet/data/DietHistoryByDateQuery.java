package app.diet.data;

import com.selvelix.pregnancytrackerapp22.diet.models.DietHistory;

import b9.b_2;
import b9.d_2;
import dg.u_2;
import zp.k_2;

import java.util.ArrayList;

/**
 * Returns every history row whose dateString equals the given text exactly, in ascending unique_no
 * order. An unknown date gives an empty list.
 */
public final class DietHistoryByDateQuery implements k_2 {
    public final String dateString;

    public DietHistoryByDateQuery(String str) {
        this.dateString = str;
    }

    @Override // zp.k_2
    public final Object invoke(Object _connection) {
        String _sql = "select * from diet_history_table WHERE  dateString = (?) order by unique_no asc";
        String str = this.dateString;
        b_2 _connection2 = (b_2) _connection;
        // The statement is closed in the finally block whether reading finishes or throws.
        d_2 _stmt = _connection2.r0(_sql);
        try {
            _stmt.D(1, str);
            int _columnIndexOfUniqueNo = u_2.m(_stmt, "unique_no");
            int _columnIndexOfDateString = u_2.m(_stmt, "dateString");
            int _columnIndexOfMealType = u_2.m(_stmt, "mealType");
            int _columnIndexOfName = u_2.m(_stmt, "name");
            int _columnIndexOfCalories = u_2.m(_stmt, "calories");
            ArrayList _result = new ArrayList();
            while (_stmt.q0()) {
                // Arguments are positional and follow the DietHistory constructor. The (int) casts
                // wrap values above 2147483647.
                _result.add(new DietHistory(
                    (int) _stmt.getLong(_columnIndexOfUniqueNo),
                    _stmt.e0(_columnIndexOfDateString),
                    (int) _stmt.getLong(_columnIndexOfMealType),
                    _stmt.e0(_columnIndexOfName),
                    _stmt.getDouble(_columnIndexOfCalories)
                ));
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }
}
