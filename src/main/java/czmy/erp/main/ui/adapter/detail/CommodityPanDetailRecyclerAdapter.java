/*
 * Shows one editable row per stock-count cell, over a list the caller passes in and that the
 * adapter edits in place. Each row shows the batch number and the cell number, plus an edit box
 * for the counted quantity whose hint is the current stock, never below 0. Typing writes the count
 * straight back into the row's model through a watcher that is swapped on each bind. The remove
 * icon deletes the row from the shared list and rebinds every row.
 */
package czmy.erp.main.ui.adapter.detail;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import czmy.erp.R;
import czmy.erp.engine.adapter.recycler.BaseRecyclerViewAdapter;
import czmy.erp.engine.tools.CacuTools;
import czmy.erp.main.model.ModelPanCells;
import czmy.erp.main.ui.adapter.holder.CommodityScanRecyclerHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 盘点 条目
 */
public class CommodityPanDetailRecyclerAdapter extends BaseRecyclerViewAdapter<CommodityScanRecyclerHolder> {
    /**
     * Replaced by the constructor's list, so the adapter and its caller share one list and the
     * caller sees every removal made here.
     */
    private List<ModelPanCells> modelPanCells = new ArrayList<>();

    public CommodityPanDetailRecyclerAdapter(Context context, List<ModelPanCells> list) {
        super(context);
        modelPanCells = list;
    }

    @Override
    public CommodityScanRecyclerHolder onCreateViewHolders(ViewGroup parent, int viewType) {
        View convertView = layoutInflater.inflate(R.layout.recycler_item_commodity_scan, parent, false);
        return new CommodityScanRecyclerHolder(convertView);
    }

    @Override
    public void onBindViewHolders(CommodityScanRecyclerHolder holder, final int position) {
        // Captured final so the text watcher below writes into this row's model and no other.
        final ModelPanCells modelCells = modelPanCells.get(position);

        holder.removeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modelPanCells.remove(position);
                // A full refresh renumbers the remaining rows, so the "批次号码 N" labels stay in
                // sequence after a delete.
                notifyDataSetChanged();
            }
        });

        // The watcher of the row this holder showed before comes off, and the box shows this row's
        // count before this row's watcher goes on.
        holder.infoEt4.removeTextChangedListener(holder.infoEt4Watcher);
        holder.infoEt4.setText(modelCells.getTellQuantity());
        holder.infoEt4.addTextChangedListener(holder.infoEt4Watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                modelCells.setTellQuantity(s.toString());
            }
        });

        holder.nameTv1.setText("批次号码 " + (position + 1));
        holder.infoTv1.setText(modelCells.getBatchNo());

        holder.nameTv2.setText("库位号码 ");
        holder.infoEt2.setText(modelCells.getWarehouseCellNo());
        holder.nameTv2.setVisibility(View.VISIBLE);
        holder.infoEt2.setVisibility(View.VISIBLE);

        holder.nameTv4.setText("盘点数量");
        //之前的数量 可能是负数
        int quantity = CacuTools.getIntFromStr(modelCells.getCurrentStock());
        // Clamped so the hint never shows a negative stock: a stock read as -3 gives a hint of
        // "0", and one read as 12 gives "12".
        quantity = quantity < 0 ? 0 : quantity;
        holder.infoEt4.setHint(quantity + "");
        holder.removeIv.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemsCount() {
        return modelPanCells.size();
    }

}
