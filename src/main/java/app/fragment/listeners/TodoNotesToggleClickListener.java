package app.fragment.listeners;

import android.view.View;

import app.databinding.PrtTodoBinding;

import com.selvelix.pregnancytrackerapp22.R;
import com.selvelix.pregnancytrackerapp22.pregnancytracker.fragments.PrtTodoFragment;

public final class TodoNotesToggleClickListener implements View.OnClickListener {

    public final PrtTodoFragment fragment;

    public TodoNotesToggleClickListener(PrtTodoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        PrtTodoBinding binding = this.fragment.binding;
        // Any state other than VISIBLE, meaning INVISIBLE or GONE, counts as closed and opens
        // the notes; visible notes close. A null binding changes nothing.
        if (binding != null && binding.todoNotesContent.getVisibility() != View.VISIBLE) {
            // The close icon is shown while the content is open.
            binding.todoNotesToggle.setImageResource(R.drawable.prt_ic_list_close);
            binding.todoNotesContent.setVisibility(View.VISIBLE);
        } else if (binding != null) {
            binding.todoNotesToggle.setImageResource(R.drawable.prt_ic_list_open);
            binding.todoNotesContent.setVisibility(View.GONE);
        }
    }
}
