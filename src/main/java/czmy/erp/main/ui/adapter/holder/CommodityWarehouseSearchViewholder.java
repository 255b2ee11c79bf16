/*
 * Holds the batch-number text view, the count text view and the root layout of one warehouse
 * search row. They are found by id once, so binding need not search the view tree again.
 */
package czmy.erp.main.ui.adapter.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import czmy.erp.R;

public class CommodityWarehouseSearchViewholder extends RecyclerView.ViewHolder {
    public final TextView batchNumbTv;
    public final TextView countNumbTv;
    public final RelativeLayout rootView;

    public CommodityWarehouseSearchViewholder(View itemView) {
        super(itemView);
        this.batchNumbTv = (TextView) itemView.findViewById(R.id.batch_numb_tv);
        this.countNumbTv = (TextView) itemView.findViewById(R.id.count_numb_tv);
        this.rootView = (RelativeLayout) itemView.findViewById(R.id.root_view);
    }
}
