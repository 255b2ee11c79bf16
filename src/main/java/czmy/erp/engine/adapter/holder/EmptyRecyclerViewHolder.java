package czmy.erp.engine.adapter.holder;

import android.view.View;

/**
 * Holder for header and footer rows; the view is shown as given and never bound.
 */
public class EmptyRecyclerViewHolder extends BaseRecyclerViewHolder {

    /**
     * The row view is kept as given. Nothing inside it is looked up.
     */
    public EmptyRecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
