/*
 * Shows one paged list of entries for the id given to setDanId, fetched by a
 * TaskPanDetailListRequest whose second parameter is always "false". refresh asks for the first
 * page and marks the next reply as a replacement, while loadMore asks for the next page, starting
 * at the current list size, and appends it. The success callback fills the list the adapter reads
 * and shows a placeholder image when that list is empty. Pull gestures start these calls, and a
 * delayed handler message stops the spinners after one second, whether or not a reply has come
 * back. Tapping a row opens its detail screen.
 */
package czmy.erp.main.ui.fragment.item;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import czmy.erp.R;
import czmy.erp.engine.fragment.PermissionFragment;
import czmy.erp.engine.listener.OnRecyclerViewItemClickListener;
import czmy.erp.engine.model.network.NetDataT;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.main.model.receivedata.taskinfo.ModelPanPageInfo;
import czmy.erp.main.model.receivedata.taskinfo.ModelTaskTypeDetails;
import czmy.erp.main.network.request.taskinfo.TaskPanDetailListRequest;
import czmy.erp.main.ui.activity.detail.CommodityPanDetailActivity;
import czmy.erp.main.ui.adapter.task.TaskPanIsCompleteRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ItemFragmentPanUnCompletePage extends PermissionFragment {
    @BindView(R.id.recycle_list)
    RecyclerView recycleList;
    @BindView(R.id.swipe_refresh_layout)
    MaterialRefreshLayout materialRefreshLayout;
    @BindView(R.id.bg_img)
    ImageView imageBg;

    private TaskPanIsCompleteRecyclerAdapter taskPanIsCompleteRecyclerAdapter;
    /**
     * Sent as the first parameter on every refresh and load-more, so set it before onStart runs
     * the first refresh.
     */
    private String       DanId                = ""; //单号
    /**
     * Page size sent with every request, so each call asks for at most 10 rows.
     */
    private final int DEFAULT_ITEM_COUNTS = 10;
    /**
     * True only from refresh() until the next reply or failure, and it tells success to clear the
     * list before adding rows.
     */
    private boolean isRefresh               = false;
    private boolean hideCurrentStock = false;
    /**
     * The adapter is built over this same list object, so success only has to change it and call
     * notifyDataSetChanged.
     */
    private List<ModelTaskTypeDetails> modelDetailTypeList = new ArrayList<>();
    private TaskPanDetailListRequest taskPanDetailListRequestUnComp;
    /**
     * Fallback that stops both spinners one second after a pull, even if the request has not
     * answered; the null check skips the work once unbind has cleared the views.
     */
    private Handler handler              = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (materialRefreshLayout != null) {
                materialRefreshLayout.finishRefresh();
                materialRefreshLayout.finishRefreshLoadMore();
            }
            return false;
        }
    });

    @Override
    protected int createView() {
        return R.layout.fragment_item_task_pager;
    }

    @Override
    protected void init() {
        // Created first because setListener attaches its callbacks to this request and refresh
        // configures it.
        taskPanDetailListRequestUnComp = new TaskPanDetailListRequest();
        initView();
        initList();
    }

    private void initView() {
        imageBg.setBackgroundResource(R.mipmap.uncomp_bg);
    }

    private void initList() {
        // The adapter gets the list itself, not a copy.
        taskPanIsCompleteRecyclerAdapter = new TaskPanIsCompleteRecyclerAdapter(getContext(), modelDetailTypeList, false);
        recycleList.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleList.setAdapter(taskPanIsCompleteRecyclerAdapter);
    }

    @Override
    protected void setListener() {
        // Uses the adapter and request built in init, so it must run after init or it will hit
        // null fields.
        taskPanIsCompleteRecyclerAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<ModelTaskTypeDetails>() {
            @Override
            public void onClick(View v, int position, final ModelTaskTypeDetails data) {
                CommodityPanDetailActivity.open(getActivity(), data);
            }
        });
        taskPanDetailListRequestUnComp.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataT<ModelPanPageInfo>>() {
            @Override
            public void success(NetDataT<ModelPanPageInfo> object) {
                // Stops the spinners as soon as a reply arrives, before the one-second fallback
                // fires.
                if (materialRefreshLayout != null) {
                    materialRefreshLayout.finishRefresh();
                    materialRefreshLayout.finishRefreshLoadMore();
                }
                // Clearing only for a refresh reply keeps load-more pages adding up: 10 rows
                // followed by a load-more that returns 7 leaves 17.
                if (isRefresh) {
                    modelDetailTypeList.clear();
                }
                ModelPanPageInfo result = object.getResult();
                // A null result or item list adds nothing, but the adapter is still notified and
                // the empty state is checked again.
                if (result != null && result.getItems() != null) {
                    for (int i = 0; i < result.getItems().size(); i++) {
                        ModelTaskTypeDetails modelTaskTypeDetails = result.getItems().get(i);
                        modelDetailTypeList.add(modelTaskTypeDetails);
                    }
                }
                taskPanIsCompleteRecyclerAdapter.notifyDataSetChanged();
                // An empty list brings back the placeholder from initView, and any rows remove it.
                if (modelDetailTypeList.size() == 0) {
                    if (imageBg != null) {
                        imageBg.setBackgroundResource(R.mipmap.uncomp_bg);
                    }
                } else {
                    if (imageBg != null) {
                        imageBg.setBackground(null);
                    }
                }
                isRefresh = false;
            }

            @Override
            public void error(czmy.erp.engine.model.network.Error error) {
                ToastUtils.showShort(error.getMessage());
                // Failures also reset the flag so that a later load-more reply is not treated as a
                // refresh; the spinners are left to the handler.
                isRefresh = false;
            }

            @Override
            public void failed(Exception e) {
                ToastUtils.showShort("未完成列表请求失败");
                isRefresh = false;
            }
        });
        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refresh();
                // The request runs asynchronously, so this delayed message is what makes sure the
                // spinner stops.
                handler.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                loadMore();
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        });
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to the fragment reloads the first page and replaces
        // the rows already shown.
        refresh();
    }

    public void setDanId(String danId) {
        this.DanId = danId;
    }

    //隐藏即时库存
    public void setHideCurrentStock(boolean isHide) {
        // Passes straight to the adapter, which exists only after init.
        taskPanIsCompleteRecyclerAdapter.setHideCurrentStock(isHide);
    }

    /**
     * 刷新 DafaultStart=0,    MaxResultCount=10;
     */
    public void refresh() {
        isRefresh = true;
        // Per the note above, the third argument is the page size and the fourth the start offset,
        // so this asks for rows 0 to 9.
        taskPanDetailListRequestUnComp.setTaskPanDetailsParam(DanId, "false", String.valueOf(DEFAULT_ITEM_COUNTS), String.valueOf(0));
        taskPanDetailListRequestUnComp.start();
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        // The offset is the number of rows already held, so with 23 rows it asks for 10 starting
        // at 23, and isRefresh stays false so they are appended.
        taskPanDetailListRequestUnComp.setTaskPanDetailsParam(DanId, "false", String.valueOf(DEFAULT_ITEM_COUNTS), String.valueOf(modelDetailTypeList.size()));
        taskPanDetailListRequestUnComp.start();
    }
}
