package app.diet.data

import com.selvelix.pregnancytrackerapp22.diet.database.DietDatabase_Impl

import gr.x1_2

import java.util.LinkedHashMap
import java.util.LinkedHashSet

import s8.z_2

import x8.g_2

/**
 * The first hash here equals the identity_hash written into room_master_table in a(). The two are
 * kept identical.
 */
public class DietDatabaseOpenCallback(
  private val database: DietDatabase_Impl,
) : z_2(2, "c8774e578127c13d765317f4c68e563a", "95464d2f339c2afca8300f5c26487162") {
  // Creates all tables and stores the schema identity hash
  public override fun a(connection: b9.b_2) {
    // Column types and order must match the insert adapter's bind indices and the expected columns
    // in g(), or the layout check fails.
    b9.a_2.f(connection, "CREATE TABLE IF NOT EXISTS `diet_calorie_table` (`unique_no` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sugarG` REAL NOT NULL, `fiberG` REAL NOT NULL, `servingSizeG` INTEGER NOT NULL, `sodiumMg` INTEGER NOT NULL, `name` TEXT NOT NULL, `potassiumMg` INTEGER NOT NULL, `fatSaturatedG` INTEGER NOT NULL, `fatTotalG` REAL NOT NULL, `calories` REAL NOT NULL, `cholesterolMg` INTEGER NOT NULL, `proteinG` REAL NOT NULL, `carbohydratesTotalG` REAL NOT NULL)")
    b9.a_2.f(connection, "CREATE TABLE IF NOT EXISTS `diet_history_table` (`unique_no` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dateString` TEXT NOT NULL, `mealType` INTEGER NOT NULL, `name` TEXT NOT NULL, `calories` REAL NOT NULL)")
    b9.a_2.f(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
    // Row id 42 is the only row written. INSERT OR REPLACE overwrites its hash on each call
    // instead of adding rows.
    b9.a_2.f(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c8774e578127c13d765317f4c68e563a')")
  }

  // Drops all tables
  public override fun b(connection: b9.b_2) {
    // Only the two data tables are dropped. room_master_table stays.
    b9.a_2.f(connection, "DROP TABLE IF EXISTS `diet_calorie_table`")
    b9.a_2.f(connection, "DROP TABLE IF EXISTS `diet_history_table`")
  }

  public override fun c(connection: b9.b_2) {
  }

  // Passes the opened connection on to the database
  public override fun d(connection: b9.b_2) {
    database.o(connection)
  }

  public override fun e(connection: b9.b_2) {
  }

  public override fun f(connection: b9.b_2) {
    x1_2.a(connection)
  }

  // Compares the expected table layouts with the ones found in the database
  public override fun g(connection: b9.b_2): z_2.a_2 {
    // Mirrors the CREATE TABLE in a(). Only unique_no differs in its first argument, matching it
    // being the sole PRIMARY KEY column there.
    val _columnsDietCalorieTable: MutableMap<String, g_2.a_2> = LinkedHashMap<String, g_2.a_2>()
    _columnsDietCalorieTable.put("unique_no", g_2.a_2(1, "unique_no", "INTEGER", null, true, 1))
    _columnsDietCalorieTable.put("sugarG", g_2.a_2(0, "sugarG", "REAL", null, true, 1))
    _columnsDietCalorieTable.put("fiberG", g_2.a_2(0, "fiberG", "REAL", null, true, 1))
    _columnsDietCalorieTable.put("servingSizeG", g_2.a_2(0, "servingSizeG", "INTEGER", null, true, 1))
    _columnsDietCalorieTable.put("sodiumMg", g_2.a_2(0, "sodiumMg", "INTEGER", null, true, 1))
    _columnsDietCalorieTable.put("name", g_2.a_2(0, "name", "TEXT", null, true, 1))
    _columnsDietCalorieTable.put("potassiumMg", g_2.a_2(0, "potassiumMg", "INTEGER", null, true, 1))
    _columnsDietCalorieTable.put("fatSaturatedG", g_2.a_2(0, "fatSaturatedG", "INTEGER", null, true, 1))
    _columnsDietCalorieTable.put("fatTotalG", g_2.a_2(0, "fatTotalG", "REAL", null, true, 1))
    _columnsDietCalorieTable.put("calories", g_2.a_2(0, "calories", "REAL", null, true, 1))
    _columnsDietCalorieTable.put("cholesterolMg", g_2.a_2(0, "cholesterolMg", "INTEGER", null, true, 1))
    _columnsDietCalorieTable.put("proteinG", g_2.a_2(0, "proteinG", "REAL", null, true, 1))
    _columnsDietCalorieTable.put("carbohydratesTotalG", g_2.a_2(0, "carbohydratesTotalG", "REAL",
        null, true, 1))
    // No foreign keys or indices are declared, so both expected sets are empty. Adding either in
    // a() means adding it here, since the whole layout is compared.
    val _foreignKeysDietCalorieTable: MutableSet<Nothing> = LinkedHashSet()
    val _indicesDietCalorieTable: MutableSet<Nothing> = LinkedHashSet()
    val _infoDietCalorieTable: g_2 = g_2("diet_calorie_table", _columnsDietCalorieTable,
        _foreignKeysDietCalorieTable, _indicesDietCalorieTable)
    val _existingDietCalorieTable: g_2 = g_2.b_2.a(connection, "diet_calorie_table")
    // Returns on the first mismatching table with both layouts in the message. In that case
    // diet_history_table is not checked.
    if (!_infoDietCalorieTable.equals(_existingDietCalorieTable)) {
      return z_2.a_2(false,
          """
              diet_calorie_table(com.selvelix.pregnancytrackerapp22.diet.models.DietCalorie).
               Expected:
              """.trimIndent() + "\n" + _infoDietCalorieTable + "\n" + " Found:\n" + _existingDietCalorieTable)
    }
    val _columnsDietHistoryTable: MutableMap<String, g_2.a_2> = LinkedHashMap<String, g_2.a_2>()
    _columnsDietHistoryTable.put("unique_no", g_2.a_2(1, "unique_no", "INTEGER", null, true, 1))
    _columnsDietHistoryTable.put("dateString", g_2.a_2(0, "dateString", "TEXT", null, true, 1))
    _columnsDietHistoryTable.put("mealType", g_2.a_2(0, "mealType", "INTEGER", null, true, 1))
    _columnsDietHistoryTable.put("name", g_2.a_2(0, "name", "TEXT", null, true, 1))
    _columnsDietHistoryTable.put("calories", g_2.a_2(0, "calories", "REAL", null, true, 1))
    val _foreignKeysDietHistoryTable: MutableSet<Nothing> = LinkedHashSet()
    val _indicesDietHistoryTable: MutableSet<Nothing> = LinkedHashSet()
    val _infoDietHistoryTable: g_2 = g_2("diet_history_table", _columnsDietHistoryTable,
        _foreignKeysDietHistoryTable, _indicesDietHistoryTable)
    val _existingDietHistoryTable: g_2 = g_2.b_2.a(connection, "diet_history_table")
    if (!_infoDietHistoryTable.equals(_existingDietHistoryTable)) {
      return z_2.a_2(false,
          """
              diet_history_table(com.selvelix.pregnancytrackerapp22.diet.models.DietHistory).
               Expected:
              """.trimIndent() + "\n" + _infoDietHistoryTable + "\n" + " Found:\n" + _existingDietHistoryTable)
    }
    // Reached only when both tables matched.
    return z_2.a_2(true, null)
  }
}
