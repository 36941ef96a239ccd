/*
 * Inserts a list of DietCalorie entities on a given connection through the DAO's insert adapter
 * and returns the new row ids as a List of Long. No transaction is opened here. Each input element
 * produces exactly one entry in the result.
 */
package app.diet.data;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteConnection;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class DietCalorieInsert implements Function1 {
    public final List entities;
    public final DietCalorieDaoImpl dao;

    public DietCalorieInsert(DietCalorieDaoImpl dietCalorieDaoImpl, List list) {
        this.dao = dietCalorieDaoImpl;
        this.entities = list;
    }

    @Override
    public final Object invoke(Object _connection) {
        SQLiteConnection _connection2 = (SQLiteConnection) _connection;
        DietCalorieDaoImpl dietCalorieDaoImpl = this.dao;
        Iterable iterable = this.entities;
        EntityInsertAdapter dietCalorieInsertionAdapter = dietCalorieDaoImpl.get__insertAdapterOfDietCalorie();
        // The list is only iterated, and the id list grows by one entry per element. Position i of
        // the result therefore belongs to element i of the input.
        Collection list = (Collection) iterable;
        List<Long> _result = new ArrayList<>();
        // The adapter's statement is prepared and closed once per entity.
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object arg = it.next();
            if (arg != null) {
                // insertAndReturnId runs the insert on the caller's connection. A failing insert
                // throws out of the loop, so ids for later entities are never produced.
                _result.add(dietCalorieInsertionAdapter.insertAndReturnId(_connection2, arg));
            } else {
                // null entities are skipped and reported as -1
                _result.add(-1L);
            }
        }
        return _result;
    }
}
