package app.diet.data;

import com.selvelix.pregnancytrackerapp22.diet.models.DietCalorie;

import b9.b_2;
import b9.d_2;
import dg.u_2;
import zp.k_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Runs caller-supplied SQL with one bound value per list element. The SQL must hold exactly as
 * many placeholders as the list has elements.
 */
public final class DietCalorieIdsQuery implements k_2 {
    public final String query;
    public final List uniqueNumbers;

    public DietCalorieIdsQuery(String str, List list) {
        this.query = str;
        this.uniqueNumbers = list;
    }

    @Override // zp.k_2
    public final Object invoke(Object _connection) {
        List list = this.uniqueNumbers;
        b_2 _connection2 = (b_2) _connection;
        // The statement is closed in the finally block, including when binding fails.
        d_2 _stmt = _connection2.r0(this.query);
        try {
            // Placeholders are numbered from 1 in list order. Each element must be a Number: a
            // null element throws NullPointerException, and any other type throws
            // ClassCastException. A Double is truncated toward zero by longValue, and an empty
            // list binds nothing.
            Iterator it = list.iterator();
            int _argIndex = 1;
            while (it.hasNext()) {
                long bindText = ((Number) it.next()).longValue();
                _stmt.c(_argIndex, bindText);
                _argIndex++;
            }
            int _columnIndexOfUniqueNo = u_2.m(_stmt, "unique_no");
            int _columnIndexOfSugarG = u_2.m(_stmt, "sugarG");
            int _columnIndexOfFiberG = u_2.m(_stmt, "fiberG");
            int _columnIndexOfServingSizeG = u_2.m(_stmt, "servingSizeG");
            int _columnIndexOfSodiumMg = u_2.m(_stmt, "sodiumMg");
            int _columnIndexOfName = u_2.m(_stmt, "name");
            int _columnIndexOfPotassiumMg = u_2.m(_stmt, "potassiumMg");
            int _columnIndexOfFatSaturatedG = u_2.m(_stmt, "fatSaturatedG");
            int _columnIndexOfFatTotalG = u_2.m(_stmt, "fatTotalG");
            int _columnIndexOfCalories = u_2.m(_stmt, "calories");
            int _columnIndexOfCholesterolMg = u_2.m(_stmt, "cholesterolMg");
            int _columnIndexOfProteinG = u_2.m(_stmt, "proteinG");
            int _columnIndexOfCarbohydratesTotalG = u_2.m(_stmt, "carbohydratesTotalG");
            ArrayList _result = new ArrayList();
            while (_stmt.q0()) {
                ArrayList arrayList = _result;
                // Same positional order and (int) narrowing as the other DietCalorie reads, so an
                // id above 2147483647 wraps.
                arrayList.add(new DietCalorie(
                    (int) _stmt.getLong(_columnIndexOfUniqueNo),
                    _stmt.getDouble(_columnIndexOfSugarG),
                    _stmt.getDouble(_columnIndexOfFiberG),
                    (int) _stmt.getLong(_columnIndexOfServingSizeG),
                    (int) _stmt.getLong(_columnIndexOfSodiumMg),
                    _stmt.e0(_columnIndexOfName),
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
            return _result;
        } finally {
            _stmt.close();
        }
    }
}
