/*
 * Holds the app-bar and navigation views of a LinearLayout-rooted screen: an AppCompat Toolbar, a
 * Material BottomNavigationView and a LinearLayout container. getRoot returns the outer
 * LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class ToolbarNavBinding implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final LinearLayout bottomContainer;

    @NonNull
    public final Toolbar toolbar;

    /**
     * The first LinearLayout is the root and the second is bottomContainer. The navigation view
     * sits between them in the argument list.
     */
    public ToolbarNavBinding(@NonNull LinearLayout linearLayout, @NonNull BottomNavigationView bottomNavigationView, @NonNull LinearLayout linearLayout2, @NonNull Toolbar toolbar) {
        this.rootView = linearLayout;
        this.bottomNavigation = bottomNavigationView;
        this.bottomContainer = linearLayout2;
        this.toolbar = toolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
