/*
 * Holds the views of one task row on the home list: a task-type view and the danhao, info,
 * warehouse and date texts. They are looked up by id once when the holder is built.
 */
package czmy.erp.main.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import czmy.erp.R;
import czmy.erp.engine.adapter.holder.BaseRecyclerViewHolder;
import czmy.erp.engine.view.TaskView;

public class HomeTaskRecyclerHolder extends BaseRecyclerViewHolder {
    public TaskView taskTv;
    public TextView danhaoTv;
    public TextView infoTv;
    public TextView infoWarehouse;
    public TextView dateTv;

    public HomeTaskRecyclerHolder(View rView) {
        super(rView);
        // task_type_tv must be a TaskView in the layout, or this cast fails.
        taskTv = (TaskView) rView.findViewById(R.id.task_type_tv);
        danhaoTv = (TextView) rView.findViewById(R.id.danhao_tv);
        infoTv = (TextView) rView.findViewById(R.id.info_tv);
        infoWarehouse = (TextView) rView.findViewById(R.id.info_warehouse);
        dateTv = (TextView) rView.findViewById(R.id.date_tv);
    }
}
