/*
 * Shows UnSendItem records as rows inflated from recycler_item_unsend, each marked with the
 * TYPE_CHU task type and showing its number, package count, warehouse name and a short date. The
 * constructor keeps the list by reference, and clicks reach the listener only on rows bound after
 * setOnItemClickListener was called.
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
import czmy.erp.main.constanse.Comments;
import czmy.erp.main.model.receivedata.UnSendItem;
import czmy.erp.main.ui.adapter.holder.UnSendRecyclerHolder;

import java.util.List;

public class UnSendRecyclerAdapter extends RecyclerView.Adapter<UnSendRecyclerHolder> {
    private Context context;
    private List<UnSendItem> dataList;
    private LayoutInflater layoutInflater;
    private OnRecyclerViewItemClickListener<UnSendItem> onItemClickListener;

    public UnSendRecyclerAdapter(Context context, List<UnSendItem> list) {
        this.context = context;
        this.dataList = list;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public UnSendRecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.recycler_item_unsend, parent, false);
        return new UnSendRecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(UnSendRecyclerHolder holder, final int position) {
        UnSendItem unSendItem= dataList.get(position);
        // The type is fixed rather than read from the item, so every row shows the same task
        // badge.
        holder.taskTv.setType(Comments.TYPE_CHU);
        holder.danhaoTv.setText(CacuTools.fixAutoLine(unSendItem.getNo()));
        holder.infoTv.setText("包裹数量："+unSendItem.getPackageCount());
        holder.stockTv.setText("门仓地址："+unSendItem.getWarehouseName());
        // Keeps the five characters at indices 5 to 9; a creation time shorter than 10 characters
        // throws StringIndexOutOfBoundsException.
        holder.dateTv.setText(unSendItem.getCreationTime().substring(5, 10));

        // Rows bound before a listener is set get no click handler until they are bound again.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index captured at bind time selects the item passed to the listener.
                    onItemClickListener.onClick(v, position, null==dataList?null:dataList.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so binding never touches it.
        return null==dataList?0:dataList.size();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener<UnSendItem> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
