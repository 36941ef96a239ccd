/*
 * Shows one tutorial page with a title, a description and up to two images. A static factory packs
 * resource ids, and optionally a layout id, into the fragment's argument Bundle. onCreateView
 * reads them back into the fields and inflates the chosen layout, then onViewCreated fills the
 * text and image views. The fields are loaded only in onCreateView, so onViewCreated relies on
 * that call having run first.
 */
package com.selvelix.pregnancytrackerapp22.tutorials;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selvelix.pregnancytrackerapp22.R;

public class ModuleTutorialFragment extends Fragment {

    // Default tutorial layout resource
    private static final int DEFAULT_LAYOUT_RES_ID = 2131558598;

    /**
     * Each id stays 0 until onCreateView copies it from the arguments, and 0 means the matching
     * view is left as the layout defines it.
     */
    private int titleResId = 0;
    private int descResId = 0;
    private int imgResId = 0;
    private int imgResId2 = 0;
    private int layoutResId = DEFAULT_LAYOUT_RES_ID;

    /**
     * No layoutResId key is stored here, so onCreateView falls back to DEFAULT_LAYOUT_RES_ID.
     */
    public static ModuleTutorialFragment newInstance(int titleResId, int descResId, int imgResId,int imgResId2) {
        Bundle args = new Bundle();
        args.putInt("titleResId", titleResId);
        args.putInt("descResId", descResId);
        args.putInt("imgResId", imgResId);
        args.putInt("imgResId2", imgResId2);
        ModuleTutorialFragment fragment = new ModuleTutorialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reading the values from the arguments Bundle here, rather than from constructor state,
        // means a fragment recreated by the framework gets them again.
        if (getArguments() != null) {
            titleResId = getArguments().getInt("titleResId", 0);
            descResId = getArguments().getInt("descResId", 0);
            imgResId = getArguments().getInt("imgResId", 0);
            imgResId2 = getArguments().getInt("imgResId2", 0);
            layoutResId = getArguments().getInt("layoutResId", DEFAULT_LAYOUT_RES_ID);
        }
        return inflater.inflate(layoutResId, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only positive ids are applied, so newInstance(t, d, 0, 0) sets both texts and leaves
        // both images as the layout defines them.
        if (titleResId > 0) {
            TextView title = view.findViewById(R.id.tvTitle);
            title.setText(getString(titleResId));
        }

        if (descResId > 0) {
            TextView desc = view.findViewById(R.id.tvDescription);
            desc.setText(getString(descResId));
        }

        if (imgResId > 0) {
            ImageView imgIllustration = view.findViewById(R.id.imgIllustration);
            imgIllustration.setImageResource(imgResId);
        }
        if (imgResId2 > 0) {
            // The second image goes into the view with id imgBackground, so a layout passed to the
            // five-argument factory needs that view whenever imgResId2 is positive.
            ImageView imgIllustration2 = view.findViewById(R.id.imgBackground);
            imgIllustration2.setImageResource(imgResId2);
        }

    }
    // Überladene Methode zum Laden von anderen Layouts
    public static ModuleTutorialFragment newInstance(int titleResId, int descResId, int imgResId, int imgResId2, int layoutResId) {
        // Uses the same keys as the four-argument factory plus layoutResId, which onCreateView
        // inflates instead of the default.
        Bundle args = new Bundle();
        args.putInt("titleResId", titleResId);
        args.putInt("descResId", descResId);
        args.putInt("imgResId", imgResId);
        args.putInt("imgResId2", imgResId2);
        args.putInt("layoutResId", layoutResId);
        ModuleTutorialFragment fragment = new ModuleTutorialFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
