/*
 * Plain RecyclerView holder that only wraps the row view, serving as a shared base type.
 */
package czmy.erp.engine.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
