/*
 * Shows a list of SoundModel rows, each built from the layout_sound row layout with its text set
 * to the model's name. The base adapter receives the activity and the layout id and hands each row
 * View to createViewHolder. SoundViewHolder looks up its text view once and fills it on every
 * bind.
 */
package com.selvelix.pregnancytrackerapp22.hair_clipper_sounds.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selvelix.pregnancytrackerapp22.R;
import com.selvelix.pregnancytrackerapp22.hair_clipper_sounds.models.SoundModel;
import com.selvelix.pregnancytrackerapp22.recyclerview.BaseAdapter;
import com.selvelix.pregnancytrackerapp22.recyclerview.BindableViewHolder;

public class SoundsAdapter extends BaseAdapter<SoundModel, SoundsAdapter.SoundViewHolder> {

    public SoundsAdapter(Activity activity) {
        // This layout must contain the text_sound view that each holder looks up.
        super(activity, R.layout.layout_sound);
    }

    @Override
    protected SoundViewHolder createViewHolder(ViewGroup parent, int viewType, View v) {
        return new SoundViewHolder(v);
    }

    /**
     * Declared as an inner (non-static) class, so each holder keeps a reference to its enclosing
     * adapter.
     */
    public class SoundViewHolder extends BindableViewHolder<SoundModel> {
        TextView textViewSound;

        public SoundViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder, so rebinding a recycled row does no view search.
            textViewSound = itemView.findViewById(R.id.text_sound);
        }

        @Override
        public void bindTo(Activity activity, SoundModel model, int pos) {
            // The text is overwritten on every bind, so a recycled row never shows a previous
            // item's name.
            textViewSound.setText(model.getName());
        }
    }
}
