package app.diet.data;

import com.selvelix.pregnancytrackerapp22.diet.models.DietCalorie;

import b9.b_2;
import b9.d_2;
import dg.u_2;
import zp.k_2;

import java.util.ArrayList;

/**
 * Reads every diet_calorie_table row whose name equals the given text exactly, in ascending
 * unique_no order. No match gives an empty list.
 */
public final class DietCalorieByNameQuery implements k_2 {
    public final String name;

    public DietCalorieByNameQuery(String str) {
        this.name = str;
    }

    @Override // zp.k_2
    public final Object invoke(Object _connection) {
        String _sql = "select * from diet_calorie_table WHERE name = ? order by unique_no asc";
        String str = this.name;
        b_2 _connection2 = (b_2) _connection;
        // The statement is closed in the finally block whether reading finishes or throws.
        d_2 _stmt = _connection2.r0(_sql);
        try {
            _stmt.D(1, str);
            // These lookups run once before the loop, and their results are reused for every row.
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
                // Arguments are positional and must follow the DietCalorie constructor's order,
                // since swapping two of the same type still compiles. The (int) casts keep only
                // the low 32 bits, so a stored value above 2147483647 wraps.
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
