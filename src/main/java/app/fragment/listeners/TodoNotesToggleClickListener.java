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
        // Any state other than VISIBLE (0), meaning INVISIBLE or GONE, counts as closed and opens
        // the notes; visible notes close. With a null binding the else branch runs and every step
        // there does nothing.
        if (binding != null && binding.todoNotesContent.getVisibility() != View.VISIBLE) {
            PrtTodoBinding binding2 = this.fragment.binding;
            if (binding2 != null) {
                // The close icon is shown while the content is open.
                binding2.todoNotesToggle.setImageResource(R.drawable.prt_ic_list_close);
            }
            PrtTodoBinding binding3 = this.fragment.binding;
            if (binding3 != null) {
                binding3.todoNotesContent.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            PrtTodoBinding binding2 = this.fragment.binding;
            if (binding2 != null) {
                binding2.todoNotesToggle.setImageResource(R.drawable.prt_ic_list_open);
            }
            PrtTodoBinding binding3 = this.fragment.binding;
            if (binding3 != null) {
                binding3.todoNotesContent.setVisibility(View.GONE);
            }
        }
    }
}
