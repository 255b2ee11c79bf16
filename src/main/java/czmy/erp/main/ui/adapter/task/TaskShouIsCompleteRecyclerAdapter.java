/*
 * Shows task items as product name, spec text and a received-over-quantity pair. Both numbers go
 * through CacuTools.getIntFromStr, so whole numbers are displayed. isComplete is only logged at
 * row creation, and clicks pass the row's item to an optional listener.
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

public class TaskShouIsCompleteRecyclerAdapter extends RecyclerView.Adapter<TaskCommodityInfoRecyclerHolder> {

    private LayoutInflater layoutInflater;
    private Context context;
    private List<ModelTaskTypeDetails> dataList;
    private OnRecyclerViewItemClickListener<ModelTaskTypeDetails> onItemClickListener;
    private boolean isComplete;


    public TaskShouIsCompleteRecyclerAdapter(Context context, List<ModelTaskTypeDetails> dataList,boolean isComplete) {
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

        // The spec text is shown without a label, unlike the spec line in TaskRuRecyclerAdapter.
        holder.kuIdTv.setText(item.getProductSpecText());

        // The received figure comes first: received "3" and quantity "10" show as "3/10".
        holder.thritemTv.setText(CacuTools.getIntFromStr(item.getReceivedQuantity())+"/"+CacuTools.getIntFromStr(item.getQuantity()));


        // The listener is attached at bind time, so one set later reaches only rows bound after
        // it.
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
