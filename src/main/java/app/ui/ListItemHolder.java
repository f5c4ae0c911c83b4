/*
 * Row holder whose item view is the root of an EventItemBinding2; the binding is kept so binding
 * code reaches the row's views directly.
 */
package app.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.EventItemBinding2;

public final class ListItemHolder extends RecyclerView.ViewHolder {

    public final EventItemBinding2 binding;

    public ListItemHolder(final EventItemBinding2 binding) {
        super(binding.getRootLayout());
        this.binding = binding;
    }
}
