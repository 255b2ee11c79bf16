/*
 * Shows a list that is handed in through notifyParam, together with a ModelRuInfo that goes to the
 * detail screen when a row is tapped. Refresh and load-more gestures are turned off, and their
 * listeners only close the spinner through a delayed message. When the list is empty, the
 * placeholder depends on whether the data came from a search, so callers must pass that flag on
 * every update.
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
import czmy.erp.main.listener.OnRefreshListener;
import czmy.erp.main.model.receivedata.taskinfo.ModelRuInfo;
import czmy.erp.main.model.receivedata.taskinfo.ModelTaskTypeDetails;
import czmy.erp.main.ui.activity.detail.CommodityRuDetailActivity;
import czmy.erp.main.ui.adapter.task.TaskRuRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ItemFragmentRuUnCompletePage extends PermissionFragment {
    @BindView(R.id.recycle_list)
    RecyclerView recycleList;
    @BindView(R.id.swipe_refresh_layout)
    MaterialRefreshLayout materialRefreshLayout;
    @BindView(R.id.bg_img)
    ImageView imageBg;

    private OnRefreshListener onRefreshListener;
    private TaskRuRecyclerAdapter taskRuRecyclerAdapter;
    private ModelRuInfo       ruInfo;
    private List<ModelTaskTypeDetails> modelDetailTypeList = new ArrayList<>();

    /**
     * Ends both spinners; the null check covers a message handled after unbind.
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
     * The gestures are disabled, so the only way to change the rows is notifyParam.
     */
    private void initView() {
        materialRefreshLayout.setLoadMore(false);
        materialRefreshLayout.setCanRefresh(false);
        imageBg.setBackgroundResource(R.mipmap.uncomp_bg);
    }

    private void initList() {
        // Built over this fragment's list, which notifyParam clears and refills.
        taskRuRecyclerAdapter = new TaskRuRecyclerAdapter(getContext(), modelDetailTypeList);
        recycleList.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleList.setAdapter(taskRuRecyclerAdapter);
    }

    @Override
    protected void setListener() {
        taskRuRecyclerAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<ModelTaskTypeDetails>() {
            @Override
            public void onClick(View v, int position, final ModelTaskTypeDetails data) {
                // Sends the ruInfo from the latest notifyParam, or null if none has arrived yet.
                CommodityRuDetailActivity.open(getActivity(), data, ruInfo);
            }
        });
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Fetches nothing and only closes the spinner one second later.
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
     * 通知传值
     */
    public void notifyParam(List<ModelTaskTypeDetails> list, ModelRuInfo ruInfo, boolean isSearchResult) {
        this.ruInfo = ruInfo;
        // Copies the entries into the fragment's own list; a null list makes addAll throw, and
        // calling before init finds no adapter.
        modelDetailTypeList.clear();
        modelDetailTypeList.addAll(list);
        taskRuRecyclerAdapter.notifyDataSetChanged();
        if (modelDetailTypeList.size() == 0) {
            // An empty search result shows comp_bg, while an empty normal load shows uncomp_bg,
            // the same image that initView sets.
            if (isSearchResult) {
                imageBg.setBackgroundResource(R.mipmap.comp_bg);
            } else {
                imageBg.setBackgroundResource(R.mipmap.uncomp_bg);
            }
        } else {
            // Any rows remove the placeholder whatever the flag says.
            imageBg.setBackground(null);
        }
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }
}
