/*
 * Shows a list of pick tasks (捡单) that is supplied from outside through notifyParam, in a
 * RecyclerView backed by TaskJianIsCompleteRecyclerAdapter with the flag true. When the list is
 * empty, a background image stands in for it. Tapping a row opens CommodityScanActivity with the
 * list and the row's id. Pull-to-refresh and load-more are turned off. If the refresh listener
 * does fire, the handler only closes the indicator after one second and loads nothing. setListener
 * uses the adapter built in initList, so it relies on init having run first.
 */
package czmy.erp.main.ui.fragment.item;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import czmy.erp.R;
import czmy.erp.engine.fragment.PermissionFragment;
import czmy.erp.engine.listener.OnRecyclerViewItemClickListener;
import czmy.erp.main.constanse.Comments;
import czmy.erp.main.listener.OnRefreshListener;
import czmy.erp.main.model.receivedata.taskinfo.ModelTaskTypeDetails;
import czmy.erp.main.ui.activity.scan.CommodityScanActivity;
import czmy.erp.main.ui.adapter.task.TaskJianIsCompleteRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * * 捡单
 */
public class ItemFragmentJianCompletePage extends PermissionFragment {

    @BindView(R.id.recycle_list)
    RecyclerView recycleList;
    @BindView(R.id.swipe_refresh_layout)
    MaterialRefreshLayout materialRefreshLayout;
    @BindView(R.id.bg_img)
    ImageView imageBg;
    /**
     * The same object is given to the adapter, returned by getDataList and passed on item click,
     * so notifyParam refills it in place instead of replacing it.
     */
    private List<ModelTaskTypeDetails> modelDetailTypeList = new ArrayList<>();
    private OnRefreshListener onRefreshListener;

    private TaskJianIsCompleteRecyclerAdapter taskJianIsCompleteRecyclerAdapter;
    /**
     * Every message it gets closes both the refresh and load-more indicators. The null check
     * covers a message that arrives after unbind has set the views to null.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (materialRefreshLayout != null) {
                materialRefreshLayout.finishRefresh();
                materialRefreshLayout.finishRefreshLoadMore();
            }

        }
    };
    /**
     * The layout must contain recycle_list, swipe_refresh_layout and bg_img, because the view
     * binding looks each one up as required.
     */
    @Override
    protected int createView() {
        return R.layout.fragment_item_task_pager;
    }

    @Override
    protected void init() {
        initView();
        initList();
    }

    /**
     * With both gestures off, the refresh listener set in setListener is not normally triggered,
     * and the empty-state image stays until notifyParam brings items.
     */
    private void initView() {
        //设置下拉不要刷新
        materialRefreshLayout.setLoadMore(false);
        materialRefreshLayout.setCanRefresh(false);
        imageBg.setBackgroundResource(R.mipmap.comp_bg);
    }

    /**
     * Returns the field itself, so a caller's changes reach the screen only after the adapter is
     * notified, for example through notifyParam.
     */
    public List<ModelTaskTypeDetails> getDataList() {
        return modelDetailTypeList;
    }

    private void initList(){
        // The uncompleted page builds the same adapter with false, so this boolean is the only
        // setting that differs between the two lists.
        taskJianIsCompleteRecyclerAdapter = new TaskJianIsCompleteRecyclerAdapter(
                getContext(),modelDetailTypeList,true
        );
        recycleList.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleList.setAdapter(taskJianIsCompleteRecyclerAdapter);
    }

    @Override
    protected void setListener() {
        //每项的点击事件
        taskJianIsCompleteRecyclerAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<ModelTaskTypeDetails>() {
            @Override
            public void onClick(View v, int position, ModelTaskTypeDetails data) {
                // Passes null as the second argument and the whole list as the third; the
                // uncompleted page swaps these two positions.
                CommodityScanActivity.open(getActivity(), null, modelDetailTypeList, data.getId(),Comments.TYPE_JIAN);
            }
        });


        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // The delay only schedules the indicator to close; no data is requested here.
                handler.sendEmptyMessageDelayed(0,1000);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);

                handler.sendEmptyMessageDelayed(0,1000);

            }
        });

    }

    @Override
    protected void loadData() {

    }

    /**
     * Replaces the contents with list, and a null list fails at addAll. Example: three items give
     * size 3, so the background is cleared; an empty list brings comp_bg back.
     */
    public void notifyParam(List<ModelTaskTypeDetails> list){
        modelDetailTypeList.clear();
        modelDetailTypeList.addAll(list);
        taskJianIsCompleteRecyclerAdapter.notifyDataSetChanged();
        //没有完成时候，设置背景
        if (modelDetailTypeList.size() == 0) {
            imageBg.setBackgroundResource(R.mipmap.comp_bg);
        }else {
            imageBg.setBackground(null);
        }

    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }
}
