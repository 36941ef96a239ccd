package app.diet.data;

import com.selvelix.pregnancytrackerapp22.diet.database.DietDatabase_Impl;

import kotlin.jvm.functions.Function0;

import migration.DietTableMigration;

public final class HistoryDaoFactory implements Function0 {
    public final int kind;
    public final Object db;

    public HistoryDaoFactory(Object obj, int i) {
        this.kind = i;
        this.db = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 builds the DAO, and every other value runs the table step. db must match the
        // chosen branch or the cast throws.
        switch (this.kind) {
            case 0:
                return new DietHistoryDaoImpl((DietDatabase_Impl) this.db);
            default:
                return DietTableMigration.ensureHistoryTable((DietTableMigration) this.db);
        }
    }
}
