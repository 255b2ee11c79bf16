/*
 * Shows task items with a layout of their own: product name, a spec line, a quantity line and the
 * product number. Unlike the other task adapters it inflates recycler_item_task_commodity_info_ru,
 * and it is the only one that fills noTv. Clicks pass the row position and item to an optional
 * listener.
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

public class TaskRuRecyclerAdapter extends RecyclerView.Adapter<TaskCommodityInfoRecyclerHolder> {

    private Context context;
    private List<ModelTaskTypeDetails> dataList;
    private OnRecyclerViewItemClickListener<ModelTaskTypeDetails> onItemClickListener;


    public TaskRuRecyclerAdapter(Context context, List<ModelTaskTypeDetails> dataList) {
        this.context = context;
        this.dataList = dataList;
    }


    @Override
    public TaskCommodityInfoRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A LayoutInflater is looked up for each row created rather than stored in a field.
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_task_commodity_info_ru, parent, false);
        return new TaskCommodityInfoRecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(final TaskCommodityInfoRecyclerHolder holder, final int position) {
        final ModelTaskTypeDetails ruItem = dataList.get(position);
        holder.commidNameTv.setText(ruItem.getProductName());
        holder.kuIdTv.setText("规格："+ruItem.getProductSpecText());
        // The quantity is converted to an int first, so a value of 12 reads "数量：12件".
        holder.thritemTv.setText("数量："+ CacuTools.getIntFromStr(ruItem.getQuantity())+"件");
        holder.noTv.setText(ruItem.getProductNo());

        // Click handling is attached only if a listener was set before this row was bound; the
        // item is read from the list at click time.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onClick(v, position, dataList == null ? (new ModelTaskTypeDetails()) : (dataList.get(position)));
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
