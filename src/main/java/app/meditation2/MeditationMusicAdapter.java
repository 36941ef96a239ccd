/*
 * Lists meditation tracks by name and duration, with a play icon that shows whether each track is
 * playing. The adapter keeps its own copy of the tracks, and callers read rows with getTrack and
 * replace them with updateTrack. Replacing a row redraws only that row, which rebinds its icon
 * from the new item's playing flag. Each row holder wires its container to a TrackClickListener
 * with a scale click effect.
 */
package app.meditation2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.effects.ClickEffectsKt;

import com.selvelix.pregnancytrackerapp22.R;
import com.selvelix.pregnancytrackerapp22.meditation.models.MedMusic;

import listeners.MusicListener;

import java.util.ArrayList;

public final class MeditationMusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList tracks;
    public final MusicListener listener;

    public MeditationMusicAdapter(ArrayList tracks, MusicListener listener) {
        // This is a shallow copy, so later edits to the caller's list do not reach the adapter,
        // but changes to the MedMusic objects themselves do.
        this.tracks = new ArrayList<>(tracks);
        this.listener = listener;
    }

    public final MedMusic getTrack(int position) {
        Object result = this.tracks.get(position);
        // The list is untyped, so a non-MedMusic entry fails here with ClassCastException.
        return (MedMusic) result;
    }

    /**
     * Example: to mark track 3 as playing, call updateTrack(3, item) with the playing flag set,
     * and row 3 rebinds to the active icon.
     */
    public final void updateTrack(int position, MedMusic item) {
        this.tracks.set(position, item);
        // Notifying only this position rebinds one row and leaves the others alone.
        this.notifyItemChanged(position);
    }

    @Override
    public final int getItemCount() {
        return this.tracks.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return 0;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int index) {
        MedMusic item = this.getTrack(index);
        MusicViewHolder musicViewHolder = (MusicViewHolder) holder;
        musicViewHolder.nameText.setText(item.getName());
        // The active or passive drawable follows isPlaying on every bind, so recycled rows never
        // keep a stale icon.
        if (item.isPlaying()) {
            musicViewHolder.playIcon.setImageResource(R.drawable.med_track_active);
        } else {
            musicViewHolder.playIcon.setImageResource(R.drawable.med_track_passive);
        }
        musicViewHolder.durationText.setText(item.getTotalMsec());
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View convertView = inflater.inflate(R.layout.med_list_adm_music, parent, false);
        return new MusicViewHolder(convertView);
    }

    public final class MusicViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final ImageView playIcon;
        public final TextView durationText;

        public MusicViewHolder(@NonNull View view) {
            super(view);
            View layout = view.findViewById(R.id.mlLayout);
            nameText = (TextView) view.findViewById(R.id.mlText);
            playIcon = (ImageView) view.findViewById(R.id.mlPlayImage);
            durationText = (TextView) view.findViewById(R.id.mlTotalMsec);
            // The listener gets this holder, so a tap can be tied to the row's current position.
            ClickEffectsKt.setScaleClickWithEvent(layout, new TrackClickListener(MusicViewHolder.this),
                    "meditation_custom_music_item_click");
        }
    }
}
