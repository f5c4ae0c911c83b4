package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.AttendeeBinding;

/**
 * The item view is the binding's root layout, and the binding is kept for reaching child views.
 */
public final class SettingsItemHolder extends RecyclerView.ViewHolder {

    public final AttendeeBinding binding;

    public SettingsItemHolder(final AttendeeBinding binding) {
        super(binding.getLinearLayout());
        this.binding = binding;
    }
}
