/*
 * Looks up a location from a scanned code and shows the product number, name and batch list it
 * returns, and lets the user pick one batch and move its stock through DialogHandleYikuInfo. init
 * builds the request, the adapter and the dialog and registers a scan receiver. setListener then
 * wires their callbacks, so it needs init to have run first. A scan broadcast sets the code on
 * warehouseSearchRequest and starts it, and success stores the result, refills
 * modelWarehouseSearchList and selects the first batch. The move button copies the selected batch
 * and the current cell into the dialog, and a committed move restarts the same request to reload
 * the cell.
 */
package czmy.erp.main.ui.fragment.scan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

import czmy.erp.R;
import czmy.erp.engine.constanse.Constance;
import czmy.erp.engine.fragment.PrepareFragment;
import czmy.erp.engine.manager.BroadCastReceiverManager;
import czmy.erp.engine.model.network.NetDataT;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.statusbar.StatusBarCompat;
import czmy.erp.engine.tools.CacuTools;
import czmy.erp.main.dialog.DialogHandleYikuInfo;
import czmy.erp.main.listener.OnBindViewHolderListener;
import czmy.erp.main.model.receivedata.warehouse.ModelWarehouseSearch;
import czmy.erp.main.model.requestdata.warehouse.ModelBatchInfo;
import czmy.erp.main.network.request.warehouse.WarehouseSearchRequest;
import czmy.erp.main.ui.adapter.holder.CommodityWarehouseSearchViewholder;
import czmy.erp.main.ui.adapter.scan.CommodityWarehouseSearchAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 库位查询界面
 */

public class WarehouseSearchFragment extends PrepareFragment {

    @BindView(R.id.commodity_code_tv)
    TextView commodityCodeTv;
    @BindView(R.id.commodity_name_tv)
    TextView commodityNameTv;
    @BindView(R.id.warehouse_info_rv)
    RecyclerView warehouseInfoRv;
    @BindView(R.id.tv_shifting_parking)
    TextView tvShiftingParking;
    @BindView(R.id.scrollview)
    ScrollView scrollView;

    /**
     * True from onResume until onPause; while it is false every scan broadcast is ignored.
     */
    private boolean canReceiveBroadcast = true;

    private DialogHandleYikuInfo dialogHandleYikuInfo;


    /**
     * Shared with the adapter and refilled in place on each result, so an adapter position is also
     * an index into this list.
     */
    List<ModelBatchInfo> modelWarehouseSearchList = new ArrayList<>();

    //请求节点参数
    private WarehouseSearchRequest warehouseSearchRequest;
    //适配器
    private CommodityWarehouseSearchAdapter commodityWarehouseSearchAdapter;

    /**
     * Last non-null search result; the move button reads the cell number and id from it.
     */
    private ModelWarehouseSearch curModelWarehouseSearch;


    /**
     * 初始化视图操作
     */
    @Override
    protected int createView() {
        return R.layout.fragment_layout_warehouse_search;
    }

    /**
     * 在这里实现Fragment数据的缓加载.
     */
    @Override
    protected void loadData() {
    }

    @Override
    protected void init() {
        StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);
        mTitleView.setTitleTvleftBg(R.mipmap.ic_back);

        warehouseSearchRequest = new WarehouseSearchRequest();
        // The move button is shown only when both stored flags are true; otherwise its visibility
        // stays as the layout set it.
        if (SPUtils.getInstance().getBoolean(Constance.STOCKMOVE_COMPLETE) &&
                SPUtils.getInstance().getBoolean(Constance.STOCKMOVE_CREATE)) {
            tvShiftingParking.setVisibility(View.VISIBLE);
        }

        dialogHandleYikuInfo = new DialogHandleYikuInfo(getContext());

        commodityWarehouseSearchAdapter = new CommodityWarehouseSearchAdapter(getContext(), modelWarehouseSearchList);
        warehouseInfoRv.setLayoutManager(new LinearLayoutManager(getContext()));
        warehouseInfoRv.setAdapter(commodityWarehouseSearchAdapter);

        initBroadcast();
    }


    private void initBroadcast() {
        // The tag is what onDestroy passes to unregister this receiver, so both strings must
        // match.
        BroadCastReceiverManager.getInstance().registerReceiver("tag_kaicom_scan_warehouse",
                Constance.ACTION_KAICOM_SCAN,
                new BroadCastReceiverManager.OnBrodCastReceivedListener() {
                    @Override
                    public void received(Context context, Intent intent) {
                        // A scan is dropped while the dialog's own flag is set or while this
                        // fragment is paused, so it neither changes the code nor starts a request.
                        if (dialogHandleYikuInfo.canReceiveBroadcast||!canReceiveBroadcast) {
                            return;
                        }
                        if (intent != null) {
                            String data = intent.getStringExtra("data");
                            // A broadcast without data, or with an empty string, starts no search.
                            if (TextUtils.isEmpty(data)) {
                                return;
                            }
                            ToastUtils.showShort("正在查询库位:" + data);
                            // The code stays on the request, so the restart after a committed move
                            // searches the same cell again.
                            warehouseSearchRequest.setWarehouseCode(data);
                            warehouseSearchRequest.start();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is closed and the scan receiver is removed by the tag used in initBroadcast.
        dialogHandleYikuInfo.close();
        BroadCastReceiverManager.getInstance().unRegisterReceiver("tag_kaicom_scan_warehouse");
    }

    // 添加Fragment中监听
    @Override
    protected void setListener() {
        mTitleView.setTitleTvLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        tvShiftingParking.setOnClickListener(new View.OnClickListener() { //移库操作
            @Override
            public void onClick(View view) {
                // mPosition is -1 when nothing is selected, and that includes the case where the
                // last result had no batches.
                if (commodityWarehouseSearchAdapter.mPosition == -1) {
                    ToastUtils.showShort("请先选择移库的批次号");
                    return;
                }

                // The adapter position indexes the shared list directly; with mPosition 2 the
                // third batch is moved.
                ModelBatchInfo modelBatchInfo = modelWarehouseSearchList.get(commodityWarehouseSearchAdapter.mPosition);
                if (modelBatchInfo != null) {

                    // The stock string is turned into an int by CacuTools and then passed to the
                    // dialog as the move-out quantity.
                    int quantity = CacuTools.getIntFromStr(modelBatchInfo.getCurrentStock());

                    dialogHandleYikuInfo.setMoveOutWarehouseNo(curModelWarehouseSearch.getCellNo());
                    dialogHandleYikuInfo.setMoveOutWarehouseId(curModelWarehouseSearch.getCellId());
                    dialogHandleYikuInfo.setMoveOutWarehouseBatchId(modelBatchInfo.getBatchId());
                    dialogHandleYikuInfo.setMoveOutWarehouseQuantity(quantity);

                    dialogHandleYikuInfo.show();
                }
            }
        });
        warehouseSearchRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataT<ModelWarehouseSearch>>() {
            @Override
            public void success(NetDataT<ModelWarehouseSearch> object) {
                ModelWarehouseSearch modelWarehouseSearch = object.getResult();
                if (modelWarehouseSearch == null) {
                    ToastUtils.showShort("内容为空");
                    return;
                }

                // Stored before the views are filled, because the move button later reads the cell
                // from it.
                curModelWarehouseSearch = modelWarehouseSearch;

                // The text views are null-checked because a reply can arrive after the bindings
                // were cleared.
                if (commodityCodeTv != null) {
                    commodityCodeTv.setText(modelWarehouseSearch.getProductNo());
                }
                if (commodityNameTv != null) {
                    commodityNameTv.setText(modelWarehouseSearch.getProductName());
                }

                // The old batches are cleared even when the new result has no batch list, so rows
                // from the previous cell never remain.
                modelWarehouseSearchList.clear();

                List<ModelBatchInfo> batchList = modelWarehouseSearch.getBatchList();
                if (batchList != null) {
                    modelWarehouseSearchList.addAll(batchList);
                }
                // Selects the first batch after each load, or none when the cell holds no batch;
                // this also refreshes the list, since no other notify is called here.
                commodityWarehouseSearchAdapter.setSelectPosition(modelWarehouseSearchList.isEmpty() ? -1 : 0);

                if (scrollView != null) {
                    scrollView.postInvalidate();
                }
            }

            @Override
            public void error(czmy.erp.engine.model.network.Error error) {
                // On an error or a failure only a toast is shown; the previous cell, batches and
                // selection stay on screen.
                ToastUtils.showShort(error.getMessage());
            }

            @Override
            public void failed(Exception e) {
                ToastUtils.showShort("查询失败");
            }
        });
        commodityWarehouseSearchAdapter.setViewHolderListener(new OnBindViewHolderListener<CommodityWarehouseSearchViewholder>() {
            @Override
            public void onBindViewHolders(CommodityWarehouseSearchViewholder holder, final int position) {
                // Reads the bound row's batch from the shared list; the row shows its batch number
                // and its stock as a whole number.
                final ModelBatchInfo modelBatchInfo = modelWarehouseSearchList.get(position);
                if (modelBatchInfo != null) {
                    holder.batchNumbTv.setText(modelBatchInfo.getBatchNo());
                    int quantity = CacuTools.getIntFromStr(modelBatchInfo.getCurrentStock());
                    holder.countNumbTv.setText("" + quantity);

                    // The selected row gets the highlight drawable and every other row gets the
                    // normal one; setSelectPosition changes which row that is.
                    if (position == commodityWarehouseSearchAdapter.mPosition) {
                        holder.rootView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_item_selected));
                    } else {
                        holder.rootView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_item_jian));
                    }

                    holder.rootView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Uses the position captured when the row was bound.
                            commodityWarehouseSearchAdapter.setSelectPosition(position);
                        }
                    });
                }
            }
        });

        dialogHandleYikuInfo.setOnCommitSuccessListener(new DialogHandleYikuInfo.OnCommitSuccessListener() {
            @Override
            public void success() {
                ToastUtils.showShort("移库成功");
                // Restarts the search with the code of the last scan, so the batch list shows the
                // stock after the move.
                warehouseSearchRequest.start();
            }
        });
    }

    @Override
    public void onResume() {
        // Scans are accepted again before the base class resumes.
        canReceiveBroadcast = true;

        super.onResume();
    }

    @Override
    public void onPause() {
        canReceiveBroadcast = false;
        super.onPause();
    }
}
