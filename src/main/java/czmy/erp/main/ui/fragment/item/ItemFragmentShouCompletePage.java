/*
 * Shows a list of ModelTaskTypeDetails in a RecyclerView, with an empty-state background image
 * behind it. The list is filled only from outside, through notifyParam. Clicking a row opens
 * CommodityScanActivity with the whole list and the clicked item's id. Refresh and load-more are
 * turned off, and the refresh listener only ends the animation after a delay. The adapter is
 * created in init, and setListener and notifyParam both use it, so init must run before either of
 * them.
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
import czmy.erp.main.ui.adapter.task.TaskShouIsCompleteRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ItemFragmentShouCompletePage extends PermissionFragment {

    @BindView(R.id.recycle_list)
    RecyclerView         recycleList;
    @BindView(R.id.swipe_refresh_layout)
    MaterialRefreshLayout materialRefreshLayout;
    @BindView(R.id.bg_img)
    ImageView imageBg;

    /**
     * notifyParam refills this same list in place rather than replacing it. The adapter was
     * constructed with this list, so it is refreshed through notifyDataSetChanged and never
     * rebuilt.
     */
    private List<ModelTaskTypeDetails> modelDetailTypeList = new ArrayList<>();

    private OnRefreshListener onRefreshListener;

    private TaskShouIsCompleteRecyclerAdapter taskShouIsCompleteRecyclerAdapter;

    @Override
    protected int createView() {
        return R.layout.fragment_item_task_pager;
    }

    @Override
    protected void init() {
        initView();
        initList();
    }

    private void initView() {
        // Both gestures start switched off, and the comp_bg image is shown until notifyParam
        // delivers a non-empty list.
        materialRefreshLayout.setLoadMore(false);
        materialRefreshLayout.setCanRefresh(false);

        imageBg.setBackgroundResource(R.mipmap.comp_bg);


    }

    private void initList() {
        // The third argument is true here and false in ItemFragmentShouUnCompletePage, which
        // otherwise builds the same adapter type over its own list.
        taskShouIsCompleteRecyclerAdapter = new TaskShouIsCompleteRecyclerAdapter(getContext(), modelDetailTypeList, true);
        recycleList.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleList.setAdapter(taskShouIsCompleteRecyclerAdapter);

    }

    @Override
    protected void setListener() {
        // This dereferences the adapter, so initList must already have run.
        taskShouIsCompleteRecyclerAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<ModelTaskTypeDetails>() {
            @Override
            public void onClick(View v, int position, ModelTaskTypeDetails data) {
                // The current list goes in the third argument with null in the second, the reverse
                // of the UnComplete page, followed by the clicked row's id and Comments.TYPE_SHOU.
                CommodityScanActivity.open(getActivity(), null, modelDetailTypeList, data.getId(), Comments.TYPE_SHOU);
            }
        });

        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Nothing is fetched here; after 1000 ms the handler simply finishes the refresh
                // animation.
                handler.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        });
    }


    /**
     * It is built with the no-argument constructor, so messages run on the looper of the thread
     * that constructs the fragment.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The null check covers a delayed message that arrives after unbind has cleared the
            // view fields.
            if (materialRefreshLayout != null) {
                materialRefreshLayout.finishRefresh();
                materialRefreshLayout.finishRefreshLoadMore();
            }

        }
    };

    @Override
    protected void loadData() {

    }

    /**
     * Replaces the shown rows with a copy of list's elements. For example, three items show three
     * rows and remove the background, while an empty list restores comp_bg. A null list throws in
     * addAll.
     */
    public void notifyParam(List<ModelTaskTypeDetails> list) {
        modelDetailTypeList.clear();
        modelDetailTypeList.addAll(list);
        taskShouIsCompleteRecyclerAdapter.notifyDataSetChanged();

        if (modelDetailTypeList.size() == 0) {
            imageBg.setBackgroundResource(R.mipmap.comp_bg);
        } else {
            imageBg.setBackground(null);
        }
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }
}
