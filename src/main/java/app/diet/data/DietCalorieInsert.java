package app.diet.data;

import b9.b_2;
import b9.d_2;
import c3.c_2;
import ab.a_2;
import lf.g_2;
import kp.d0_2;
import zp.k_2;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Inserts each entity in order and returns one entry per input, in input order.
 */
public final class DietCalorieInsert implements k_2 {
    public final List entities;
    public final DietCalorieDaoImpl dao;

    public DietCalorieInsert(DietCalorieDaoImpl dietCalorieDaoImpl, List list) {
        this.dao = dietCalorieDaoImpl;
        this.entities = list;
    }

    @Override // zp.k_2
    public final Object invoke(Object _connection) {
        b_2 _connection2 = (b_2) _connection;
        DietCalorieDaoImpl dietCalorieDaoImpl = this.dao;
        Iterable iterable = this.entities;
        DietCalorieDaoImpl.DietCalorieInsertionAdapter dietCalorieInsertionAdapter = dietCalorieDaoImpl.insertionAdapter;
        // The list must be a Collection, otherwise this cast throws ClassCastException.
        Collection list = (Collection) iterable;
        mp.b_2 _result = c_2.h();
        // nullif turns a unique_no of 0 into NULL. OR ABORT makes a conflicting row fail the
        // statement with an error.
        d_2 _stmt = _connection2.r0("INSERT OR ABORT INTO `diet_calorie_table` (`unique_no`,`sugarG`,`fiberG`,`servingSizeG`,`sodiumMg`,`name`,`potassiumMg`,`fatSaturatedG`,`fatTotalG`,`calories`,`cholesterolMg`,`proteinG`,`carbohydratesTotalG`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)");
        try {
            Iterator it = list.iterator();
            while (it.hasNext()) {
                Object arg = it.next();
                if (arg != null) {
                    dietCalorieInsertionAdapter.R(_stmt, arg);
                    _stmt.q0();
                    _stmt.reset();
                    _result.add(Long.valueOf(g_2.b(_connection2)));
                } else {
                    // null entities are skipped and reported as -1
                    _result.add(-1L);
                }
            }
            d0_2 unit = d0_2.a;
        } catch (Throwable th) {
            // Exactly one call with _stmt runs: with the throwable here, or with null below.
            try {
                throw th;
            } finally {
                a_2.g(_stmt, th);
            }
        }
        a_2.g(_stmt, null);
        return c_2.g(_result);
    }
}
