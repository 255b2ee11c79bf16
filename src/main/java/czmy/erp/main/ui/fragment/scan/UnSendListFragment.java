/*
 * Shows a paged list of UnSendItem rows loaded through one reused GetUnSendListRequest, with
 * pull-to-refresh and load-more on a CanRefreshLayout. init prepares the views and sends the first
 * request for 20 items at offset 0. refresh resets the offset to 0 and loadMore moves it forward
 * by 20, and both restart the same request. The listener attached in getData adds each page to
 * dataLists, which the adapter reads directly, and the isRefresh flag tells it whether to clear
 * the list first. Every outcome posts a delayed message to the handler, which stops both spinners.
 */
package czmy.erp.main.ui.fragment.scan;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.canyinghao.canrefresh.CanRefreshLayout;

import czmy.erp.R;
import czmy.erp.engine.fragment.PermissionFragment;
import czmy.erp.engine.model.network.NetDataT;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.statusbar.StatusBarCompat;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.engine.view.TitleView;
import czmy.erp.engine.view.decoration.VerticalRecyclerItemDecoration;
import czmy.erp.main.model.receivedata.UnSendItem;
import czmy.erp.main.model.receivedata.UnSendResult;
import czmy.erp.main.network.request.taskinfo.GetUnSendListRequest;
import czmy.erp.main.ui.adapter.UnSendRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 未出库界面
 */
public class UnSendListFragment extends PermissionFragment {
    @BindView(R.id.fram_title_view)
    TitleView framTitleView;//标题
    @BindView(R.id.bg_img)
    ImageView imageBg;
    @BindView(R.id.can_content_view)
    RecyclerView recycleList;
    @BindView(R.id.swipe_refresh_layout)
    CanRefreshLayout canRefreshLayout;

    /**
     * Offset of the next page to ask for: 0 for the first page, then 20, 40 and so on as loadMore
     * adds TAKE_COUNT; refresh puts it back to 0.
     */
    private int SKIP_COUNT=0;//起始数值,默认为0,第一页
    private static final int TAKE_COUNT=20;//最大数量,默认为20,一次显示20条
    /**
     * True while a refresh is in flight, so success clears the old rows and error or failed leave
     * SKIP_COUNT alone; each outcome sets it back to false.
     */
    private boolean isRefresh=false;
    /**
     * The same list object is handed to the adapter, so pages are added to it in place and it must
     * not be replaced.
     */
    private List<UnSendItem> dataLists=new ArrayList<>();
    private GetUnSendListRequest request;

    @Override
    protected int createView() {
        return R.layout.fragment_unsend_list_layout;
    }

    /**
     * 在这里实现Fragment数据的缓加载.
     */
    @Override
    protected void loadData() {

    }

    //初始化
    @Override
    protected void init() {
        StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);
        framTitleView.setTitleTvNameTxt("未出库列表");
        mTitleView.setTitleTvleftBg(R.mipmap.ic_back);
        initView();
        getData();
    }

    /**
     * 获取数据
     */
    private void getData(){
        // The request is built once here; refresh and loadMore only change its parameters and
        // start it again, so they depend on init having run.
        request = new GetUnSendListRequest();
        request.setParams(TAKE_COUNT,SKIP_COUNT);
        request.start();
        request.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataT<UnSendResult>>() {
            @Override
            public void success(NetDataT<UnSendResult> object) {
                // A reply that arrives after the views were unbound has nothing to show.
                if (recycleList == null)
                    return;
                // On a refresh the old rows are dropped and the list redrawn before the reply is
                // checked, so a refresh that returns nothing leaves the list empty.
                if(isRefresh) {
                    dataLists.clear();
                    setAdapter();
                }
                // With no result the spinners are still stopped, but no rows are added and the
                // background image is left as it was.
                if(object==null||object.getResult()==null) {
                    handler.sendEmptyMessageDelayed(0,1000);
                    isRefresh=false;
                    return;
                }
                //总数
                object.getResult().getTotalCount();
                List<UnSendItem> items=object.getResult().getItems();
                if(items!=null&&items.size()>0){
                    dataLists.addAll(items);
                    // The list's adapter is told of the new page, so the list keeps its scroll
                    // position.
                    setAdapter();
                }
                // Ends both the refresh and load-more spinners a second later, as error and failed
                // do.
                handler.sendEmptyMessageDelayed(0,1000);
                // After a result the empty-state image shows when no rows are held, for example
                // when the first page returns zero items, and it is removed once a row exists.
                if(dataLists.size()==0)
                    imageBg.setBackgroundResource(R.mipmap.comp_bg);
                else
                    imageBg.setBackground(null);
                isRefresh=false;
            }

            @Override
            public void error(czmy.erp.engine.model.network.Error error) {
                GloHelper.logD("Zkx","error:"+error.getMessage());
                ToastUtils.showShort(error.getMessage());
                handler.sendEmptyMessageDelayed(0,1000);
                // A load more that failed takes its offset back, so the next one asks for the
                // same page.
                if(!isRefresh)
                    SKIP_COUNT-=TAKE_COUNT;
                isRefresh=false;
            }

            @Override
            public void failed(Exception e) {
                GloHelper.logD("Zkx","e:"+e.toString());
                handler.sendEmptyMessageDelayed(0,1000);
                if(!isRefresh)
                    SKIP_COUNT-=TAKE_COUNT;
                isRefresh=false;
            }
        });
    }

    /**
     * Creates the adapter over dataLists on the first call only; later calls just notify it, since
     * it already reads the same list.
     */
    private void setAdapter(){
        if(recycleList.getAdapter()!=null){
            recycleList.getAdapter().notifyDataSetChanged();
            return;
        }
        UnSendRecyclerAdapter adapter=new UnSendRecyclerAdapter(getActivity(),dataLists);
        recycleList.setAdapter(adapter);
    }

    /**
     * 初始化View
     */
    private void initView(){
        imageBg.setBackgroundResource(R.mipmap.uncomp_bg);
        canRefreshLayout.setStyle(1, 3);
        canRefreshLayout.setLoadMoreBackgroundResource(R.color.color_f4f4f4);
        recycleList.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    // 添加Fragment中监听
    @Override
    protected void setListener() {
        // Rows are separated by a 6 dp divider in the divider_recycler_home_task color.
        VerticalRecyclerItemDecoration dividerItemDecoration =
                new VerticalRecyclerItemDecoration(getContext().getResources().getColor(R.color.divider_recycler_home_task),
                        GloHelper.dp2px(getContext(),6));
        recycleList.addItemDecoration(dividerItemDecoration);
        mTitleView.setTitleTvLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        canRefreshLayout.setOnRefreshListener(new CanRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh=true;
                refresh();
            }
        });
        canRefreshLayout.setOnLoadMoreListener(new CanRefreshLayout.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isRefresh=false;
                loadMore();
            }
        });
    }


    /**
     * Ends both the refresh and the load-more state, whichever is active; the null check covers a
     * delayed message that arrives after the views were unbound.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(canRefreshLayout!=null){
                canRefreshLayout.refreshComplete();
                canRefreshLayout.loadMoreComplete();
            }
        }
    };

    /**
     * 刷新操作
     */
    public void refresh(){
        isRefresh=true;
        SKIP_COUNT=0;
        request.setParams(TAKE_COUNT,SKIP_COUNT);
        request.start();
    }

    /**
     * 加载更多的操作
     */
    public void loadMore(){
        // Example: after two pages the offset goes from 20 to 40, and if that request errors or
        // fails the listener takes it back to 20.
        SKIP_COUNT+=TAKE_COUNT;
        request.setParams(TAKE_COUNT,SKIP_COUNT);
        request.start();
    }




}
