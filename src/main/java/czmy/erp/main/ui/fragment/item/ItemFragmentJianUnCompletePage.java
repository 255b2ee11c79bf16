/*
 * Shows a list of pick tasks (捡单) that the caller fills through notifyParam, using
 * TaskJianIsCompleteRecyclerAdapter with the flag false and uncomp_bg as the empty-state image.
 * Tapping a row opens CommodityScanActivity with this list in the second argument position and the
 * row's id. Pull-to-refresh and load-more are turned off, and the handler only closes indicators
 * one second after the listener fires. setListener uses the adapter made in initList, so init must
 * run first. onDestroy drops any pending close message.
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
public class ItemFragmentJianUnCompletePage extends PermissionFragment {

    @BindView(R.id.recycle_list)
    RecyclerView recycleList;
    @BindView(R.id.swipe_refresh_layout)
    MaterialRefreshLayout materialRefreshLayout;
    @BindView(R.id.bg_img)
    ImageView imageBg;


    /**
     * One instance is shared by the adapter, getDataList and the click handler, so notifyParam
     * refills it instead of assigning a new list.
     */
    private List<ModelTaskTypeDetails> modelDetailTypeList = new ArrayList<>();
    private OnRefreshListener onRefreshListener;

    private TaskJianIsCompleteRecyclerAdapter taskJianIsCompleteRecyclerAdapter;
    /**
     * Closes both indicators for any message. The null check covers a message arriving after
     * unbind has set materialRefreshLayout to null.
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
     * Because both gestures are disabled, the refresh listener is not normally reached, and the
     * empty-state image stays until items arrive.
     */
    private void initView() {

        // 待完成
        //设置下拉不要刷新
        materialRefreshLayout.setLoadMore(false);
        materialRefreshLayout.setCanRefresh(false);
        imageBg.setBackgroundResource(R.mipmap.uncomp_bg);
    }

    private void initList() {
        // The completed page passes true here; false is the only difference in how this adapter is
        // set up.
        taskJianIsCompleteRecyclerAdapter = new TaskJianIsCompleteRecyclerAdapter(
                getContext(), modelDetailTypeList, false
        );
        recycleList.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleList.setAdapter(taskJianIsCompleteRecyclerAdapter);
    }

    /**
     * Returns the live field, not a snapshot; edits show only after the adapter is notified.
     */
    public List<ModelTaskTypeDetails> getDataList() {
        return modelDetailTypeList;
    }
    @Override
    protected void setListener() {
        //每项的点击事件
        taskJianIsCompleteRecyclerAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<ModelTaskTypeDetails>() {
            @Override
            public void onClick(View v, int position, ModelTaskTypeDetails data) {
                //  待完成

                CommodityScanActivity.open(getActivity(), modelDetailTypeList, null,data.getId(), Comments.TYPE_JIAN);
            }
        });

        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // One second later the handler closes the indicator; nothing is loaded.
                handler.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);

                handler.sendEmptyMessageDelayed(0, 1000);

            }
        });
    }

    @Override
    protected void loadData() {
    }

    /**
     * Replaces the contents with list, and a null list fails at addAll. An empty result restores
     * uncomp_bg; five items, for example, clear the background.
     */
    public void notifyParam(List<ModelTaskTypeDetails> list) {

        modelDetailTypeList.clear();
        modelDetailTypeList.addAll(list);
        taskJianIsCompleteRecyclerAdapter.notifyDataSetChanged();

        //没有数据时候，设置背景
        if (modelDetailTypeList.size() == 0) {
            imageBg.setBackgroundResource(R.mipmap.uncomp_bg);
        } else {
            imageBg.setBackground(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Removes queued message 0 so that a delayed close does not run after the fragment is
        // destroyed.
        handler.removeMessages(0);
    }


    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

}
