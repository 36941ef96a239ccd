/*
 * Shows meditation categories as rows of localized labels. The constructor keeps its own copy of
 * the given list, and each bind casts the row's entry to MedCategory and turns its name into a
 * string resource. Rows come from the med_list_adm_category layout, and their holder puts a scale
 * effect with a named click event on the row container. The activity serves as the context for
 * resource lookup, and the click handler passed in is kept in a field.
 */
package app.meditation2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.effects.ClickEffectsKt;

import com.applovin.impl.CategoryClickHandler;
import com.selvelix.pregnancytrackerapp22.R;
import com.selvelix.pregnancytrackerapp22.meditation.activities.MeditationMusicCategoriesActivity;
import com.selvelix.pregnancytrackerapp22.meditation.models.MedCategory;

import dialogs.ClickDispatchListener;

import java.util.ArrayList;

public final class MeditationCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final MeditationMusicCategoriesActivity activity;
    public ArrayList categories;
    public final CategoryClickHandler listener;

    public MeditationCategoryAdapter(MeditationMusicCategoriesActivity activity, ArrayList categories, CategoryClickHandler listener) {
        this.activity = activity;
        // The copy is shallow, so adding to or removing from the caller's list later does not
        // change this adapter's rows.
        this.categories = new ArrayList<>(categories);
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return categories.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // There is only one row type, so every position shares one kind of holder.
        return 0;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int index) {
        MedCategory item = (MedCategory) categories.get(index);
        Context it = activity;
        // With no activity, the label is not set, and the row keeps whatever text the holder had
        // before.
        if (it != null){
            TextView categoryText = ((CategoryViewHolder) holder).categoryText;
            String name = item.getCategoryName();
            // Names that are null, empty or unknown, such as "rain", leave the label blank.
            String text = "";
            if (!TextUtils.isEmpty(name)) {
                // The match ignores case, so "SLEEP" and "Sleep" both get the sleep sounds label.
                if (name.equalsIgnoreCase("sleep")) {
                    text = it.getString(R.string.mym_med_sleep_sounds);
                } else if (name.equalsIgnoreCase("ocean")) {
                    text = it.getString(R.string.mym_med_ocean_sounds);
                } else if (name.equalsIgnoreCase("nature")) {
                    text = it.getString(R.string.mym_med_nature_sounds);
                } else if (name.equalsIgnoreCase("meditation")) {
                    text = it.getString(R.string.mym_med_meditation_sounds);
                }
            }
            categoryText.setText(text);
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Passing the parent lets the row's layout params apply, and false leaves attaching the
        // row to RecyclerView.
        View convertView = inflater.inflate(R.layout.med_list_adm_category, parent, false);
        return new CategoryViewHolder(convertView);
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView categoryText;
        public CategoryViewHolder(@NonNull View view) {
            super(view);
            View layout = view.findViewById(R.id.mlLayout);
            categoryText = (TextView) view.findViewById(R.id.categoryText);
            // A tap on the mlLayout container plays the scale effect and reports the named event,
            // with the dispatch listener given this holder and the code 1.
            ClickEffectsKt.setScaleClickWithEvent(layout, new ClickDispatchListener(CategoryViewHolder.this, 1),
                    "meditation_custom_category_item_click");
        }
    }
}
