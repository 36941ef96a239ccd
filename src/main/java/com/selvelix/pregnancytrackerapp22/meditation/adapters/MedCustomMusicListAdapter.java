/*
 * Shows MedMusic tracks in a RecyclerView, each row with a title, a play-state image and a
 * total-time label, and forwards row clicks with their adapter position to a
 * listeners.ItemClickListener. The adapter holds its own copy of the track list. setData replaces
 * the whole copy and redraws every row. update swaps a single track, so that, for example, a
 * changed playing flag redraws just that row's image.
 */
package com.selvelix.pregnancytrackerapp22.meditation.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvelix.pregnancytrackerapp22.meditation.R;
import com.selvelix.pregnancytrackerapp22.meditation.models.MedMusic;

import java.util.ArrayList;
import java.util.List;

public class MedCustomMusicListAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int CONTENT_TYPE = 0;
    private final listeners.ItemClickListener listener;
    private List<MedMusic> rowItems;

    public MedCustomMusicListAdapter(List<MedMusic> items, listeners.ItemClickListener listener) {
        this.rowItems = new ArrayList<MedMusic>(items);
        this.listener = listener;
    }

    public MedMusic getItem(int position) {
        return rowItems.get(position);
    }

    @Override
    public int getItemCount() {
        return rowItems.size();
    }

    public int getItemMusicCount() {
        return rowItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return CONTENT_TYPE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final MedMusic item = getItem(position);
        MusicViewHolder holder1 = (MusicViewHolder) holder;
        holder1.titleText.setText(item.getName());
        // Both branches set an image, so a recycled row never keeps the active image of the track
        // it showed before.
        if (item.isPlaying()) {
            holder1.playImage.setImageResource(R.drawable.bo_ms_track_placeholder_active);
        } else {
            holder1.playImage.setImageResource(R.drawable.bo_ms_track_placeholder_passive);
        }
        holder1.totalMsecText.setText(item.getTotalMsec());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View view = inflater.inflate(R.layout.med_list_adm_music, parent, false);
        return new MusicViewHolder(view);
    }

    /**
     * Copies the incoming list, so the caller's list can change afterwards without the adapter
     * seeing it; notifyDataSetChanged then rebinds all visible rows.
     */
    public void setData(List<MedMusic> items) {
        this.rowItems = new ArrayList<MedMusic>(items);
        notifyDataSetChanged();
    }

    public void update(int position, MedMusic item) {
        this.rowItems.set(position, item);
        notifyItemChanged(position);
    }

    private class MusicViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleText;
        private final ImageView playImage;
        private final TextView totalMsecText;

        MusicViewHolder(View itemView) {
            super(itemView);

            // The click listener goes on the view with ID mlLayout, looked up within the row. A
            // row layout without that ID would fail at the setOnClickListener call below with a
            // NullPointerException.
            final View view = itemView.findViewById(R.id.mlLayout);
            titleText = itemView.findViewById(R.id.mlText);
            playImage = itemView.findViewById(R.id.mlPlayImage);
            totalMsecText = itemView.findViewById(R.id.mlTotalMsec);

            view.setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {
            // getAdapterPosition gives the row's current position, or RecyclerView.NO_POSITION
            // (-1) while the holder has none, for example during a pending full data change.
            listener.onItemClick(view, getAdapterPosition());
        }
    }
}
