/*
 * Shows the unfinished home tasks in a pull-to-refresh list and opens a detail screen by task type
 * when a row is tapped. Each refresh sends the current sort and time filters, with no count or
 * offset, and replaces the whole list with the answer. Load more sends no request. Every response,
 * successful or not, posts a message that ends both spinners a second later, and onStart refreshes
 * on each start, forcing a date order only before the first refresh.
 */
package czmy.erp.main.ui.fragment.item;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.canyinghao.canrefresh.CanRefreshLayout;

import czmy.erp.R;
import czmy.erp.engine.fragment.PermissionFragment;
import czmy.erp.engine.listener.CanRefreshLoadListener;
import czmy.erp.engine.listener.OnRecyclerViewItemClickListener;
import czmy.erp.engine.manager.ActivityManager;
import czmy.erp.engine.model.network.NetDataListT;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.engine.view.decoration.VerticalRecyclerItemDecoration;
import czmy.erp.main.constanse.Comments;
import czmy.erp.main.model.receivedata.ModelHomeTaskInfo;
import czmy.erp.main.model.requestdata.SortHomeTaskListParam;
import czmy.erp.main.network.request.GetHomeTaskListRequest;
import czmy.erp.main.ui.activity.task.JianInfoActivity;
import czmy.erp.main.ui.activity.task.PanInfoActivity;
import czmy.erp.main.ui.activity.task.RuInfoActivity;
import czmy.erp.main.ui.activity.task.ShouInfoActivity;
import czmy.erp.main.ui.activity.task.YiInfoActivity;
import czmy.erp.main.ui.adapter.HomeUnCompleteRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ItemFragmentHomeUnCompletePager extends PermissionFragment implements CanRefreshLoadListener {
    /**
     * The adapter reads modelGetHomeUnTaskLists directly, so the list is emptied and refilled in
     * place and then notifyDataSetChanged is called.
     */
    private HomeUnCompleteRecyclerAdapter homeUnCompleteRecyclerAdapter;
    private List<ModelHomeTaskInfo> modelGetHomeUnTaskLists;
    @BindView(R.id.can_content_view)
    RecyclerView recyclerViewList;
    @BindView(R.id.swipe_refresh_layout)
    CanRefreshLayout canRefreshLayout;
    @BindView(R.id.bg_img)
    ImageView imgBg;
    /**
     * A single request object is reused for every refresh, and its listener is attached once in
     * setListener.
     */
    private GetHomeTaskListRequest homeTaskListRequest;
    private SortHomeTaskListParam sortHomeTaskListParam;

    @Override
    protected int createView() {
        return R.layout.fragment_item_home_pager;
    }

    @Override
    protected void init() {
        // Created here because setListener attaches its listener to this request and to the
        // adapter built in initRecycle, so init has to run first.
        homeTaskListRequest = new GetHomeTaskListRequest();
        modelGetHomeUnTaskLists = new ArrayList<>();
        canRefreshLayout.setStyle(1, 3);
        canRefreshLayout.setLoadMoreBackgroundResource(R.color.color_f4f4f4);
        initRecycle();
        imgBg.setBackgroundResource(R.mipmap.uncomp_bg);
    }

    @Override
    protected void setListener() {
        canRefreshLayout.setOnRefreshListener(new CanRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh(getSortParams());
            }
        });
        canRefreshLayout.setOnLoadMoreListener(new CanRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load more makes no request here and only stops the footer spinner after two
                // seconds.
                mHandler.sendEmptyMessageDelayed(0, 2000);
            }
        });
        homeTaskListRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataListT<ModelHomeTaskInfo>>() {
            @Override
            public void success(NetDataListT<ModelHomeTaskInfo> object) {
                // Clearing before the result is checked means a null or empty answer also wipes
                // the tasks shown before.
                modelGetHomeUnTaskLists.clear();
                ArrayList<ModelHomeTaskInfo> result = object.getResult();
                // The toast fires for both a null and an empty result, but only a non-null result
                // is added.
                if (result == null || result.size() == 0) {
                    ToastUtils.showShort("没有未完成订单.");
                }
                if (result != null) {
                    modelGetHomeUnTaskLists.addAll(result);
                }
                homeUnCompleteRecyclerAdapter.notifyDataSetChanged();
                mHandler.sendEmptyMessageDelayed(0, 1000);
                if (modelGetHomeUnTaskLists.size() == 0) {
                    // The imgBg null checks skip the placeholder when a response arrives after
                    // unbind has cleared the field.
                    if (imgBg != null) {
                        imgBg.setBackgroundResource(R.mipmap.uncomp_bg);
                    }
                } else {
                    if (imgBg != null) {
                        imgBg.setBackground(null);
                    }
                }
            }

            @Override
            public void error(czmy.erp.engine.model.network.Error error) {
                // On error or failure the current items stay on screen and only a message and the
                // delayed spinner stop follow.
                ToastUtils.showShort(error.getMessage());
                mHandler.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void failed(Exception e) {
                ToastUtils.showShort("访问失败");
                mHandler.sendEmptyMessageDelayed(0, 1000);
            }
        });
        homeUnCompleteRecyclerAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<ModelHomeTaskInfo>() {
            @Override
            public void onClick(View v, int position, ModelHomeTaskInfo data) {
                // Routing lives in checkJumpTask, which covers the same five types as the
                // completed pager's inline switch.
                checkJumpTask(data);
            }
        });
    }


    /**
     * Maps a task type to its detail activity and passes the task id. Missing data or type shows a
     * short message, and an unknown type does nothing.
     */
    private void checkJumpTask(ModelHomeTaskInfo data) {
        if (data == null || TextUtils.isEmpty(data.getType())) {
            ToastUtils.showShort("no item info");
        } else {
            switch (data.getType()) {
                case Comments.TYPE_JIAN:
                    //检验
                    ActivityManager.getInstance().startActivity(JianInfoActivity.class, data.getId());
                    break;
                case Comments.TYPE_PAN:
                    //盘点
                    ActivityManager.getInstance().startActivity(PanInfoActivity.class, data.getId());
                    break;
                case Comments.TYPE_RU:
                    //入库
                    ActivityManager.getInstance().startActivity(RuInfoActivity.class, data.getId());
                    break;
                case Comments.TYPE_SHOU:
                    //收货
                    ActivityManager.getInstance().startActivity(ShouInfoActivity.class, data.getId());
                    break;
                case Comments.TYPE_YI:
                    //移库
                    ActivityManager.getInstance().startActivity(YiInfoActivity.class, data.getId());
                    break;
                default:
                    break;
            }
        }
    }

    private void initRecycle() {
        recyclerViewList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 设置适配器
        homeUnCompleteRecyclerAdapter = new HomeUnCompleteRecyclerAdapter(getActivity(), modelGetHomeUnTaskLists);
        recyclerViewList.setAdapter(homeUnCompleteRecyclerAdapter);
        //分割线
        VerticalRecyclerItemDecoration dividerItemDecoration
                = new VerticalRecyclerItemDecoration(getContext()
                .getResources().getColor(R.color.divider_recycler_home_task),
                GloHelper.dp2px(getContext(), 6));
        // The divider draws a 6 dp band in the divider color between rows.
        recyclerViewList.addItemDecoration(dividerItemDecoration);
    }

    @Override
    protected void loadData() {
    }

    // 首次请求时默认按 "C" 排序
    private int requestCount = 0;

    @Override
    public void onStart() {
        super.onStart();
        // Example: on the first start requestCount is 0, so the order is set and refresh raises
        // the count to 1. Every later start skips the override and keeps the order already held.
        if (requestCount == 0) {
            getSortParams().setOrderBy(Comments.SORT_BY_DATE_DOWN);
        }
        refresh(getSortParams());
    }

    public void refresh(SortHomeTaskListParam param) {
        requestCount++;
        // When param is null, the request starts with the parameters it last held.
        if (homeTaskListRequest != null) {
            if (param != null) {
                homeTaskListRequest.setParams(param.getOrderBy(), param.getType(), param.getTimeFrom(),
                        param.getTimeTo());
            }
            homeTaskListRequest.start();
        }
    }

    public void setSortParams(SortHomeTaskListParam params) {
        this.sortHomeTaskListParam = params;
    }

    /**
     * Creates the parameter object lazily, so callers always get the same non-null instance that
     * refresh later reads.
     */
    public SortHomeTaskListParam getSortParams() {
        if (sortHomeTaskListParam == null) {
            sortHomeTaskListParam = new SortHomeTaskListParam();
        }
        return sortHomeTaskListParam;
    }

    /**
     * Like the complete pager, this handler checks the refresh layout for null, so a delayed
     * message after unbinding finds a cleared field and does nothing.
     */
    private Handler mHandler = new Handler() {
        // A Handler built with no arguments uses the looper of the thread that created the
        // fragment, and handleMessage runs there.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (canRefreshLayout != null) {
                canRefreshLayout.refreshComplete();
                canRefreshLayout.loadMoreComplete();
            }

        }
    };

    @Override
    public void canRefresh(boolean can) {
        // Lets a host turn pull-to-refresh on or off. The call does nothing while the views are
        // unbound.
        if (canRefreshLayout != null) {
            canRefreshLayout.setRefreshEnabled(can);
        }
    }

    @Override
    public void canLoadMore(boolean can) {
        if (canRefreshLayout != null) {
            // Same guard for the load-more footer.
            canRefreshLayout.setLoadMoreEnabled(can);
        }
    }
}
