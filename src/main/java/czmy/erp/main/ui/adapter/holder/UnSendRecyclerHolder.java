/*
 * Holds the views of one UnSend row: a task-type view and the danhao, info, date and stock texts.
 * Each is found by id once when the holder is built, so binding reuses them.
 */
package czmy.erp.main.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import czmy.erp.R;
import czmy.erp.engine.adapter.holder.BaseRecyclerViewHolder;
import czmy.erp.engine.view.TaskView;

public class UnSendRecyclerHolder extends BaseRecyclerViewHolder {
    public TaskView taskTv;
    public TextView danhaoTv;
    public TextView infoTv;
    public TextView dateTv;
    public TextView stockTv;

    public UnSendRecyclerHolder(View rView) {
        super(rView);
        taskTv = (TaskView) rView.findViewById(R.id.task_type_tv);
        danhaoTv = (TextView) rView.findViewById(R.id.danhao_tv);
        infoTv = (TextView) rView.findViewById(R.id.info_tv);
        dateTv = (TextView) rView.findViewById(R.id.date_tv);
        stockTv = (TextView) rView.findViewById(R.id.stock_tv);
    }
}
