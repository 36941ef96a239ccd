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
        // Any state other than VISIBLE (0), meaning INVISIBLE or GONE, counts as closed and opens
        // the list; a visible list closes. With a null binding the else branch runs and every step
        // there does nothing.
        if (binding != null && binding.todoListContent.getVisibility() != View.VISIBLE) {
            PrtTodoBinding binding2 = this.fragment.binding;
            if (binding2 != null) {
                // The close icon is shown while the content is open.
                binding2.todoListToggle.setImageResource(R.drawable.prt_ic_list_close);
            }
            PrtTodoBinding binding3 = this.fragment.binding;
            if (binding3 != null) {
                binding3.todoListContent.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            PrtTodoBinding binding2 = this.fragment.binding;
            if (binding2 != null) {
                binding2.todoListToggle.setImageResource(R.drawable.prt_ic_list_open);
            }
            PrtTodoBinding binding3 = this.fragment.binding;
            if (binding3 != null) {
                binding3.todoListContent.setVisibility(View.GONE);
            }
        }
    }
}
