/*
 * On click, the listener reaches the player control view through the held object's this$0$ field.
 * It acts only if a player is attached and that player supports command 29. It then rebuilds the
 * selection parameters with track type 1 overrides cleared and that type enabled. Finally it
 * stores the auto selection label and dismisses the open popup.
 */
package app.ui.listeners;

import android.view.View;

import androidx.media3.ui.c_2;

import com.selvelix.pregnancytrackerapp22.R;

import playback.PlaybackController;
import playback.SelectionParameters;

import util.DeviceInfo;

/**
 * Any type resets track selection on the player
 * view.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int type;
    public final Object factory;

    public ViewClickListener(Object obj, int i) {
        this.type = i;
        this.factory = obj;
    }

    @Override
    public final void onClick(View view) {
        // The switch has only a default branch, so the stored type never changes the behavior.
        int i = this.type;
        Object obj = this.factory;
        switch (i) {
            default:
                c_2 playerControlView = ((c_2.a_2) obj).this$0$;
                PlaybackController player = playerControlView.j0;
                // Without a player, or without support for command 29, the click does nothing.
                if (player != null && player.supportsCommand(29)) {
                    SelectionParameters parameters = playerControlView.j0.getSelectionParameters();
                    PlaybackController player2 = playerControlView.j0;
                    int sdkInt = DeviceInfo.sdkInt;
                    // Only the track type 1 settings change here; the rest of the parameters come
                    // from toBuilder on the current parameters.
                    player2.setSelectionParameters(parameters.toBuilder().clearOverrides(1).enableTrackType(1).build());
                    playerControlView.f.j[1] = playerControlView.getResources().getString(R.string.exo_track_selection_auto);
                    playerControlView.k.dismiss();
                    break;
                }
                break;
        }
    }
}
