// Stand-in for the Firebase Realtime Database client (its server is not reached here), under the names the
// app's inlined client calls: an in-process database that keeps each written value under its path.
package firebase;

import database.DbComponent;

public final class DefaultApp {
    /** The database URL and project id; the setting firebase.database.url points the client at this machine. */
    public static final class Options {
        public String databaseUrl = System.getProperty("firebase.database.url", "http://localhost");
        public String projectId = System.getProperty("firebase.project.id");
    }

    private static final DefaultApp INSTANCE = new DefaultApp();
    public final Options options = new Options();
    private final DbComponent databaseComponent = new DbComponent();

    public static DefaultApp getInstance() {
        return INSTANCE;
    }

    public void checkActive() {
    }

    public <T> T getComponent(Class<T> type) {
        return type.isInstance(databaseComponent) ? type.cast(databaseComponent) : null;
    }
}
