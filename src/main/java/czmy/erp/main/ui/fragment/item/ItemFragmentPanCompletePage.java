/*
 * Loads the completed stock-count (盘点) items for DanId from the server, ten at a time, through one
 * TaskPanDetailListRequest. refresh asks for offset 0 and sets isRefresh, so the next success
 * clears the list before appending. loadMore asks for the offset equal to the current count, so
 * results are added to the end. Every success marks all items as TYPE_PAN, notifies the adapter
 * and switches the empty-state background. onStart calls refresh, so setDanId should be called
 * before then. init creates the request before setListener attaches its callback.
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
import czmy.erp.main.constanse.Comments;
import czmy.erp.main.model.receivedata.taskinfo.ModelPanPageInfo;
import czmy.erp.main.model.receivedata.taskinfo.ModelTaskTypeDetails;
import czmy.erp.main.network.request.taskinfo.TaskPanDetailListRequest;
import czmy.erp.main.ui.activity.detail.CommodityPanDetailActivity;
import czmy.erp.main.ui.adapter.task.TaskPanIsCompleteRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 盘点已完成列表
 */
public class ItemFragmentPanCompletePage extends PermissionFragment {

    @BindView(R.id.recycle_list)
    RecyclerView recycleList;
    @BindView(R.id.swipe_refresh_layout)
    MaterialRefreshLayout materialRefreshLayout;
    @BindView(R.id.bg_img)
    ImageView imageBg;


    private List<ModelTaskTypeDetails> modelDetailTypeList = new ArrayList<>();
    private TaskPanIsCompleteRecyclerAdapter taskPanIsCompleteRecyclerAdapter;

    /**
     * Page size, sent as the string "10" in each request.
     */
    private final int DEFAULT_ITEM_COUNTS = 10;

    /**
     * Set by refresh and read by the next success to choose replace over append; success, error
     * and failure all reset it to false.
     */
    private boolean isRefresh = false;

    private boolean hideCurrentStock = false;

    /**
     * 请求盘点详情列表
     */
    private TaskPanDetailListRequest taskPanDetailListRequestComp;

    /**
     * Sent as the first parameter of every request, and it stays null until setDanId is called.
     */
    private String DanId;


    /**
     * Closes both indicators on a fixed one-second timer, whether or not the request has answered;
     * returning false still lets Handler.handleMessage run.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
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
        //请求盘点详情列表
        taskPanDetailListRequestComp = new TaskPanDetailListRequest();
        initView();
        initList();
    }

    /**
     * Shown until the first response decides whether the list is empty.
     */
    private void initView() {
        imageBg.setBackgroundResource(R.mipmap.comp_bg);
    }

    private void initList() {
        taskPanIsCompleteRecyclerAdapter = new TaskPanIsCompleteRecyclerAdapter(
                getContext(), modelDetailTypeList, true);
        recycleList.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleList.setAdapter(taskPanIsCompleteRecyclerAdapter);
    }

    @Override
    protected void setListener() {
        //每项的点击事件
        taskPanIsCompleteRecyclerAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<ModelTaskTypeDetails>() {
            @Override
            public void onClick(View v, int position, ModelTaskTypeDetails data) {
                CommodityPanDetailActivity.open(getActivity(), data);
            }
        });

        //请求盘点详情列表
        taskPanDetailListRequestComp.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataT<ModelPanPageInfo>>() {
            @Override
            public void success(NetDataT<ModelPanPageInfo> object) {

                // After refresh, the first page replaces the old rows instead of being added after
                // them.
                if (isRefresh) {
                    modelDetailTypeList.clear();
                }

                ModelPanPageInfo result = object.getResult();

                // A null result leaves the list as it was, but the adapter is still notified and
                // the background updated.
                if (result != null) {
                    modelDetailTypeList.addAll(result.getItems());

                    // Walks the whole list, not only the new page: for example, 10 old rows plus
                    // 10 new ones means 20 setType calls.
                    for (int i = 0; i < modelDetailTypeList.size(); i++) {
                        modelDetailTypeList.get(i).setType(Comments.TYPE_PAN);
                    }
                }

                taskPanIsCompleteRecyclerAdapter.notifyDataSetChanged();

                //没有完成时候，设置背景
                if (modelDetailTypeList.size() == 0) {
                    // The response can arrive after unbind has set the views to null, hence these
                    // checks.
                    if (imageBg != null){
                        imageBg.setBackgroundResource(R.mipmap.comp_bg);
                    }
                } else {
                    if (imageBg != null)
                    imageBg.setBackground(null);
                }

                isRefresh = false;
            }

            @Override
            public void error(czmy.erp.engine.model.network.Error error) {
                // Shows the server's message and leaves the list unchanged.
                ToastUtils.showShort(error.getMessage());
                isRefresh = false;
            }

            @Override
            public void failed(Exception e) {
                // A request failure keeps the current rows and only clears the refresh flag.
                ToastUtils.showShort("已完成列表请求失败");
                isRefresh = false;
            }
        });

        materialRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                //重新刷新初始化数据
                refresh();
                handler.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                super.onRefreshLoadMore(materialRefreshLayout);
                // Load-more asks for the next page after the rows already held.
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
        // Runs each time the fragment starts, so coming back to it reloads the first page and
        // replaces the list.
        refresh();
    }


    public void setDanId(String danId) {
        this.DanId = danId;
    }


    /**
     * Forwards isHide to the adapter, which exists only after init, so calling this earlier
     * throws.
     */
    public void setHideCurrentStock(boolean isHide) {

        taskPanIsCompleteRecyclerAdapter.setHideCurrentStock(isHide);
    }

    public void refresh() {
        isRefresh = true;
        // Asks for the first page: 10 items from offset 0. DanId is sent as it stands, even if
        // setDanId was never called.
        taskPanDetailListRequestComp.setTaskPanDetailsParam(DanId, "true", DEFAULT_ITEM_COUNTS + "", 0 + "");
        taskPanDetailListRequestComp.start();
    }

    public void loadMore() {
        // The offset is the current count: after two full pages the size is 20, so the request
        // asks for 10 items from offset "20".
        taskPanDetailListRequestComp.setTaskPanDetailsParam(DanId, "true", DEFAULT_ITEM_COUNTS + "", modelDetailTypeList.size() + "");
        taskPanDetailListRequestComp.start();
    }
}
