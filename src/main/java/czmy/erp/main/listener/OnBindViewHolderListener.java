package czmy.erp.main.listener;

import android.support.v7.widget.RecyclerView;

/**
 * View holder callback associated with items.
 *
 */
public interface OnBindViewHolderListener<T extends RecyclerView.ViewHolder> {
    /**
     * Binds the item at the given position to the view holder.
     *
     * @param viewHolder {@link RecyclerView.ViewHolder}
     * @param adapterPosition  Position of the Item(adapter).
     */
    void onBindViewHolders(T viewHolder, int adapterPosition);
}
