package app.diet.data

import a2.g_2

import ui.serial.f_2

import blocks.IndexedBlock

import com.selvelix.pregnancytrackerapp22.diet.models.DietHistory
import com.selvelix.pregnancytrackerapp22.diet.models.DietHistorySummary

import gr.x1_2

import s8.r_2

public class DietHistoryDaoImpl(
    public val __db: r_2,
) : DietHistoryDao {
    /**
     * Binds indices 1 to 5 in the column order of diet_history_table, with uniqueNo first like
     * unique_no.
     */
    public val __insertAdapterOfDietHistory: g_2<DietHistory> = object : g_2<DietHistory>(11) {
        public override fun R(statement: b9.d_2, entity: DietHistory) {
            statement.c(1, entity.uniqueNo)
            statement.D(2, entity.dateString)
            statement.c(3, entity.mealType.toLong())
            statement.D(4, entity.name)
            statement.a(5, entity.calories.toDouble())
        }
    }

    /**
     * Only uniqueNo is bound, so the other fields of the passed history play no part in the
     * delete.
     */
    public val __deleteAdapterOfDietHistory: f_2<DietHistory> = object :
            f_2<DietHistory>() {
        public override fun b(statement: b9.d_2, entity: DietHistory) {
            statement.c(1, entity.uniqueNo)
        }
    }

    public override fun getHistoryByDate(dateString: String): MutableList<DietHistory> {
        val _statement = DietHistoryHistoryByDateQuery(dateString)
        return x1_2.e(__db, true, false, _statement) as MutableList<DietHistory>
    }

    public override fun getHistoryByMealType(mealType: Int, date: String): MutableList<DietHistory> {
        val _statement = HistoryByMealTypeQuery(mealType, date)
        return x1_2.e(__db, true, false, _statement) as MutableList<DietHistory>
    }

    public override fun insertHistory(history: DietHistory): Long {
        val _functionAsNpeFix: DietHistoryDaoImpl = this
        // Writes pass false, true to x1_2.e, while reads pass true, false. Keep that pairing when
        // adding methods.
        return x1_2.e(__db, false, true, DietHistoryInsertTask(_functionAsNpeFix,
                history)) as Long
    }

    public override fun getHistorySummaries(date: String): MutableList<DietHistorySummary> {
        return x1_2.e(__db, true, false, DietHistorySummaryQuery(date, 0)) as MutableList<DietHistorySummary>
    }

    public override fun deleteHistory(history: DietHistory) {
        val _functionAsNpeFix: DietHistoryDaoImpl = this
        x1_2.e(__db, false, true, IndexedBlock(1, _functionAsNpeFix,
                history))
    }
}
