package app.diet.data;

import com.selvelix.pregnancytrackerapp22.diet.models.DietHistory;

import b9.b_2;
import b9.d_2;
import ab.a_2;
import lf.g_2;

public final class DietHistoryInsert implements zp.k_2 {
    public final DietHistory entity;
    public final DietHistoryDaoImpl dao;

    public DietHistoryInsert(DietHistoryDaoImpl dietHistoryDaoImpl, DietHistory dietHistory) {
        this.dao = dietHistoryDaoImpl;
        this.entity = dietHistory;
    }

    @Override // zp.k_2
    public final Object invoke(Object _connection) {
        DietHistory dietHistory = this.entity;
        b_2 _connection2 = (b_2) _connection;
        // nullif stores a uniqueNo of 0 as NULL. OR ABORT makes a conflicting row fail with an
        // error instead of replacing it.
        d_2 _stmt = _connection2.r0("INSERT OR ABORT INTO `diet_history_table` (`unique_no`,`dateString`,`mealType`,`name`,`calories`) VALUES (nullif(?, 0),?,?,?,?)");
        try {
            // Indexes 1 to 5 follow the column list order, so reordering one side alone shifts
            // values into the wrong columns.
            _stmt.c(1, dietHistory.getUniqueNo());
            _stmt.D(2, dietHistory.getDateString());
            _stmt.c(3, dietHistory.getMealType());
            _stmt.D(4, dietHistory.getName());
            _stmt.a(5, dietHistory.getCalories());
            _stmt.q0();
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                a_2.g(_stmt, th);
            }
        }
        a_2.g(_stmt, null);
        return g_2.b(_connection2);
    }
}
