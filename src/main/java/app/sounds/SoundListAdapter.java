/*
 * Shows each SoundModel as a row with its name in the text_sound view. Binding is done through
 * SoundViewHolder, and the adapter is built with the given fragment passed to BaseListAdapter.
 */
package app.sounds;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.x_2;

import base.BaseListAdapter;
import base.BaseViewHolder;

import com.selvelix.pregnancytrackerapp22.R;
import com.selvelix.pregnancytrackerapp22.hair_clipper_sounds.models.SoundModel;

public final class SoundListAdapter extends BaseListAdapter<SoundModel, SoundListAdapter.SoundViewHolder> {

    /**
     * This is an inner, non-static class, so each holder keeps a reference to its adapter.
     */
    public final class SoundViewHolder extends BaseViewHolder<SoundModel> {

        @Override public final void bind(Object item) {
            // The cast throws ClassCastException if the item is not a SoundModel.
            SoundModel i = (SoundModel) item;
            nameText.setText(i.getName());
        }

        public TextView nameText;

        public SoundViewHolder(View itemView) {
            super(itemView);
            // The view is looked up once per holder, so each bind call reuses it.
            nameText = itemView.findViewById(R.id.text_sound);
        }
    }

    public SoundListAdapter(x_2 fragment) {
        super(fragment);
    }

}
