/*
 * Shows a list of ModelHomeTaskInfo task records as rows inflated from recycler_item_home_task and
 * held by HomeTaskRecyclerHolder. The constructor keeps the caller's list by reference and nothing
 * here replaces it, so callers change rows by editing that list and notifying the adapter. Each
 * bind fills the title, subtitle and date, then switches on the task type to choose the subtitle
 * icon and whether a warehouse line is shown. A click listener must be set through
 * setOnItemClickListener before rows are bound, because binding is the only place it is attached
 * to a row.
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

public class HomeCompleteRecyclerAdapter extends RecyclerView.Adapter<HomeTaskRecyclerHolder> {
    private Context context;
    private List<ModelHomeTaskInfo> dataList;
    private LayoutInflater layoutInflater;
    private OnRecyclerViewItemClickListener<ModelHomeTaskInfo> onItemClickListener;

    public HomeCompleteRecyclerAdapter(Context context, List<ModelHomeTaskInfo> list) {
        this.context = context;
        this.dataList = list;
        // The inflater is built once from the constructor's context and reused for every new row.
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public HomeTaskRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself; parent is passed so
        // the layout params in the row layout are resolved against it.
        View view = layoutInflater.inflate(R.layout.recycler_item_home_task, parent, false);
        return new HomeTaskRecyclerHolder(view);
    }

    /**
     * type: 1=收货，2=入库，5=拣货，这三类显示仓库行；3、4不显示仓库行
     */
    @Override
    public void onBindViewHolder(HomeTaskRecyclerHolder holder, final int position) {
        // RecyclerView only passes positions below getItemCount, so a null list never reaches this
        // get.
        ModelHomeTaskInfo modelHomeTaskInfo= dataList.get(position);
        holder.taskTv.setType(modelHomeTaskInfo.getType());
        holder.danhaoTv.setText(CacuTools.fixAutoLine(modelHomeTaskInfo.getTitle()));
        holder.infoTv.setText(modelHomeTaskInfo.getSubTitle());
        // Keeps the first 11 characters of the time string, indices 0 to 10; a value shorter than
        // 11 characters throws StringIndexOutOfBoundsException, and a null value throws
        // NullPointerException.
        holder.dateTv.setText(modelHomeTaskInfo.getDanTime().substring(0, 11));
        // Holders are reused for other positions, so each handled case sets both the subtitle icon
        // and the warehouse line's visibility instead of relying on the layout defaults.
        switch (modelHomeTaskInfo.getType()){
            case Comments.TYPE_JIAN:
                ViewTools.setCompoundDrawables(holder.infoTv, R.drawable.ic_count, 0, 0, 0);
                ViewTools.setCompoundDrawables(holder.infoWarehouse, R.drawable.ic_warehouse, 0, 0, 0);
                // The warehouse line's label changes with the task type, while the name always
                // comes from getWarehouseName.
                holder.infoWarehouse.setText("拣货仓库:"+modelHomeTaskInfo.getWarehouseName());
                holder.infoWarehouse.setVisibility(View.VISIBLE);
                break;
            case Comments.TYPE_PAN:
                ViewTools.setCompoundDrawables(holder.infoTv, R.mipmap.tag_icon, 0, 0, 0);
                // GONE rather than INVISIBLE, so the hidden warehouse line takes no space in the
                // row.
                holder.infoWarehouse.setVisibility(View.GONE);
                break;
            case Comments.TYPE_RU:
                ViewTools.setCompoundDrawables(holder.infoTv, R.mipmap.pac_icon, 0, 0, 0);
                ViewTools.setCompoundDrawables(holder.infoWarehouse, R.drawable.ic_warehouse, 0, 0, 0);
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
        // Only rows bound after a listener is set get a click handler; rows already on screen need
        // rebinding, for example through notifyDataSetChanged, to pick it up.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured at bind time, so the item handed over is
                    // whatever sits at that index of the list when the click happens.
                    onItemClickListener.onClick(v, position, null==dataList?null:dataList.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so onBindViewHolder is never called for it.
        return null==dataList?0:dataList.size();
    }

    /**
     * Only stored; it reaches rows the next time they are bound.
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener<ModelHomeTaskInfo> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
