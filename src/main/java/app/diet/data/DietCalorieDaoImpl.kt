package app.diet.data

import a2.g_2

import com.selvelix.pregnancytrackerapp22.diet.models.DietCalorie

import gr.x1_2

import s8.r_2

public class DietCalorieDaoImpl(
    public val __db: r_2,
) : DietCalorieDao {
    /**
     * Binds the 13 DietCalorie fields in the column order of diet_calorie_table. Changing the
     * table's column order means changing these indices too.
     */
    public val __insertAdapterOfDietCalorie: g_2<DietCalorie> = object : g_2<DietCalorie>(11) {
        public override fun R(statement: b9.d_2, entity: DietCalorie) {
            statement.c(1, entity.uniqueNo)
            statement.a(2, entity.sugarG.toDouble())
            statement.a(3, entity.fiberG.toDouble())
            statement.c(4, entity.servingSizeG.toLong())
            statement.c(5, entity.sodiumMg.toLong())
            statement.D(6, entity.name)
            statement.c(7, entity.potassiumMg.toLong())
            statement.c(8, entity.fatSaturatedG.toLong())
            statement.a(9, entity.fatTotalG.toDouble())
            statement.a(10, entity.calories.toDouble())
            statement.c(11, entity.cholesterolMg.toLong())
            statement.a(12, entity.proteinG.toDouble())
            statement.a(13, entity.carbohydratesTotalG.toDouble())
        }
    }

    public override fun getCaloriesByName(name: String): MutableList<DietCalorie> {
        val _statement = DietCalorieCaloriesByNameQuery(name)
        return x1_2.e(__db, true, false, _statement) as MutableList<DietCalorie>
    }

    public override fun getCaloriesByIds(ids: MutableList<Long>): MutableList<DietCalorie> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("select * from diet_calorie_table WHERE unique_no in (")
        val _inputSize: Int = ids.size
        // One placeholder per id, separated by commas
        for (i in 0 until _inputSize) {
            _stringBuilder.append("?")
            // No comma after the last placeholder, so ids of size 3 gives "in (?,?,?)".
            if (i < _inputSize - 1) {
                _stringBuilder.append(",")
            }
        }
        // Rows are sorted by unique_no ascending whatever the order of ids. A duplicated id still
        // matches its row only once.
        _stringBuilder.append(") order by unique_no asc")
        val _sql: String = _stringBuilder.toString()
        val _statement = DietCalorieCaloriesByIdsQuery(_sql, ids)
        return x1_2.e(__db, true, false, _statement) as MutableList<DietCalorie>
    }

    public override fun insertCalories(calories: MutableList<DietCalorie>): MutableList<Long> {
        val _functionAsNpeFix: DietCalorieDaoImpl = this
        return x1_2.e(__db, false, true, DietCalorieInsertTask(_functionAsNpeFix,
                calories)) as MutableList<Long>
    }
}
