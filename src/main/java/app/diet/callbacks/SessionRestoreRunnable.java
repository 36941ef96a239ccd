package app.diet.callbacks;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.selvelix.pregnancytrackerapp22.diet.activities.DietActivity;

import java.util.UUID;

import sessions.SessionManager;
import sessions.SessionRecord;
import sessions.SourceApplication;

import app.events2.BaseStartActivity2;

/**
 * No target is held. actionId alone chooses the branch.
 */
public final class SessionRestoreRunnable implements Runnable {

    public final int actionId;

    public SessionRestoreRunnable(int actionId) {
        this.actionId = actionId;
    }

        @Override
        public void run() {

            switch (this.actionId) {

                case 0:
                    int i = DietActivity.UNSET_VALUE;
                return;

                case 1:
                    com.facebook.appevents.b_2.a();
                    return;

                case 2:
                    // A session already in memory is never replaced.
                    if (SessionManager.currentSession == null) {
                        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(com.facebook.e_2.a());
                        long sessionStartTime = preferences.getLong("com.facebook.appevents.SessionInfo.sessionStartTime", 0L);
                        long sessionEndTime = preferences.getLong("com.facebook.appevents.SessionInfo.sessionEndTime", 0L);
                        SourceApplication sourceApplication = null;
                        SessionRecord session = null;
                        String sessionId = preferences.getString("com.facebook.appevents.SessionInfo.sessionId", null);
                        // Start time, end time and id must all be stored, and a zero time counts
                        // as absent. Otherwise currentSession is set to null.
                        if (sessionStartTime != 0 && sessionEndTime != 0 && sessionId != null) {
                            session = new SessionRecord(sessionStartTime, sessionEndTime);
                            session.interruptionCount = preferences.getInt("com.facebook.appevents.SessionInfo.interruptionCount", 0);
                            SharedPreferences preferences2 = PreferenceManager.getDefaultSharedPreferences(com.facebook.e_2.a());
                            // The source application is optional and stays null without its key.
                            if (preferences2.contains("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage")) {
                                String string = preferences2.getString("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage", null);
                                boolean openedByApplink = preferences2.getBoolean("com.facebook.appevents.SourceApplicationInfo.openedByApplink", false);
                                sourceApplication = new SourceApplication(string, openedByApplink);
                            }
                            session.sourceApplication = sourceApplication;
                            session.restoreTime = System.currentTimeMillis();
                            // A malformed stored id makes UUID.fromString throw
                            // IllegalArgumentException before the assignment below, leaving
                            // currentSession unchanged.
                            session.sessionId = UUID.fromString(sessionId);
                        }
                        SessionManager.currentSession = session;
                    }
                return;

                default:
                    int j = BaseStartActivity2.DEFAULT_FLAG;
            }
        }
    }
