package app.fragment.listeners;

import android.view.View;

import app.databinding.PrtTodoBinding;

import com.selvelix.pregnancytrackerapp22.R;
import com.selvelix.pregnancytrackerapp22.pregnancytracker.fragments.PrtTodoFragment;

public final class TodoListToggleClickListener implements View.OnClickListener {

    public final PrtTodoFragment fragment;

    public TodoListToggleClickListener(PrtTodoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        PrtTodoBinding binding = this.fragment.binding;
        // Any state other than VISIBLE, meaning INVISIBLE or GONE, counts as closed and opens
        // the list; a visible list closes. A null binding changes nothing.
        if (binding != null && binding.todoListContent.getVisibility() != View.VISIBLE) {
            // The close icon is shown while the content is open.
            binding.todoListToggle.setImageResource(R.drawable.prt_ic_list_close);
            binding.todoListContent.setVisibility(View.VISIBLE);
        } else if (binding != null) {
            binding.todoListToggle.setImageResource(R.drawable.prt_ic_list_open);
            binding.todoListContent.setVisibility(View.GONE);
        }
    }
}
