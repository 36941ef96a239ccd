/*
 * Handles two unrelated clicks chosen by kind: kind 0 opens the meal search for lunch on a
 * DietMealsFragment, and any other kind sends the text typed in a PremiumDialog's comment box to
 * the realtime database. The send path works out the database URL from the app options and gets
 * the database instance under a class lock. It then writes the comment under a per-install id and,
 * right after scheduling that write, saves the comment in local preferences, shows a toast and
 * posts a follow-up action to the clicked view. The target must be the type its kind expects, or
 * the cast throws.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.ads.AdActivityChecker;
import common.ThrowUtils;
import database.DbComponent;
import database.DbException;
import database.DbInstance;
import database.DbReference;
import database.SetValueTask;
import dbcore.DbPath;
import dbcore.PathValidator;
import dbmapper.ValueMapper;
import dbnode.DbNode;
import dbnode.DbNodes;
import dbnode.NodeKey;
import dbutil.CompletionBridge;
import dbutil.DbUtilities;
import dbutil.DbValidation;
import dbutil.ParsedDbUrl;
import dbutil.TaskListenerPair;
import app.selnodex.dialog.PremiumDialog;
import firebase.DefaultApp;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.selvelix.pregnancytrackerapp22.R;
import com.selvelix.pregnancytrackerapp22.diet.fragments.DietMealsFragment;
import diet.preferences.MealType;

import java.util.Calendar;
import java.util.regex.Pattern;

public final class CommentOrMealClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 for the meals fragment, any other value for the premium
     * dialog.
     */
    public final int kind;
    public final View.OnCreateContextMenuListener target;

    public CommentOrMealClickListener(View.OnCreateContextMenuListener target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((DietMealsFragment) this.target).navigateToSearch(MealType.LUNCH);

                return;
            default:
                PremiumDialog premiumDialog = (PremiumDialog) this.target;
                Editable text;
                EditText editText = premiumDialog.commentInput;
                // A missing input box or missing text gives null, which is handled like an empty
                // comment and only shows the can-not-be-empty toast.
                String obj = (editText == null || (text = editText.getText()) == null) ? null : text.toString();
                if (obj != null && obj.length() != 0) {
                    DefaultApp app = DefaultApp.getInstance();
                    app.checkActive();
                    String str = app.options.databaseUrl;
                    // With no configured database URL, one is built from the project ID plus the
                    // default realtime-database host suffix; with neither set, a DbException is
                    // thrown.
                    if (str == null) {
                        app.checkActive();
                        if (app.options.projectId == null) {
                            throw new DbException("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.");
                        }
                        StringBuilder sb = new StringBuilder("https://");
                        app.checkActive();
                        str = ThrowUtils.appendTwo(sb, app.options.projectId, "-default-rtdb.firebaseio.com");
                    }
                    // Resolve the database instance for the configured URL
                    DbInstance database;
                    // The class lock serializes instance lookups. The URL must point at the
                    // database root: any path part in it raises a DbException before an instance
                    // is fetched.
                    synchronized (DbInstance.class) {
                        if (TextUtils.isEmpty(str)) {
                            throw new DbException("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
                        }
                        Preconditions.checkNotNull(app, "Provided FirebaseApp must not be null.");
                        DbComponent component = app.getComponent(DbComponent.class);
                        Preconditions.checkNotNull(component, "Firebase Database component is not present.");
                        ParsedDbUrl parsedUrl = DbUtilities.parseUrl(str);
                        if (!parsedUrl.path.isEmpty()) {
                            throw new DbException("Specified Database URL '" + str
                                    + "' is invalid. It should point to the root of a Firebase Database but it includes a path: "
                                    + parsedUrl.path.toString());
                        }
                        database = component.get(parsedUrl.repoInfo);
                    }
                    Context context = premiumDialog.getActivity();
                    SharedPreferences sharedPreferences = context.getSharedPreferences("selnodex_settings", 0);
                    String string = sharedPreferences.getString("android_id", null);
                    // Fall back to a timestamp-based id when none is stored yet
                    if (string == null || string.length() == 0) {
                        string = String.valueOf(Calendar.getInstance().getTimeInMillis());
                        com.selnodex.internal.a_2.h(sharedPreferences, "android_id", string);
                    }
                    DbReference reference = database.getRootReference().child("user-comments").child(string);
                    DbPath path = reference.path;
                    DbNode priorityNode = AdActivityChecker.priorityNode(path, null);
                    Pattern pattern = DbValidation.pathPattern;
                    NodeKey lastKey = path.lastKey();
                    // A path whose last key starts with "." is rejected with a DbException instead
                    // of being written. The user-comments child path built above never has such a
                    // key unless the stored id itself starts with ".".
                    if (lastKey == null || !lastKey.key.startsWith(".")) {
                        new PathValidator(path).validate(obj);
                        Object value = ValueMapper.toPlain(obj);
                        DbValidation.validateWritable(value);
                        DbNode node = DbNodes.fromValue(value, priorityNode);
                        // The write is scheduled on the repo with a task completed through the
                        // bridge. Nothing here waits for it, so the preference save and toast
                        // below run before the write's outcome is known.
                        TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
                        CompletionBridge completionBridge = new CompletionBridge(taskCompletionSource);
                        TaskListenerPair taskListenerPair = new TaskListenerPair<>(taskCompletionSource.getTask(), completionBridge);
                        reference.repo.schedule(new SetValueTask(reference, node, taskListenerPair));
                        Context context3 = premiumDialog.getActivity();
                        SharedPreferences sharedPreferences2 = context3.getSharedPreferences("selnodex_settings", 0);
                        SharedPreferences.Editor editor = sharedPreferences2.edit();
                        // The last sent comment is kept under comment_message in the same
                        // preferences file that holds the id.
                        editor.putString("comment_message", obj);
                        editor.apply();
                        Toast.makeText(premiumDialog.getActivity(), R.string.selnodex_comment_sent, Toast.LENGTH_SHORT).show();
                        if (view != null) {
                            // Posting to the view defers this step until after the click handler
                            // returns; a null view skips it.
                            view.post(new com.selnodex.ui.internal.cache.b_2(premiumDialog, 5));
                        }
                    } else {
                        throw new DbException("Invalid write location: ".concat(path.toString()));
                    }
                } else {
                    Context context4 = premiumDialog.getActivity();
                    Toast.makeText(context4, context4.getString(R.string.selnodex_comment_can_not_empty), Toast.LENGTH_SHORT).show();
                }
        }
    }
}
