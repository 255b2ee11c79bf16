/*
 * Shows stock-location warning records, each with product, batch, warehouse cell, time and current
 * stock against its warning quantity, in rows inflated from item_kuwei_warning. There is no
 * constructor argument: the adapter starts with no data and shows zero rows until setData supplies
 * a list and triggers a full refresh. On each bind, text colours mark low stock and whether the
 * item can still be marked read.
 */
package czmy.erp.main.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import czmy.erp.R;
import czmy.erp.engine.adapter.holder.BaseRecyclerViewHolder;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.model.receivedata.warning.ModelKuWeiListItemInfo;

import java.util.List;

public class KuWeiWarningAdapter extends RecyclerView.Adapter<KuWeiWarningAdapter.KWWViewHolder>{
    private List<ModelKuWeiListItemInfo> data;

    @Override
    public KWWViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kuwei_warning, parent, false);
        return  new KWWViewHolder(view);
    }

    @Override
    public void onBindViewHolder(KWWViewHolder holder, int position) {
        if(data!=null&&data.size()>0){
            ModelKuWeiListItemInfo itemInfo  = data.get(position);
            // Runs on every bind, so each row scrolled into view logs its item again.
            GloHelper.logD("dbg itemInfo = "+itemInfo.toString());
            holder.title.setText(itemInfo.ProductName);
            holder.batchNo.setText("批次号："+itemInfo.BatchNo);
            holder.wareHouseNo.setText(itemInfo.WarehouseName+"："+itemInfo.WarehouseCellNo);
            holder.time.setText(itemInfo.CreationTime);
            // Concatenation turns the stock figure into text; if CurrentStock is an int, passing
            // it straight to setText would be read as a string resource ID.
            holder.currentNum.setText(""+itemInfo.CurrentStock);

            // Red when stock is at or below the warning level, e.g. stock 5 against 10, or 0
            // against 0; otherwise dark grey, e.g. stock 12 against 10.
            if(itemInfo.CurrentStock<=itemInfo.WarnQuantity){
                holder.currentNum.setTextColor(0xFFE8484B);
            }else{
                holder.currentNum.setTextColor(0xFF333333);
            }
            // A warning quantity of 0 or less shows as not set, while the colour test above still
            // compares the stock against it.
            if(itemInfo.WarnQuantity>0){
                holder.warningNum.setText("/"+itemInfo.WarnQuantity);
            }else{
                holder.warningNum.setText("/未设置");
            }

            // CanSetRead chooses a red button with white text, or a grey one with pale text; the
            // view comes from id tvCacheDeleteItem.
            if(itemInfo.CanSetRead){
                holder.setRead.setBackgroundColor(0xFFE8484B);
                holder.setRead.setTextColor(0xFFFFFFFF);
            }else{
                holder.setRead.setBackgroundColor(0xFF999999);
                holder.setRead.setTextColor(0xFFEEEEEE);
            }
        }

    }

    /**
     * Keeps the new list by reference and redraws every row; passing null empties the view,
     * because getItemCount then returns 0.
     */
    public void setData(List<ModelKuWeiListItemInfo> data) {
        this.data = data;
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return null==data?0:data.size();
    }

    /**
     * Looks up the seven text views once per inflated row, so binds can set them without calling
     * findViewById again.
     */
    public static class KWWViewHolder extends BaseRecyclerViewHolder {
        TextView title;
        TextView batchNo;
        TextView wareHouseNo;
        TextView time;
        TextView currentNum;
        TextView warningNum;
        TextView setRead;
        public KWWViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tvTitle);
            batchNo  = (TextView) view.findViewById(R.id.tv_batch_no);
            wareHouseNo = (TextView) view.findViewById(R.id.tv_warehouse_no);
            time = (TextView) view.findViewById(R.id.tv_time);
            currentNum = (TextView) view.findViewById(R.id.tv_current_num);
            warningNum = (TextView) view.findViewById(R.id.tv_warning_num);
            setRead = (TextView) view.findViewById(R.id.tvCacheDeleteItem);
        }
    }
}
