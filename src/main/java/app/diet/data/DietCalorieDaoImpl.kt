/*
 * Implements the calorie DAO on a Room database by handing each operation to performBlocking.
 * Reads build a statement object and run it read-only. The insert runs as a write in a transaction
 * through DietCalorieInsert. The insert adapter holds the SQL and the binding of one DietCalorie
 * to its thirteen placeholders.
 */
package app.diet.data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import com.selvelix.pregnancytrackerapp22.diet.models.DietCalorie


public class DietCalorieDaoImpl(
    public val __db: RoomDatabase,
) : DietCalorieDao {
    public val __insertAdapterOfDietCalorie: EntityInsertAdapter<DietCalorie> = object : EntityInsertAdapter<DietCalorie>() {
        // A uniqueNo of 0 binds as NULL through nullif, so SQLite assigns the next AUTOINCREMENT
        // key. Any other value is stored as given, and a clash with an existing key aborts the
        // statement under OR ABORT.
        override fun createQuery(): String = "INSERT OR ABORT INTO `diet_calorie_table` (`unique_no`,`sugarG`,`fiberG`,`servingSizeG`,`sodiumMg`,`name`,`potassiumMg`,`fatSaturatedG`,`fatTotalG`,`calories`,`cholesterolMg`,`proteinG`,`carbohydratesTotalG`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

        // Bind indices follow the column list in the query, not the field order of the class.
        // Columns declared INTEGER go through bindLong and the REAL ones through bindDouble.
        public override fun bind(statement: SQLiteStatement, entity: DietCalorie) {
            statement.bindLong(1, entity.uniqueNo.toLong())
            statement.bindDouble(2, entity.sugarG.toDouble())
            statement.bindDouble(3, entity.fiberG.toDouble())
            statement.bindLong(4, entity.servingSizeG.toLong())
            statement.bindLong(5, entity.sodiumMg.toLong())
            statement.bindText(6, entity.name)
            statement.bindLong(7, entity.potassiumMg.toLong())
            statement.bindLong(8, entity.fatSaturatedG.toLong())
            statement.bindDouble(9, entity.fatTotalG.toDouble())
            statement.bindDouble(10, entity.calories.toDouble())
            statement.bindLong(11, entity.cholesterolMg.toLong())
            statement.bindDouble(12, entity.proteinG.toDouble())
            statement.bindDouble(13, entity.carbohydratesTotalG.toDouble())
        }
    }

    public override fun getCaloriesByName(name: String): MutableList<DietCalorie> {
        val _statement = DietCalorieByNameQuery(name)
        // The flags are read-only true and in-transaction false, so no write transaction is
        // opened.
        return performBlocking(__db, true, false, _statement) as MutableList<DietCalorie>
    }

    public override fun getCaloriesByIds(ids: MutableList<Long>): MutableList<DietCalorie> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("select * from diet_calorie_table WHERE unique_no in (")
        // For ids [3, 7, 9] the loop gives "in (?,?,?) order by unique_no asc". Rows come back
        // sorted by key, not in the order of ids.
        val _inputSize: Int = ids.size
        // One placeholder per id, separated by commas
        for (i in 0 until _inputSize) {
            _stringBuilder.append("?")
            if (i < _inputSize - 1) {
                _stringBuilder.append(",")
            }
        }
        _stringBuilder.append(") order by unique_no asc")
        val _sql: String = _stringBuilder.toString()
        val _statement = DietCalorieIdsQuery(_sql, ids)
        return performBlocking(__db, true, false, _statement) as MutableList<DietCalorie>
    }

    public override fun insertCalories(calories: MutableList<DietCalorie>): MutableList<Long> {
        val _functionAsNpeFix: DietCalorieDaoImpl = this
        return performBlocking(__db, false, true, DietCalorieInsert(_functionAsNpeFix,
                calories)) as MutableList<Long>
    }
}
