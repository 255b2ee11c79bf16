/*
 * Lists packages by number together with their status, colouring the status green when it equals
 * "已扫描" and red for anything else. Row views are bound to holder fields through ButterKnife in the
 * holder constructor. Clicks go to an optional OnItemClickListener along with the row position.
 */
package czmy.erp.main.ui.adapter.scan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import czmy.erp.R;
import czmy.erp.main.model.receivedata.PackageBean;

import java.util.List;

public class PackageListAdapter extends RecyclerView.Adapter<PackageListAdapter.ViewHolder> {
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    private List<PackageBean> listBeanList;


    public PackageListAdapter(Context context, List<PackageBean> listBeanList) {
        this.mContext = context;
        this.listBeanList = listBeanList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_buy_goods, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        PackageBean packageBean = listBeanList.get(position);
        // Concatenating with "" turns the value into text whatever its type; a null shows as
        // "null".
        holder.tv_show_goods.setText(
                "" + packageBean.getPackageNo()
        );
        // The comparison is exact, so any other status text goes red. getPackageStatus must not
        // return null here.
        if(packageBean.getPackageStatus().equals("已扫描")){
            holder.tv_show_num.setTextColor(mContext.getResources().getColor(R.color.google_green));
        }else {
            holder.tv_show_num.setTextColor(mContext.getResources().getColor(R.color.google_red));
        }
        holder.tv_show_num.setText(
                ""+packageBean.getPackageStatus()
        );

        // The listener is attached at bind time, so one set after rows are shown applies only to
        // rows bound later. The position passed on is the one captured at bind.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return listBeanList != null ? listBeanList.size() : 0;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_show_goods)
        TextView tv_show_goods;
        @BindView(R.id.tv_show_num)
        TextView tv_show_num;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the two @BindView fields from itemView; they stay null until this runs.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
