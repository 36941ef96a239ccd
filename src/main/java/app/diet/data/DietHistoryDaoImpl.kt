/*
 * Implements the history DAO on a Room database, handing each operation to performBlocking.
 * Queries run read-only through statement objects. Insert and delete run as writes in a
 * transaction. The delete adapter matches rows by unique_no alone.
 */
package app.diet.data

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import com.selvelix.pregnancytrackerapp22.diet.models.DietHistory
import com.selvelix.pregnancytrackerapp22.diet.models.DietHistorySummary


public class DietHistoryDaoImpl(
    public val __db: RoomDatabase,
) : DietHistoryDao {
    public val __insertAdapterOfDietHistory: EntityInsertAdapter<DietHistory> = object : EntityInsertAdapter<DietHistory>() {
        // A uniqueNo of 0 becomes NULL through nullif, so SQLite picks a new AUTOINCREMENT key. A
        // nonzero key that is already present aborts the insert.
        override fun createQuery(): String = "INSERT OR ABORT INTO `diet_history_table` (`unique_no`,`dateString`,`mealType`,`name`,`calories`) VALUES (nullif(?, 0),?,?,?,?)"

        public override fun bind(statement: SQLiteStatement, entity: DietHistory) {
            statement.bindLong(1, entity.uniqueNo.toLong())
            statement.bindText(2, entity.dateString)
            statement.bindLong(3, entity.mealType.toLong())
            statement.bindText(4, entity.name)
            statement.bindDouble(5, entity.calories.toDouble())
        }
    }

    public val __deleteAdapterOfDietHistory: EntityDeleteOrUpdateAdapter<DietHistory> = object :
            EntityDeleteOrUpdateAdapter<DietHistory>() {
        // Only uniqueNo is bound, so the other fields of the passed DietHistory play no part. A
        // key that is not in the table deletes nothing.
        override fun createQuery(): String = "DELETE FROM `diet_history_table` WHERE `unique_no` = ?"

        public override fun bind(statement: SQLiteStatement, entity: DietHistory) {
            statement.bindLong(1, entity.uniqueNo.toLong())
        }
    }

    public override fun getHistoryByDate(dateString: String): MutableList<DietHistory> {
        val _statement = DietHistoryByDateQuery(dateString)
        return performBlocking(__db, true, false, _statement) as MutableList<DietHistory>
    }

    public override fun getHistoryByMealType(mealType: Int, date: String): MutableList<DietHistorySummary> {
        val _statement = DietHistorySummaryByMealQuery(mealType, date)
        return performBlocking(__db, true, false, _statement) as MutableList<DietHistorySummary>
    }

    public override fun insertHistory(history: DietHistory): Long {
        val _functionAsNpeFix: DietHistoryDaoImpl = this
        // Writes pass false, true to performBlocking, while reads pass true, false. Keep that pairing when
        // adding methods.
        return performBlocking(__db, false, true, DietHistoryInsert(_functionAsNpeFix,
                history)) as Long
    }

    public override fun getHistorySummaries(date: String): MutableList<DietHistorySummary> {
        return performBlocking(__db, true, false, DietSummaryTask(date, 0)) as MutableList<DietHistorySummary>
    }

    public override fun deleteHistory(history: DietHistory) {
        val _functionAsNpeFix: DietHistoryDaoImpl = this
        // Instead of a task class, this uses an inline block that receives the connection and runs
        // the delete adapter on it inside the write transaction.
        performBlocking(__db, false, true) { _connection ->
            _functionAsNpeFix.__deleteAdapterOfDietHistory.handle(_connection, history)
        }
    }
}
