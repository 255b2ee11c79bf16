/*
 * Supplies rows for a warehouse batch search list and leaves all row content to an
 * OnBindViewHolderListener set from outside. The adapter itself only inflates the row layout,
 * counts the batch list and holds a selected position, which setSelectPosition changes before
 * asking for a full redraw.
 */
package czmy.erp.main.ui.adapter.scan;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import czmy.erp.R;
import czmy.erp.engine.adapter.recycler.BaseRecyclerViewAdapter;
import czmy.erp.main.listener.OnBindViewHolderListener;
import czmy.erp.main.model.requestdata.warehouse.ModelBatchInfo;
import czmy.erp.main.ui.adapter.holder.CommodityWarehouseSearchViewholder;

import java.util.List;

public class CommodityWarehouseSearchAdapter extends BaseRecyclerViewAdapter<CommodityWarehouseSearchViewholder> {
    private List<ModelBatchInfo> modelWarehouseSearchList ;
    private OnBindViewHolderListener<CommodityWarehouseSearchViewholder> viewHolderListener;
    /**
     * Starts at -1. This class only writes it; because it is public, code outside the class is
     * what reads it.
     */
    public int mPosition = -1;

    public CommodityWarehouseSearchAdapter(Context mContext, List<ModelBatchInfo> modelWarehouseSearchList) {
        super(mContext);
        this.modelWarehouseSearchList = modelWarehouseSearchList;
    }
    public void setSelectPosition(int position) {
        this.mPosition = position;
        // Rebinds every row, so the listener sees the new selection on each one.
        notifyDataSetChanged();
    }

    @Override
    public CommodityWarehouseSearchViewholder onCreateViewHolders(ViewGroup viewGroup, int viewType) {
        View v = layoutInflater.inflate(R.layout.recycler_item_warehouse_search, viewGroup, false);
        return new CommodityWarehouseSearchViewholder(v);
    }

    @Override
    public void onBindViewHolders(CommodityWarehouseSearchViewholder holder, int position) {
        // Without a listener, a row keeps the content of the inflated layout or of whatever its
        // holder showed last.
        if(viewHolderListener !=null){
            viewHolderListener.onBindViewHolders(holder,position);
        }
    }

    @Override
    public int getItemsCount() {
        // A null list counts as empty.
        return modelWarehouseSearchList == null ? 0 : modelWarehouseSearchList.size();
    }
    public void setViewHolderListener(OnBindViewHolderListener<CommodityWarehouseSearchViewholder> viewHolderListener){
        this.viewHolderListener =viewHolderListener;
    }
}
