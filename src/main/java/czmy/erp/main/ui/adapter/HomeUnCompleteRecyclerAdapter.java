/*
 * Shows ModelHomeTaskInfo task records in recycler_item_home_task rows through
 * HomeTaskRecyclerHolder, binding each row the same way as HomeCompleteRecyclerAdapter. The list
 * passed to the constructor is kept by reference, so its contents drive getItemCount and every
 * bind. A bind writes the title, subtitle and a shortened date, then the task type decides the
 * subtitle icon and whether the warehouse line appears with a type-specific label. Clicks reach
 * the listener only on rows bound after setOnItemClickListener was called.
 */
package czmy.erp.main.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import czmy.erp.R;
import czmy.erp.engine.listener.OnRecyclerViewItemClickListener;
import czmy.erp.engine.tools.CacuTools;
import czmy.erp.engine.tools.ViewTools;
import czmy.erp.main.constanse.Comments;
import czmy.erp.main.model.receivedata.ModelHomeTaskInfo;
import czmy.erp.main.ui.adapter.holder.HomeTaskRecyclerHolder;

import java.util.List;

public class HomeUnCompleteRecyclerAdapter extends RecyclerView.Adapter<HomeTaskRecyclerHolder> {
    private Context context;
    private List<ModelHomeTaskInfo> dataList;
    private LayoutInflater layoutInflater;
    private OnRecyclerViewItemClickListener<ModelHomeTaskInfo> onItemClickListener;

    public HomeUnCompleteRecyclerAdapter(Context context, List<ModelHomeTaskInfo> list) {
        this.context = context;
        this.dataList = list;
        // Created once here; onCreateViewHolder reuses it for every row it inflates.
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public HomeTaskRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves adding the view to RecyclerView, while parent
        // still supplies the layout params.
        View view = layoutInflater.inflate(R.layout.recycler_item_home_task, parent, false);
        return new HomeTaskRecyclerHolder(view);
    }

    /**
     * type: 1=收货，2=入库，5=拣货，这三类显示仓库行；3、4不显示仓库行
     */
    @Override
    public void onBindViewHolder(HomeTaskRecyclerHolder holder, final int position) {
        // Safe to index without a null check only because getItemCount returns 0 for a null list,
        // so no bind happens then.
        ModelHomeTaskInfo modelHomeTaskInfo= dataList.get(position);
        holder.taskTv.setType(modelHomeTaskInfo.getType());
        holder.danhaoTv.setText(CacuTools.fixAutoLine(modelHomeTaskInfo.getTitle()));
        holder.infoTv.setText(modelHomeTaskInfo.getSubTitle());
        // substring(0, 11) keeps indices 0 through 10; any time string under 11 characters throws
        // StringIndexOutOfBoundsException during binding.
        holder.dateTv.setText(modelHomeTaskInfo.getDanTime().substring(0, 11));
        // A recycled holder may still show the icon and warehouse line from another type, so every
        // case sets both again.
        switch (modelHomeTaskInfo.getType()){
            case Comments.TYPE_JIAN:
                ViewTools.setCompoundDrawables(holder.infoTv, R.drawable.ic_count, 0, 0, 0);
                ViewTools.setCompoundDrawables(holder.infoWarehouse, R.drawable.ic_warehouse, 0, 0, 0);
                holder.infoWarehouse.setText("拣货仓库:"+modelHomeTaskInfo.getWarehouseName());
                holder.infoWarehouse.setVisibility(View.VISIBLE);
                break;
            case Comments.TYPE_PAN:
                ViewTools.setCompoundDrawables(holder.infoTv, R.mipmap.tag_icon, 0, 0, 0);
                // Hidden with GONE so the row collapses instead of leaving a blank line.
                holder.infoWarehouse.setVisibility(View.GONE);
                break;
            case Comments.TYPE_RU:
                ViewTools.setCompoundDrawables(holder.infoTv, R.mipmap.pac_icon, 0, 0, 0);
                ViewTools.setCompoundDrawables(holder.infoWarehouse, R.drawable.ic_warehouse, 0, 0, 0);
                // The label prefix is chosen per task type; only the warehouse name comes from the
                // data.
                holder.infoWarehouse.setText("入库仓库:"+modelHomeTaskInfo.getWarehouseName());
                holder.infoWarehouse.setVisibility(View.VISIBLE);
                break;
            case Comments.TYPE_SHOU:
                ViewTools.setCompoundDrawables(holder.infoTv, R.mipmap.people_icon, 0, 0, 0);
                ViewTools.setCompoundDrawables(holder.infoWarehouse, R.drawable.ic_warehouse, 0, 0, 0);
                holder.infoWarehouse.setText("收货仓库:"+modelHomeTaskInfo.getWarehouseName());
                holder.infoWarehouse.setVisibility(View.VISIBLE);
                break;
            case Comments.TYPE_YI:
                ViewTools.setCompoundDrawables(holder.infoTv, R.mipmap.location_icon, 0, 0, 0);
                holder.infoWarehouse.setVisibility(View.GONE);
                break;

        }
        // Without a listener the row gets no handler here; setting one later affects only rows
        // bound after that.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured when the row was bound to look up the clicked
                    // item.
                    onItemClickListener.onClick(v, position, null==dataList?null:dataList.get(position));
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Zero rows for a null list keeps RecyclerView from calling onBindViewHolder.
        return null==dataList?0:dataList.size();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener<ModelHomeTaskInfo> onItemClickListener) {
        // Just stored; rows already bound are not updated by this call.
        this.onItemClickListener = onItemClickListener;
    }

}
