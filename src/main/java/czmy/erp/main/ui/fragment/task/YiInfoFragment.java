/*
 * Loads one document by the id found in the host activity's intent, shows its header fields and
 * detail lines in a RecyclerView, and submits it from the first bottom button. init creates the
 * two requests and the adapter, setListener wires their callbacks, and loadData starts the fetch.
 * A successful fetch replaces modelYiInfo, and reload copies its items into the one list that the
 * adapter, the item click handler and the scan receiver all share. Submission is gated by the
 * model's submit flag and by isCommiting, a successful submit closes the activity, and scan
 * broadcasts are acted on only while the fragment is started.
 */
package czmy.erp.main.ui.fragment.task;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;

import czmy.erp.R;
import czmy.erp.engine.constanse.Constance;
import czmy.erp.engine.fragment.PermissionFragment;
import czmy.erp.engine.listener.OnRecyclerViewItemClickListener;
import czmy.erp.engine.manager.BroadCastReceiverManager;
import czmy.erp.engine.model.network.NetDataT;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.statusbar.StatusBarCompat;
import czmy.erp.engine.tools.CacuTools;
import czmy.erp.main.constanse.Comments;
import czmy.erp.main.model.receivedata.taskinfo.ModelTaskTypeDetails;
import czmy.erp.main.model.receivedata.taskinfo.ModelYiInfo;
import czmy.erp.main.network.request.taskinfo.TaskYiCommitRequest;
import czmy.erp.main.network.request.taskinfo.TaskYiInfoRequest;
import czmy.erp.main.ui.activity.scan.CommodityScanActivity;
import czmy.erp.main.ui.adapter.task.TaskYiItemRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class YiInfoFragment extends PermissionFragment {

    @BindView(R.id.task_info_type_name)
    TextView taskInfoTypeName;
    @BindView(R.id.task_info_number)
    TextView taskInfoNumber;
    @BindView(R.id.task_info_date)
    TextView taskInfoDate;
    @BindView(R.id.area_tv)
    TextView taskInfoAreaTv;
    @BindView(R.id.task_info_btn_one)
    TextView taskInfoBtnOne;
    @BindView(R.id.task_info_commit_tv)
    TextView taskInfoCommitTv;
    @BindView(R.id.task_info_btn_two)
    LinearLayout taskInfoBtnTwo;
    @BindView(R.id.buttom_btn)
    RelativeLayout buttomBtn;
    @BindView(R.id.list_type1_ll)
    LinearLayout listType1Ll;
    @BindView(R.id.list_type2_ll)
    LinearLayout listType2Ll;
    @BindView(R.id.listname)
    TextView listName;
    @BindView(R.id.commid_cus1)
    TextView commidCus1;
    @BindView(R.id.trm_refreshlayout)
    MaterialRefreshLayout trmRefreshLayout;
    @BindView(R.id.trm_recyclerview)
    RecyclerView trmRecyclerView;
    @BindView(R.id.bg_img2)
    ImageView imageBg;
    @BindView(R.id.task_type_rl)
    RelativeLayout taskTypeRl;
    /**
     * Document id read from the intent in getData. It becomes null if the extra is missing, and it
     * is then sent as it is by loadData and by the submit click.
     */
    private String DanId = "";
    /**
     * Starts as a fresh instance so the submit click has an object to query before the first
     * successful fetch. Only a non-null fetch result replaces it.
     */
    private ModelYiInfo modelYiInfo = new ModelYiInfo();
    private TaskYiInfoRequest taskYiInfoRequest;
    private TaskYiCommitRequest taskYiCommitRequest;
    private TaskYiItemRecyclerAdapter taskYiItemRecyclerAdapter;
    /**
     * Single list instance owned here and handed to the adapter and to CommodityScanActivity.
     * reload refills it in place, because reassigning it would leave the adapter showing the old
     * list.
     */
    private List<ModelTaskTypeDetails> modelYiDetails = new ArrayList<>();
    // Stops the refresh animation after the delayed message arrives
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (trmRefreshLayout != null) {
                trmRefreshLayout.finishRefresh();
                trmRefreshLayout.finishRefreshLoadMore();
            }
        }
    };

    /**
     * Set by a submit click and reset only by the error and failure callbacks. Success leaves it
     * set because the activity is finishing, so a double tap cannot start a second submit.
     */
    private boolean isCommiting = false;


    @Override
    protected int createView() {
        return R.layout.fragment_item_task_info;
    }

    @Override
    protected void init() {
        StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);
        taskYiInfoRequest = new TaskYiInfoRequest();
        taskYiCommitRequest = new TaskYiCommitRequest();
        // Fills DanId, which both loadData and the submit click send as the document id.
        getData();
        initView();
        initRecycler();
        initBroadcast();
    }

    /**
     * Set in onStart and cleared in onStop, so scans received while the fragment is stopped are
     * dropped even though the receiver stays registered.
     */
    private boolean canReceiveBroadcast = true;

    /**
     * Only registers the receiver, from init(). Nothing unregisters the tag; a later registration
     * under it replaces this one.
     */
    private void initBroadcast() {
        BroadCastReceiverManager.getInstance().registerReceiver(Constance.TAG_KAICOM_SCAN_YI, Constance.ACTION_KAICOM_SCAN, new
                BroadCastReceiverManager.OnBrodCastReceivedListener() {
                    @Override
                    public void received(Context context, Intent intent) {
                        if (!canReceiveBroadcast) return;
                        if (intent == null) {
                            return;
                        }
                        // The scanned text arrives in the "data" extra and is passed on unchanged,
                        // together with the current shared detail list and the TYPE_YI marker.
                        String data = intent.getStringExtra("data");
                        CommodityScanActivity.openByScan(getActivity(),
                                modelYiDetails,
                                null,
                                data,
                                Comments.TYPE_YI
                        );
                    }
                });
    }

    @Override
    public void onStart() {
        canReceiveBroadcast = true;
        super.onStart();
    }

    @Override
    public void onStop() {
        canReceiveBroadcast = false;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        trmRefreshLayout.setLoadMore(false);
        // Pull-to-refresh and load-more are both disabled, so the refresh listener set in
        // setListener only fires if something re-enables them.
        trmRefreshLayout.setCanRefresh(false);
        mTitleView.setTitleTvleftBg(R.mipmap.ic_back);
        mTitleView.setTitleTvNameTxt("移库单详情");
        taskInfoTypeName.setText("移库单号");
        listName.setText("移库列表");
        commidCus1.setText("实际入库");
        taskInfoBtnOne.setText("完成移库");
        imageBg.setBackgroundResource(R.mipmap.comp_bg);
        taskTypeRl.setBackgroundColor(Color.parseColor("#ff912a"));
        // Only the single submit button and the first list header layout are shown; the alternate
        // button group and the second header layout are hidden.
        taskInfoBtnOne.setVisibility(View.VISIBLE);
        taskInfoBtnTwo.setVisibility(View.GONE);
        listType1Ll.setVisibility(View.VISIBLE);
        listType2Ll.setVisibility(View.GONE);
        trmRefreshLayout.setLoadMore(false);
    }

    private void getData() {
        // getActivity() must be non-null here, so this only works while the fragment is attached.
        DanId = getActivity().getIntent().getStringExtra(Comments.KEY_INTENT_STRING);
    }

    private void initRecycler() {
        trmRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the shared list itself, so notifyDataSetChanged after reload is
        // enough to show the new rows.
        taskYiItemRecyclerAdapter = new TaskYiItemRecyclerAdapter(getContext(), modelYiDetails);
        trmRecyclerView.setAdapter(taskYiItemRecyclerAdapter);
    }

    @Override
    protected void setListener() {

        taskYiInfoRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataT<ModelYiInfo>>() {
            @Override
            public void success(NetDataT<ModelYiInfo> object) {
                // A null result is ignored, leaving the previous model and screen untouched.
                // Errors and failures only show a toast, and nothing retries.
                ModelYiInfo result = object.getResult();
                if (result != null) {
                    modelYiInfo = result;
                    reload();
                }
            }

            @Override
            public void error(czmy.erp.engine.model.network.Error error) {
                ToastUtils.showShort(error.getMessage());
            }

            @Override
            public void failed(Exception e) {
                ToastUtils.showShort("failed");
            }
        });

        taskYiCommitRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener() {
            @Override
            public void success(Object object) {
                // isCommiting is not reset here, since the activity is closed right after.
                ToastUtils.showShort("移库成功");
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void error(czmy.erp.engine.model.network.Error error) {
                isCommiting = false;
                ToastUtils.showShort(error.getMessage());
            }

            @Override
            public void failed(Exception e) {
                isCommiting = false;
                ToastUtils.showShort("failed");
            }
        });

        trmRefreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                // Refreshing fetches nothing. It only schedules the handler to end the animation
                // one second later.
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        });

        taskInfoBtnOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Putting the literal first keeps a null submit flag from throwing. Any value
                // other than the exact string "true" blocks submission with a toast.
                if ("true".equals(modelYiInfo.getCanSubmit())) {
                    if (isCommiting) {
                        ToastUtils.showShort("正在移库...");
                    } else {
                        isCommiting = true;
                        // The id is set just before start, so each submit carries the current
                        // DanId.
                        taskYiCommitRequest.setTaskInfoParam(DanId);
                        taskYiCommitRequest.start();
                    }
                } else {
                    ToastUtils.showShort("当前不可以移库");
                }
            }
        });

        taskYiItemRecyclerAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener<ModelTaskTypeDetails>() {
            @Override
            public void onClick(View v, int position, ModelTaskTypeDetails data) {
                // Opens the scan screen with the whole shared list and the tapped line's id,
                // rather than a scanned value.
                CommodityScanActivity.open(getActivity(),
                        modelYiDetails,
                        null,
                        data.getId(),
                        Comments.TYPE_YI
                );
            }
        });

        mTitleView.setTitleTvLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

    }

    @Override
    protected void loadData() {
        // DanId must already be filled by getData, or the fetch is made with an empty or null id.
        taskYiInfoRequest.setId(DanId);
        taskYiInfoRequest.start();
    }


    private void reload() {
        // Keeps the text before the first space of the document time, so "ab cd" becomes "ab". The
        // length check covers a time made only of spaces, such as " ", for which split returns an
        // empty array.
        String[] splitDate = modelYiInfo.getDanTime().split(" ");
        taskInfoDate.setText(splitDate.length >= 1 ? splitDate[0] : "");
        taskInfoNumber.setText(CacuTools.fixAutoLine(modelYiInfo.getNo()));
        taskInfoAreaTv.setText(modelYiInfo.getAreaDisplay());
        List<ModelTaskTypeDetails> items = modelYiInfo.getItems();
        // Refilled in place, with each item tagged TYPE_YI as it is copied in. A null item list
        // leaves the list empty.
        modelYiDetails.clear();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                ModelTaskTypeDetails modelYiDetailsItem = items.get(i);
                modelYiDetailsItem.setType(Comments.TYPE_YI);
                modelYiDetails.add(modelYiDetailsItem);
            }
        }
        taskYiItemRecyclerAdapter.notifyDataSetChanged();
        // An empty list shows the placeholder background, and any other size clears it. The null
        // checks cover a callback that arrives after the views were unbound.
        if (modelYiDetails.size() == 0) {
            if (imageBg != null) {
                imageBg.setBackgroundResource(R.mipmap.comp_bg);
            }
        } else {
            if (imageBg != null) {
                imageBg.setBackground(null);
            }
        }
    }
}
