package app.fragment.listeners;

import android.view.View;

import app.databinding.PrtTodoBinding;

import com.selvelix.pregnancytrackerapp22.R;
import com.selvelix.pregnancytrackerapp22.pregnancytracker.fragments.PrtTodoFragment;

public final class TodoTasksToggleClickListener implements View.OnClickListener {

    public final PrtTodoFragment fragment;

    public TodoTasksToggleClickListener(PrtTodoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        PrtTodoBinding binding = this.fragment.binding;
        // Any state other than VISIBLE, meaning INVISIBLE or GONE, counts as closed and opens
        // the tasks; visible tasks close. A null binding changes nothing.
        if (binding != null && binding.todoTasksContent.getVisibility() != View.VISIBLE) {
            // The close icon is shown while the content is open.
            binding.todoTasksToggle.setImageResource(R.drawable.prt_ic_list_close);
            binding.todoTasksContent.setVisibility(View.VISIBLE);
        } else if (binding != null) {
            binding.todoTasksToggle.setImageResource(R.drawable.prt_ic_list_open);
            binding.todoTasksContent.setVisibility(View.GONE);
        }
    }
}
