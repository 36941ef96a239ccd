/*
 * Loads DietCalorie rows using SQL text supplied by the caller, binding each number in a list to
 * successive placeholders. The caller's query should hold one placeholder per list entry and must
 * return the thirteen columns named below. Rows come back in whatever order that query produces.
 * The statement is closed in a finally block on both success and failure.
 */
package app.diet.data;

import com.selvelix.pregnancytrackerapp22.diet.models.DietCalorie;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.room.util.SQLiteStatementUtil;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DietCalorieIdsQuery implements Function1 {
    /**
     * Full SQL text, prepared as is; its placeholders are filled from uniqueNumbers.
     */
    public final String query;
    /**
     * Elements are cast to Number, so any boxed numeric type works. A null or non-numeric element
     * throws while binding.
     */
    public final List uniqueNumbers;

    public DietCalorieIdsQuery(String str, List list) {
        this.query = str;
        this.uniqueNumbers = list;
    }

    @Override
    public final Object invoke(Object _connection) {
        List list = this.uniqueNumbers;
        SQLiteConnection _connection2 = (SQLiteConnection) _connection;
        SQLiteStatement _stmt = _connection2.prepare(this.query);
        try {
            Iterator it = list.iterator();
            // SQLite parameter indexes are 1-based. For the list [4, 9] the loop binds 4 to index
            // 1 and 9 to index 2, leaving _argIndex at 3.
            int _argIndex = 1;
            while (it.hasNext()) {
                // Each value is bound as a long whatever its boxed type, so a Double such as 2.7
                // is truncated to 2.
                long bindText = ((Number) it.next()).longValue();
                _stmt.bindLong(_argIndex, bindText);
                _argIndex++;
            }
            // Columns are resolved after binding but before the first step. An unknown column name
            // throws, and the finally block still closes the statement.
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
            // No matching rows gives an empty list rather than null.
            return _result;
        } finally {
            _stmt.close();
        }
    }
}
