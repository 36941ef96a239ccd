package app.diet.data;

import com.selvelix.pregnancytrackerapp22.diet.database.DietDatabase_Impl;

import kotlin.jvm.functions.Function0;

public final class CalorieDaoFactory implements Function0 {
    public final int kind;
    public final Object db;

    public CalorieDaoFactory(Object obj, int i) {
        this.kind = i;
        this.db = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only 0 builds the DAO; the table step of other kinds is not part of this build.
        switch (this.kind) {
            default:
                return new DietCalorieDaoImpl((DietDatabase_Impl) this.db);
        }
    }
}
