/*
 * Displays a list of ModelTaskTypeDetails as rows built from recycler_item_task_commodity_info,
 * and each row shows the product name, spec text and quantity. The list passed to the constructor
 * is held by reference and read on every bind and every click. getItemCount reports zero for a
 * null list, so no row is ever bound in that case. A click listener given through
 * setOnItemClickListener is attached only while a row is being bound, so it should be set before
 * rows are bound.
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
import czmy.erp.main.model.receivedata.taskinfo.ModelTaskTypeDetails;
import czmy.erp.main.ui.adapter.holder.TaskCommodityInfoRecyclerHolder;

import java.util.List;

public class TaskYiItemRecyclerAdapter extends RecyclerView.Adapter<TaskCommodityInfoRecyclerHolder> {
    private Context context;
    private List<ModelTaskTypeDetails> dataList;
    private LayoutInflater layoutInflater;
    private OnRecyclerViewItemClickListener<ModelTaskTypeDetails> onItemClickListener;

    public TaskYiItemRecyclerAdapter(Context context, List<ModelTaskTypeDetails> list) {
        this.context = context;
        dataList = list;
        layoutInflater = LayoutInflater.from(context);

    }

    @Override
    public TaskCommodityInfoRecyclerHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.recycler_item_task_commodity_info, parent, false);
        return new TaskCommodityInfoRecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(final TaskCommodityInfoRecyclerHolder holder, final int position) {

        ModelTaskTypeDetails item = dataList.get(position);
        holder.commidNameTv.setText(item.getProductName());
        holder.kuIdTv.setText(item.getProductSpecText());
        // The quantity string goes through CacuTools.getIntFromStr, and the int is joined with an
        // empty string so that the String overload of setText is used; passing the bare int would
        // pick the overload that looks up a resource id.
        holder.thritemTv.setText(CacuTools.getIntFromStr(item.getQuantity())+"");



        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onClick(v, position, dataList == null ? new ModelTaskTypeDetails() : dataList.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * 设置点击
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener<ModelTaskTypeDetails> listener) {
        onItemClickListener = listener;
    }
}
