/*
 * Holds the four text views of one commodity row of a task, found by the ids name, kuid, thritem
 * and no once when the holder is made.
 */
package czmy.erp.main.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import czmy.erp.R;
import czmy.erp.engine.adapter.holder.BaseRecyclerViewHolder;

public class TaskCommodityInfoRecyclerHolder extends BaseRecyclerViewHolder {
    public TextView commidNameTv;
    public TextView kuIdTv;
    public TextView thritemTv;
    public TextView noTv;

    public TaskCommodityInfoRecyclerHolder(View rView) {
        super(rView);
        commidNameTv = (TextView) rView.findViewById(R.id.name);
        kuIdTv = (TextView) rView.findViewById(R.id.kuid);
        thritemTv = (TextView) rView.findViewById(R.id.thritem);
        noTv = (TextView) rView.findViewById(R.id.no);
    }
}
