/*
 * Shows a paged list of completed home tasks with pull-to-refresh, and opens a detail screen
 * chosen by task type when a row is tapped. A refresh asks for the first ten items and replaces
 * the list. Load more asks for ten more, passing the current list size, and appends them. The
 * shared isRefresh flag tells the single response listener which of the two it is answering. Each
 * outcome posts a delayed message that ends both the refresh and load-more spinners a second
 * later, and one sort-parameter object is reused by the pull gestures and onStart.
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
import czmy.erp.engine.model.network.NetDataT;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.engine.view.decoration.VerticalRecyclerItemDecoration;
import czmy.erp.main.constanse.Comments;
import czmy.erp.main.model.receivedata.ModelHomeCpltTaskInfo;
import czmy.erp.main.model.receivedata.ModelHomeTaskInfo;
import czmy.erp.main.model.requestdata.SortHomeTaskListParam;
import czmy.erp.main.network.request.GetHomeCpltTaskListRequest;
import czmy.erp.main.ui.activity.task.JianInfoActivity;
import czmy.erp.main.ui.activity.task.PanInfoActivity;
import czmy.erp.main.ui.activity.task.RuInfoActivity;
import czmy.erp.main.ui.activity.task.ShouInfoActivity;
import czmy.erp.main.ui.activity.task.YiInfoActivity;
import czmy.erp.main.ui.adapter.HomeCompleteRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ItemFragmentHomeCompletePager extends PermissionFragment implements CanRefreshLoadListener {
    /**
     * The adapter reads straight from modelGetHomeCpltTaskLists, so that list is changed in place
     * and then followed by notifyDataSetChanged, never swapped for a new list.
     */
    private HomeCompleteRecyclerAdapter homeIsCompleteRecyclerAdapter;
    /**
     * Backing list for the adapter. Its size is also sent as the last request argument when
     * loading more.
     */
    private List<ModelHomeTaskInfo> modelGetHomeCpltTaskLists;
    @BindView(R.id.can_content_view)
    RecyclerView recyclerViewList;
    @BindView(R.id.swipe_refresh_layout)
    CanRefreshLayout canRefreshLayout;
    @BindView(R.id.bg_img)
    ImageView imgBg;
    private GetHomeCpltTaskListRequest getHomeCpltTaskListRequest;
    private SortHomeTaskListParam sortHomeTaskListParam;
    /**
     * Any message, whatever its what value, stops both spinners. The null check covers a message
     * that arrives after unbind has cleared the view fields. Returning false lets the Handler's
     * own handleMessage run as well, which adds nothing here.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (canRefreshLayout != null) {
                canRefreshLayout.refreshComplete();
                canRefreshLayout.loadMoreComplete();
            }
            return false;
        }
    });
    /**
     * True when the pending response should replace the list, false when it should be appended. It
     * is set before each request and read in success.
     */
    private boolean isRefresh = false;
    /**
     * Page size sent with every request, as a string.
     */
    private final String DEFAULT_REQUEST_COUNT = "10";

    @Override
    protected int createView() {
        return R.layout.fragment_item_home_pager;
    }

    @Override
    protected void init() {
        // Created here because setListener attaches its response listener to this request, so init
        // has to run first.
        getHomeCpltTaskListRequest = new GetHomeCpltTaskListRequest();
        modelGetHomeCpltTaskLists = new ArrayList<>();
        canRefreshLayout.setStyle(1, 3);
        canRefreshLayout.setLoadMoreBackgroundResource(R.color.color_f4f4f4);
        initRecycle();
        // Placeholder shown until a response brings at least one item.
        imgBg.setBackgroundResource(R.mipmap.comp_bg);
    }

    @Override
    protected void setListener() {
        canRefreshLayout.setOnRefreshListener(new CanRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                refresh(getSortParams());
            }
        });
        canRefreshLayout.setOnLoadMoreListener(new CanRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isRefresh = false;
                loadmore(getSortParams());
            }
        });
        getHomeCpltTaskListRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataT<ModelHomeCpltTaskInfo>>() {
            @Override
            public void success(NetDataT<ModelHomeCpltTaskInfo> object) {
                // Example: after three loads of ten the list holds 30. A pull refresh sets
                // isRefresh, so the next success clears those 30 and keeps only the new first
                // page.
                if (isRefresh) {
                    modelGetHomeCpltTaskLists.clear();
                }
                ModelHomeCpltTaskInfo result = object.getResult();
                List<ModelHomeTaskInfo> items = result.getItems();
                // A null or empty page leaves the list unchanged, so a load more past the end adds
                // nothing.
                if (items != null && items.size() != 0) {
                    modelGetHomeCpltTaskLists.addAll(items);
                }
                homeIsCompleteRecyclerAdapter.notifyDataSetChanged();
                // Ends the spinners one second after the answer rather than at once.
                mHandler.sendEmptyMessageDelayed(0, 1000);
                // The placeholder depends on the whole list, not just this page, being empty.
                if (modelGetHomeCpltTaskLists.size() == 0) {
                    imgBg.setBackgroundResource(R.mipmap.comp_bg);
                } else {
                    imgBg.setBackground(null);
                }
            }

            @Override
            public void error(czmy.erp.engine.model.network.Error error) {
                // Resetting the flag leaves the current items on screen, and the next success
                // appends unless a new refresh sets the flag again.
                isRefresh = false;
                ToastUtils.showShort(error.getMessage());
                mHandler.sendEmptyMessageDelayed(0, 1000);
            }

            @Override
            public void failed(Exception e) {
                isRefresh = false;
                ToastUtils.showShort("访问失败");
                mHandler.sendEmptyMessageDelayed(0, 1000);
            }
        });
        homeIsCompleteRecyclerAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<ModelHomeTaskInfo>() {
            @Override
            public void onClick(View v, int position, ModelHomeTaskInfo data) {
                // A row with no type cannot be routed, so the user only gets a short message.
                if (data == null || TextUtils.isEmpty(data.getType())) {
                    ToastUtils.showShort("no item info");
                } else {
                    // Each known type opens its own detail activity with the task id. An unknown
                    // type is ignored and shows no message.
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
        });

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending spinner messages so none of them fire after the fragment is destroyed.
        mHandler.removeMessages(0);
    }

    // 首次请求时默认按 "C" 排序
    private int requestCount = 0;

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every start, so returning to the screen reloads the first page.
        // requestCount only reaches zero here before the first refresh, so the date order is
        // forced just once and a sort set later through setSortParams survives later starts. A
        // sort set before the very first start has its order overwritten.
        if (requestCount == 0) {
            getSortParams().setOrderBy(Comments.SORT_BY_DATE_DOWN);
        }
        refresh(getSortParams());
    }

    private void initRecycle() {
        recyclerViewList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 设置适配器
        homeIsCompleteRecyclerAdapter = new HomeCompleteRecyclerAdapter(getActivity(), modelGetHomeCpltTaskLists);
        recyclerViewList.setAdapter(homeIsCompleteRecyclerAdapter);
        //分割线
        VerticalRecyclerItemDecoration dividerItemDecoration
                = new VerticalRecyclerItemDecoration(getContext()
                .getResources().getColor(R.color.divider_recycler_home_task),
                GloHelper.dp2px(getContext(), 6));
        // The divider draws a 6 dp band in the divider color between items.
        recyclerViewList.addItemDecoration(dividerItemDecoration);
    }

    public void refresh(SortHomeTaskListParam param) {
        isRefresh = true;
        requestCount++;
        // When param is null, the request starts again with whatever parameters it last held.
        if (getHomeCpltTaskListRequest != null) {
            if (param != null) {
                // Refresh passes an empty string in the last slot, where loadmore passes the
                // current list size.
                getHomeCpltTaskListRequest.setParams(param.getOrderBy(), param.getType(), param.getTimeFrom(),
                        param.getTimeTo(), DEFAULT_REQUEST_COUNT, "");
            }
            getHomeCpltTaskListRequest.start();
        }
    }

    /**
     * Example: with 20 items shown, the request carries "10" as the count and "20" as the last
     * argument, and success appends the reply because isRefresh is false.
     */
    public void loadmore(SortHomeTaskListParam param) {
        isRefresh = false;
        if (param != null) {
            getHomeCpltTaskListRequest.setParams(param.getOrderBy(), param.getType(), param.getTimeFrom(),
                    param.getTimeTo(), DEFAULT_REQUEST_COUNT, "" + modelGetHomeCpltTaskLists.size());
        }
        getHomeCpltTaskListRequest.start();
    }

    public void setSortParams(SortHomeTaskListParam params) {
        this.sortHomeTaskListParam = params;
    }

    /**
     * Creates the parameter object lazily, so callers never get null and all of them change the
     * same instance that later refreshes read.
     */
    public SortHomeTaskListParam getSortParams() {
        if (sortHomeTaskListParam == null) {
            sortHomeTaskListParam = new SortHomeTaskListParam();
        }
        return sortHomeTaskListParam;
    }

    @Override
    public void canRefresh(boolean can) {
        if (canRefreshLayout != null) {
            canRefreshLayout.setRefreshEnabled(can);
        }
    }

    @Override
    public void canLoadMore(boolean can) {
        // Same guard for the load-more footer.
        if (canRefreshLayout != null) {
            canRefreshLayout.setLoadMoreEnabled(can);
        }
    }
}
