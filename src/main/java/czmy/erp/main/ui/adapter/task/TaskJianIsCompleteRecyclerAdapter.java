/*
 * Shows the items of a task as product name, location number and quantity, one row per
 * ModelTaskTypeDetails. The list is used as given and read again on click, so the caller owns it
 * and must notify the adapter after changing it. The isComplete flag is only written to the log
 * when rows are created.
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

public class TaskJianIsCompleteRecyclerAdapter extends RecyclerView.Adapter<TaskCommodityInfoRecyclerHolder> {

    private LayoutInflater layoutInflater;
    private Context context;
    private List<ModelTaskTypeDetails> dataList;
    private OnRecyclerViewItemClickListener<ModelTaskTypeDetails> onItemClickListener;
    private boolean isComplete;


    public TaskJianIsCompleteRecyclerAdapter(Context context, List<ModelTaskTypeDetails> dataList,boolean isComplete) {
        this.context = context;
        this.dataList = dataList;
        this.isComplete = isComplete;
        // The inflater is built once here and reused for every row.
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
        final ModelTaskTypeDetails modelJianDetailType = dataList.get(position);
        holder.commidNameTv.setText(modelJianDetailType.getProductName());

        //调库位
        holder.kuIdTv.setText("库位编号:" + modelJianDetailType.getWarehouseCellNo());
        GloHelper.logD("Zkx","No:"+modelJianDetailType.getWarehouseCellNo());

        // The quantity string is converted to an int before display, so the row shows the number
        // CacuTools.getIntFromStr returns rather than the raw text.
        holder.thritemTv.setText(CacuTools.getIntFromStr(modelJianDetailType.getQuantity())+"");

        // Click handling is attached only if a listener was set before this row was bound.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item passed on is fetched from the list at click time, using the
                    // position captured at bind.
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

    public void setOnItemClickListener(OnRecyclerViewItemClickListener<ModelTaskTypeDetails> onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
}
