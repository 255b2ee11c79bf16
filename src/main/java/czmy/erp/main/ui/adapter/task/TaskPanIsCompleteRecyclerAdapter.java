/*
 * Shows task items as product name, location and a count-over-stock pair. Each bind reads
 * tellQuantity and currentStock from the item, clamps a negative count to zero, and replaces the
 * stock with a dash once setHideCurrentStock(true) has been called. Clicks hand the row's item to
 * an optional listener.
 */
package czmy.erp.main.ui.adapter.task;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import czmy.erp.R;
import czmy.erp.engine.listener.OnRecyclerViewItemClickListener;
import czmy.erp.engine.tools.CacuTools;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.model.receivedata.taskinfo.ModelTaskTypeDetails;
import czmy.erp.main.ui.adapter.holder.TaskCommodityInfoRecyclerHolder;

import java.util.List;

public class TaskPanIsCompleteRecyclerAdapter extends RecyclerView.Adapter<TaskCommodityInfoRecyclerHolder> {

    private LayoutInflater layoutInflater;
    private Context context;
    private List<ModelTaskTypeDetails> dataList;
    private OnRecyclerViewItemClickListener<ModelTaskTypeDetails> onItemClickListener;
    private boolean isComplete;
    /**
     * Defaults to showing the stock number.
     */
    private boolean hideCurrentStock =false;


    public TaskPanIsCompleteRecyclerAdapter(Context context, List<ModelTaskTypeDetails> dataList,boolean isComplete) {
        this.context = context;
        this.dataList = dataList;
        this.isComplete = isComplete;
        layoutInflater = LayoutInflater.from(context);
    }


    @Override
    public TaskCommodityInfoRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GloHelper.logD(context,"adapter+"+isComplete);
        View view = layoutInflater.inflate(R.layout.recycler_item_task_commodity_info, parent, false);
        return new TaskCommodityInfoRecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(final TaskCommodityInfoRecyclerHolder holder, final int position) {
        final ModelTaskTypeDetails item = dataList.get(position);
        holder.commidNameTv.setText(item.getProductName());
        holder.kuIdTv.setText(item.getWarehouseCellNo());

        int tellQuantity = CacuTools.getIntFromStr(item.getTellQuantity());
        // Negative counts show as 0, so a tellQuantity of -3 displays as "0/…". The stock number
        // is not clamped.
        tellQuantity= tellQuantity<0?0:tellQuantity;
        int stockNumb = CacuTools.getIntFromStr(item.getCurrentStock());
        // Shows, for example, "4/10", or "4/—" when stock is hidden.
        holder.thritemTv.setText(tellQuantity + "/" + (hideCurrentStock?"—":stockNumb));

        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Fetches the item at click time, using the position captured at bind.
                    onItemClickListener.onClick(v,position,dataList == null ? (new ModelTaskTypeDetails()):(dataList.get(position)));
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }


    /**
     * Only rows bound after this call use the new value, since nothing here redraws the list.
     */
    public void setHideCurrentStock(boolean hide){
        this.hideCurrentStock =hide;
    }
    public void setOnItemClickListener(OnRecyclerViewItemClickListener<ModelTaskTypeDetails> onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
}
