/*
 * Shows one tutorial page with a title, a description and a single image. Static factories put
 * resource ids into the argument Bundle. onCreateView reloads them and inflates either the given
 * layout or DEFAULT_LAYOUT_RES_ID, and onViewCreated writes the strings and the image into
 * tvTitle, tvDescription and imgIllustration. The fields are filled only in onCreateView, so
 * onViewCreated depends on that call having come first.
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

public class TutorialFragment extends Fragment {

    // Default tutorial layout resource
    private static final int DEFAULT_LAYOUT_RES_ID = 2131558598;

    /**
     * These ids keep 0 until onCreateView reads the arguments, and 0 marks a view to leave
     * unchanged.
     */
    private int titleResId = 0;
    private int descResId = 0;
    private int imgResId = 0;
    private int layoutResId = DEFAULT_LAYOUT_RES_ID;

    /**
     * No layout key is stored here, so the default layout is used.
     */
    public static TutorialFragment newInstance(int titleResId, int descResId, int imgResId) {
        Bundle args = new Bundle();
        args.putInt("titleResId", titleResId);
        args.putInt("descResId", descResId);
        args.putInt("imgResId", imgResId);
        TutorialFragment fragment = new TutorialFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments, for example a fragment built with new TutorialFragment(), all ids
        // stay 0, the default layout is inflated and no views are changed.
        if (getArguments() != null) {
            titleResId = getArguments().getInt("titleResId", 0);
            descResId = getArguments().getInt("descResId", 0);
            imgResId = getArguments().getInt("imgResId", 0);
            layoutResId = getArguments().getInt("layoutResId", DEFAULT_LAYOUT_RES_ID);
        }
        return inflater.inflate(layoutResId, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The > 0 check skips both 0 and negative ids, and getString resolves a positive id
        // against the current resources.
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
    }
    // Überladene Methode zum Laden von anderen Layouts
    public static TutorialFragment newInstance(int titleResId, int descResId, int imgResId, int layoutResId) {
        Bundle args = new Bundle();
        args.putInt("titleResId", titleResId);
        args.putInt("descResId", descResId);
        args.putInt("imgResId", imgResId);
        // This key must match the name read in onCreateView, or the default layout is used without
        // any error.
        args.putInt("layoutResId", layoutResId);
        TutorialFragment fragment = new TutorialFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
