/*
 * Shows the detail items of a task in a RecyclerView and lets the user edit a per-item quantity,
 * with each row's layout chosen by the TYPE string given at construction or through setTYPE. Each
 * bind first swaps the holder's TextWatcher for one tied to that row's item, then sets labels,
 * hints and visibility for the current type. The watcher writes typed text straight into the item
 * model, so the list passed in is where edited quantities end up. TYPE is read both at bind time
 * and on every text change.
 */
package czmy.erp.main.ui.adapter.scan;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import czmy.erp.R;
import czmy.erp.engine.adapter.recycler.BaseRecyclerViewAdapter;
import czmy.erp.engine.tools.CacuTools;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.constanse.Comments;
import czmy.erp.main.model.receivedata.taskinfo.ModelTaskTypeDetails;
import czmy.erp.main.ui.adapter.holder.CommodityScanRecyclerHolder;

import java.util.ArrayList;
import java.util.List;

public class CommodityScanRecyclerAdapter extends BaseRecyclerViewAdapter<CommodityScanRecyclerHolder> {
    private List<ModelTaskTypeDetails> modelRecyclerDetailList = new ArrayList<>();
    /**
     * Must not be null: both switches on it below throw NullPointerException for a null string.
     */
    private String TYPE ="";

    public CommodityScanRecyclerAdapter(Context mContext, List<ModelTaskTypeDetails> modelRecyclerDetailList, String type) {
        super(mContext);
        this.modelRecyclerDetailList = modelRecyclerDetailList;
        TYPE = type;
    }
    public CommodityScanRecyclerAdapter(Context mContext, List<ModelTaskTypeDetails> modelRecyclerDetailList) {
       // Delegates with type "-1", which matches a case below only if one of the Comments
       // constants equals it.
       this(mContext,modelRecyclerDetailList,"-1");
    }
    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }
    @Override
    public CommodityScanRecyclerHolder onCreateViewHolders(ViewGroup viewGroup, int i) {
        View v = layoutInflater.inflate(R.layout.recycler_item_commodity_scan, viewGroup, false);
        return new CommodityScanRecyclerHolder(v);
    }

    @Override
    public void onBindViewHolders(CommodityScanRecyclerHolder viewHolder, int position) {
        final  ModelTaskTypeDetails modelTaskTypeDetails = modelRecyclerDetailList.get(position);
        // The watcher of the item this holder showed before comes off, so typing writes into this
        // item alone.
        viewHolder.infoEt4.removeTextChangedListener(viewHolder.infoEt4Watcher);
        // The new watcher is kept in the holder so that the next bind of this holder can remove
        // exactly this instance.
        viewHolder.infoEt4.addTextChangedListener(viewHolder.infoEt4Watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // TYPE is read when the text changes, not when the row was bound, so a later
                // setTYPE changes which field the watcher writes.
                switch (TYPE){
                    case Comments.TYPE_SHOU:
                        modelTaskTypeDetails.setReceivedQuantity(editable.toString());
                        break;
                    case Comments.TYPE_JIAN:
                        modelTaskTypeDetails.setQuantity(editable.toString());
                     break;
                    case Comments.TYPE_YI:
                     // Moving rows hide the editable box, so nothing is stored here.
                     break;
                }
            }
        });
        switch (TYPE){
            case Comments.TYPE_JIAN:
                // Rows are numbered from 1: position 0 shows "批次号码 1".
                viewHolder.nameTv1.setText("批次号码 "+(position+1));
                viewHolder.infoTv1.setText(modelTaskTypeDetails.getBatchNo());

                viewHolder.nameTv4.setText("拣货数量");
                viewHolder.infoEt4.setHint(CacuTools.getIntFromStr(modelTaskTypeDetails.getQuantity())+"");
                // Turning off both kinds of focus keeps the user from typing in this box, so in
                // this type typing never reaches the watcher's setQuantity call.
                viewHolder.infoEt4.setFocusable(false);
                viewHolder.infoEt4.setFocusableInTouchMode(false);
                GloHelper.hideSoftInputAlways(viewHolder.infoEt4);
                break;
            case Comments.TYPE_SHOU:
                viewHolder.nameTv1.setVisibility(View.GONE);
                viewHolder.infoTv1.setVisibility(View.GONE);
                viewHolder.nameTv4.setText("实际采购");
                int quantity = CacuTools.getIntFromStr(modelTaskTypeDetails.getQuantity());
                viewHolder.infoEt4.setHint(quantity+"");
                // The box is emptied, so its hint shows the value seeded below and not what was
                // typed for the item this holder showed before.
                viewHolder.infoEt4.setText("");
                // This must come after setText(""), because that call fires the watcher attached
                // above, which for this type writes the empty text into receivedQuantity. Seeding
                // afterwards means a quantity of "5" ends up stored as received "5", so an
                // untouched row counts the full quantity.
                modelTaskTypeDetails.setReceivedQuantity(quantity+"");
                break;
            case Comments.TYPE_YI:
                viewHolder.nameTv1.setText("批次号码 "+(position+1));
                viewHolder.infoTv1.setText(modelTaskTypeDetails.getBatchNo());

                viewHolder.nameTv2.setText("移出库位");
                viewHolder.infoEt2.setText(modelTaskTypeDetails.getOutWarehouseCellNo());
                viewHolder.nameTv3.setText("移入库位");
                viewHolder.infoEt3.setText(modelTaskTypeDetails.getInWarehouseCellNo());

                // Visibility is set in both directions because holders are recycled, and an
                // earlier bind of another type may have hidden some of these views.
                viewHolder.nameTv1.setVisibility(View.VISIBLE);
                viewHolder.infoTv1.setVisibility(View.VISIBLE);
                viewHolder.nameTv2.setVisibility(View.VISIBLE);
                viewHolder.infoEt2.setVisibility(View.VISIBLE);
                viewHolder.nameTv3.setVisibility(View.VISIBLE);
                viewHolder.infoEt3.setVisibility(View.VISIBLE);
                viewHolder.nameTv4.setVisibility(View.GONE);
                viewHolder.infoEt4.setVisibility(View.GONE);
            default:
                break;
        }


    }

    @Override
    public int getItemsCount() {
        return modelRecyclerDetailList.size();
    }
}
