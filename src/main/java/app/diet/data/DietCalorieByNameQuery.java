/*
 * Reads every row of diet_calorie_table whose name column equals the given text and returns them
 * as DietCalorie objects in ascending unique_no order. It runs as a one-argument callback that
 * receives an open SQLite connection. The statement is prepared, bound, stepped row by row and
 * closed in a finally block, so it is released whether the loop finishes or a read throws.
 */
package app.diet.data;

import com.selvelix.pregnancytrackerapp22.diet.models.DietCalorie;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;

public final class DietCalorieByNameQuery implements Function1 {
    public final String name;

    public DietCalorieByNameQuery(String str) {
        this.name = str;
    }

    @Override
    public final Object invoke(Object _connection) {
        String _sql = "select * from diet_calorie_table WHERE name = ? order by unique_no asc";
        String str = this.name;
        SQLiteConnection _connection2 = (SQLiteConnection) _connection;
        SQLiteStatement _stmt = _connection2.prepare(_sql);
        try {
            // The name is bound to the single placeholder rather than spliced into the SQL, so it
            // is matched as exact text.
            _stmt.bindText(1, str);
            // Column positions are looked up by name once, before stepping, so the loop reads by
            // index. A missing column makes getColumnIndexOrThrow throw before any row is read.
            int _columnIndexOfUniqueNo = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unique_no");
            int _columnIndexOfSugarG = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sugarG");
            int _columnIndexOfFiberG = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fiberG");
            int _columnIndexOfServingSizeG = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "servingSizeG");
            int _columnIndexOfSodiumMg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sodiumMg");
            int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            int _columnIndexOfPotassiumMg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "potassiumMg");
            int _columnIndexOfFatSaturatedG = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fatSaturatedG");
            int _columnIndexOfFatTotalG = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fatTotalG");
            int _columnIndexOfCalories = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "calories");
            int _columnIndexOfCholesterolMg = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "cholesterolMg");
            int _columnIndexOfProteinG = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "proteinG");
            int _columnIndexOfCarbohydratesTotalG = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "carbohydratesTotalG");
            ArrayList _result = new ArrayList();
            while (_stmt.step()) {
                ArrayList arrayList = _result;
                // Integer columns are read as long and narrowed to int, so a stored value beyond
                // the int range wraps. The argument order must match the DietCalorie constructor,
                // which mixes int and double fields.
                arrayList.add(new DietCalorie(
                    (int) _stmt.getLong(_columnIndexOfUniqueNo),
                    _stmt.getDouble(_columnIndexOfSugarG),
                    _stmt.getDouble(_columnIndexOfFiberG),
                    (int) _stmt.getLong(_columnIndexOfServingSizeG),
                    (int) _stmt.getLong(_columnIndexOfSodiumMg),
                    _stmt.getText(_columnIndexOfName),
                    (int) _stmt.getLong(_columnIndexOfPotassiumMg),
                    (int) _stmt.getLong(_columnIndexOfFatSaturatedG),
                    _stmt.getDouble(_columnIndexOfFatTotalG),
                    _stmt.getDouble(_columnIndexOfCalories),
                    (int) _stmt.getLong(_columnIndexOfCholesterolMg),
                    _stmt.getDouble(_columnIndexOfProteinG),
                    _stmt.getDouble(_columnIndexOfCarbohydratesTotalG)
                ));
                _result = arrayList;
            }
            // With no matching rows the result is an empty list, not null.
            return _result;
        } finally {
            _stmt.close();
        }
    }
}
