/*
 * Shows one editable row per target cell of a stock-in, over a list the caller passes in and reads
 * back through getDataList. Each row holds an editable cell number and an editable stock-in
 * quantity, and watchers write both back into the row's model as the user types or scans.
 * setCellState tags only the first row's cell as new or already existing, and the watcher strips
 * that tag again before storing, so the model holds the bare cell number. The remove icon deletes
 * a row from the shared list and rebinds all rows.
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
import czmy.erp.main.model.receivedata.taskinfo.ModelCells;
import czmy.erp.main.ui.adapter.holder.CommodityScanRecyclerHolder;

import java.util.ArrayList;
import java.util.List;

public class CommodityRuDetailRecyclerAdapter extends BaseRecyclerViewAdapter<CommodityScanRecyclerHolder> {
    private List<ModelCells> modelNewCells = new ArrayList<>();
    /**
     * Chooses the tag on the first row: 1 appends (新库位), 2 appends (已存在), and any other value
     * shows the bare number. It starts at 0.
     */
    private int cellState = 0;
    private final static String SIGN_JQ = "JQ";

    public CommodityRuDetailRecyclerAdapter(Context context, List<ModelCells> list) {
        super(context);
        modelNewCells = list;
    }

    /**
     * 0: 正常的库位, 1: 新库位 2: 已存在
     */
    public void setCellState(int cellState) {
        this.cellState = cellState;
        // All rows are rebound so the first row's tag follows the new state at once.
        super.notifyDataSetChanged();
    }

    @Override
    public CommodityScanRecyclerHolder onCreateViewHolders(ViewGroup parent, int viewType) {
        View convertView = layoutInflater.inflate(R.layout.recycler_item_commodity_scan, parent, false);
        return new CommodityScanRecyclerHolder(convertView);
    }

    @Override
    public void onBindViewHolders(final CommodityScanRecyclerHolder holder, final int position) {
        final ModelCells modelCells = modelNewCells.get(position);
        // The watchers of the row this holder showed before come off first, so the texts set below
        // write into no other row.
        holder.infoEt2.removeTextChangedListener(holder.infoEt2Watcher);
        holder.infoEt4.removeTextChangedListener(holder.infoEt4Watcher);
        //第一行不展示
        holder.nameTv1.setVisibility(View.GONE);
        holder.infoTv1.setVisibility(View.GONE);

        //第二行显示 库位号码
        modelNewCells.get(0).getWarehouseCellNo();
        holder.nameTv2.setText("实际库位" + (position + 1));
        // Only the first row carries the tag: with cellState 1 and cell "A01" it reads "A01(新库位)",
        // while a second row with "B02" reads "B02".
        if (position == 0) {
            if (1 == cellState)
                holder.infoEt2.setText(modelCells.getWarehouseCellNo() + "(新库位)");
            else if (2 == cellState) {
                holder.infoEt2.setText(modelCells.getWarehouseCellNo() + "(已存在)");
            } else {
                holder.infoEt2.setText(modelCells.getWarehouseCellNo());
            }
        } else {
            holder.infoEt2.setText(modelCells.getWarehouseCellNo());

        }

        holder.nameTv2.setVisibility(View.VISIBLE);
        holder.infoEt2.setVisibility(View.VISIBLE);

        //第四行显示  入库数量
        holder.nameTv4.setText("入库数量");
        // The hint is the stored quantity turned into an int by CacuTools, and it shows whenever
        // the box is empty.
        holder.infoEt4.setHint(CacuTools.getIntFromStr(modelCells.getPushedQuantity()) + "");
        holder.infoEt4.setText(modelCells.getPushedQuantity());
        holder.removeIv.setVisibility(View.VISIBLE);
        holder.removeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modelNewCells.remove(position);
                // Rebinding every row renumbers the "实际库位" labels and moves the tag to whichever
                // row is now first.
                notifyDataSetChanged();
            }
        });

        // Added only after the texts above are set, so binding itself writes nothing into the
        // model; only later edits and scans do.
        holder.infoEt2.addTextChangedListener(holder.infoEt2Watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                String changeStrNewCell = "(新库位)";
                String changeStrExistCell = "(已存在)";
                // The marker is taken off before storing, so the model keeps only the cell number,
                // e.g. "A01(新库位)" becomes "A01", and text typed after it stays.
                if (s.toString().contains(changeStrNewCell) || s.toString().contains(changeStrExistCell)) {
                    modelCells.setWarehouseCellNo(s.toString().replace(changeStrNewCell, "")
                            .replace(changeStrExistCell, "").trim());
                } else {
                    modelCells.setWarehouseCellNo(s.toString().trim());
                }
                // Setting the text, as a scan does, puts the cursor at 0, so it is moved to the end
                // for typing.
                if (holder.infoEt2.getSelectionStart() == 0) {
                    holder.infoEt2.setSelection(holder.infoEt2.getText().length());
                }
            }
        });

        holder.infoEt4.addTextChangedListener(holder.infoEt4Watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The raw text is stored unparsed, so an empty or non-numeric entry reaches the
                // model exactly as typed.
                modelCells.setPushedQuantity(s.toString());
            }
        });
    }

    @Override
    public int getItemsCount() {
        return modelNewCells.size();
    }

    /**
     * Returns the same list the adapter edits, so it holds the removals and the typed cell numbers
     * and quantities.
     */
    public List<ModelCells> getDataList() {
        return modelNewCells;
    }
}
