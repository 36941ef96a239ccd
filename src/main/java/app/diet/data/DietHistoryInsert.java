/*
 * Inserts one DietHistory row with a hand-written INSERT OR ABORT statement and returns the rowid
 * SQLite reports for the connection, boxed as a Long. A uniqueNo of 0 becomes NULL through nullif,
 * so SQLite picks the key. Any other value is stored as given, and a duplicate key aborts the
 * insert with an exception.
 */
package app.diet.data;

import com.selvelix.pregnancytrackerapp22.diet.models.DietHistory;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.functions.Function1;

public final class DietHistoryInsert implements Function1 {
    public final DietHistory entity;
    public final DietHistoryDaoImpl dao;

    public DietHistoryInsert(DietHistoryDaoImpl dietHistoryDaoImpl, DietHistory dietHistory) {
        this.dao = dietHistoryDaoImpl;
        this.entity = dietHistory;
    }

    @Override
    public final Object invoke(Object _connection) {
        DietHistory dietHistory = this.entity;
        SQLiteConnection _connection2 = (SQLiteConnection) _connection;
        SQLiteStatement _stmt = _connection2.prepare("INSERT OR ABORT INTO `diet_history_table` (`unique_no`,`dateString`,`mealType`,`name`,`calories`) VALUES (nullif(?, 0),?,?,?,?)");
        try {
            // Bind indexes follow the column list in the SQL: 1 unique_no, 2 dateString, 3
            // mealType, 4 name, 5 calories.
            _stmt.bindLong(1, dietHistory.getUniqueNo());
            _stmt.bindText(2, dietHistory.getDateString());
            _stmt.bindLong(3, dietHistory.getMealType());
            _stmt.bindText(4, dietHistory.getName());
            _stmt.bindDouble(5, dietHistory.getCalories());
            _stmt.step();
        } catch (Throwable th) {
            // On failure the statement is closed with the original throwable passed to
            // closeFinally, then that throwable is rethrown, so a constraint error still reaches
            // the caller.
            try {
                throw th;
            } finally {
                AutoCloseableKt.closeFinally(_stmt, th);
            }
        }
        // The success path closes the statement before reading the rowid. getLastInsertedRowId
        // asks the same connection, so it must run before any other insert on it.
        AutoCloseableKt.closeFinally(_stmt, null);
        return SQLiteConnectionUtil.getLastInsertedRowId(_connection2);
    }
}
