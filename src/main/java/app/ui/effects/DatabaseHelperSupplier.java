/*
 * Either restores a View to full size over 50 ms (kind 0) or builds the SQLiteOpenHelper described
 * by a SqliteConfig. That helper gets the config's callback, a DefaultErrorHandler and the
 * config's write-ahead logging setting. The config's useNoBackupDirectory flag decides where a
 * named database file lives.
 */
package app.ui.effects;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;

import java.io.File;
import java.util.Objects;

import kotlin.jvm.functions.Function0;

import database.SqliteConfig;
import databaseapi.SupportOpenHelper;
import runtime.Unit;

public final class DatabaseHelperSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public DatabaseHelperSupplier(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((View) this.target).animate().setDuration(50L).scaleX(1.0f).scaleY(1.0f).start();
                return Unit.INSTANCE;
            default:
                SqliteConfig config = (SqliteConfig) this.target;
                SupportOpenHelper.SqlCallback sqlCallback = config.callback;
                Context context = config.context;
                String str = config.name;
                SQLiteOpenHelper databaseOpenHelper;
                // Only a named database is moved. For the name app.db, the path becomes the
                // absolute form of noBackupFilesDir/app.db, which is excluded from Android auto
                // backup; otherwise the name is passed unchanged.
                if (str != null && config.useNoBackupDirectory) {
                    context.getClass();
                    File noBackupFilesDir = context.getNoBackupFilesDir();
                    // requireNonNull turns a null no-backup directory into a NullPointerException
                    // here.
                    String absolutePath = new File(Objects.requireNonNull(noBackupFilesDir), str).getAbsolutePath();
                    SqliteConfig.DefaultErrorHandler errorHandler = new SqliteConfig.DefaultErrorHandler();
                    databaseOpenHelper = new SqliteConfig.DatabaseOpenHelper(context, absolutePath, errorHandler, sqlCallback);
                } else {
                    SqliteConfig.DefaultErrorHandler errorHandler = new SqliteConfig.DefaultErrorHandler();
                    databaseOpenHelper = new SqliteConfig.DatabaseOpenHelper(context, str, errorHandler, sqlCallback);
                }
                // Applied before returning, so every caller gets a helper with the config's
                // logging mode.
                databaseOpenHelper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled);
                return databaseOpenHelper;
        }
    }
}
