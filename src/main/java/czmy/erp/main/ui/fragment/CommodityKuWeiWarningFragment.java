/*
 * Shows stock location warning messages in a swipeable list and lets the user search them, mark
 * them read or open their details. kuWeiSearchRequest fills listItems, the list shared by the
 * adapter and both row callbacks. Each search started from the keyboard, a scan broadcast or a
 * returning detail screen first empties that list, so old rows vanish until the reply arrives.
 * Marking a row read removes it locally, sends readRequest, and restarts the search whatever the
 * outcome. Scan broadcasts are acted on only between onStart and onStop, while the receiver stays
 * registered until onDestroy.
 */
package czmy.erp.main.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;

import czmy.erp.R;
import czmy.erp.engine.constanse.Constance;
import czmy.erp.engine.fragment.PermissionFragment;
import czmy.erp.engine.manager.ActivityManager;
import czmy.erp.engine.manager.BroadCastReceiverManager;
import czmy.erp.engine.model.network.Error;
import czmy.erp.engine.model.network.NetDataListT;
import czmy.erp.engine.model.network.NetDataObjT;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.statusbar.StatusBarCompat;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.engine.view.HorizontalRecyclerView;
import czmy.erp.main.constanse.ActivityResultCode;
import czmy.erp.main.model.receivedata.warning.ModelKuWeiListItemInfo;
import czmy.erp.main.network.request.KuWeiListItemInfoRequest;
import czmy.erp.main.network.request.KuWeiSetReadRequest;
import czmy.erp.main.ui.activity.detail.KuWeiWarningDetailActivity;
import czmy.erp.main.ui.adapter.KuWeiWarningAdapter;

import java.util.ArrayList;

/**
 * 商品库位预警
 */
public class CommodityKuWeiWarningFragment extends PermissionFragment {

    @BindView(R.id.product_search_et)
    EditText productSearchEt;

    @BindView(R.id.product_info_rv)
    HorizontalRecyclerView rvProducts;

    KuWeiWarningAdapter adapter;

    KuWeiListItemInfoRequest kuWeiSearchRequest;
    private String packageN;

    /**
     * Set in onStart and cleared in onStop; the broadcast callback checks it, so scans received
     * while the screen is stopped are dropped.
     */
    private boolean canReceiveBroadcast = true;
    private KuWeiSetReadRequest readRequest;

    @Override
    protected int createView() {
        return R.layout.fragment_layout_commodity_kuwei_warning;
    }

    @Override
    protected void init() {
        StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);
        initView();
        initRecyclerView();
        // initRequest also starts the first load, with no search key set. It must run before
        // initBroadcast and initListener, whose callbacks start kuWeiSearchRequest.
        initRequest();
        initBroadcast();
        initListener();
    }

    private void initListener() {
        mTitleView.setTitleTvLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        productSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String searchKey = v.getText().toString();
                // Writes the text back and moves the cursor to its end; an empty key skips
                // setSelection but is still sent as the search key.
                productSearchEt.setText(searchKey);
                if (!TextUtils.isEmpty(searchKey)) productSearchEt.setSelection(searchKey.length());

                kuWeiSearchRequest.setSearchKey(searchKey);
                kuWeiSearchRequest.start();
                // The list is emptied right after the request starts so that old rows disappear;
                // if the reply is empty or fails, the list stays empty and only a toast is shown.
                if (listItems == null) listItems = new ArrayList<>();
                listItems.clear();
                adapter.setData(listItems);
                GloHelper.logD("zkx searchKey = " + searchKey);
                // Returning true marks the editor action as handled for every action id, so the
                // keyboard's default action does not run.
                return true;
            }
        });
    }

    private void initView() {
        mTitleView.setTitleTvleftBg(R.mipmap.ic_back);
    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setSmoothScrollbarEnabled(false);
        rvProducts.setLayoutManager(manager);
        adapter = new KuWeiWarningAdapter();
        rvProducts.setAdapter(adapter);
        rvProducts.setOnItemClickListener(new HorizontalRecyclerView.OnItemClickListener() {
            @Override
            public void onDeleteClick(int position) {
                ModelKuWeiListItemInfo itemInfo = listItems.get(position);
                // Only rows whose CanSetRead is true can be marked read; any other row just shows
                // a toast and stays in the list.
                if (itemInfo != null && itemInfo.CanSetRead) {
                    readRequest.setParam(itemInfo.MessageId);
                    readRequest.start();
                    // The row is removed locally at once; the search restarted by readRequest's
                    // callbacks later replaces listItems, but only when that search returns rows.
                    listItems.remove(itemInfo);
                    adapter.setData(listItems);
                } else {
                    ToastUtils.showShort("该消息无法设置成已读");
                }
            }

            @Override
            public void onItemClick(int position) {
                ModelKuWeiListItemInfo itemInfo = listItems.get(position);
                Intent intent = new Intent(getActivity(), KuWeiWarningDetailActivity.class);
                // Both "productID" and "productId" carry the same ProductId value.
                intent.putExtra("productName", itemInfo.ProductName);
                intent.putExtra("productID", itemInfo.ProductId);
                intent.putExtra("cellNo",itemInfo.WarehouseCellNo);
                intent.putExtra("batchNo",itemInfo.BatchNo);
                intent.putExtra("productId",itemInfo.ProductId);
                intent.putExtra("warningNum", itemInfo.WarnQuantity);
                intent.putExtra("spaceText",itemInfo.ProductSpecText);
                intent.putExtra("colorText",itemInfo.ProductColorText);
                ActivityManager.getInstance().startActivityForResult(KuWeiWarningDetailActivity.class, intent);
            }
        });
    }

    private void initRequest() {
        kuWeiSearchRequest = new KuWeiListItemInfoRequest();
        kuWeiSearchRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataListT<ModelKuWeiListItemInfo>>() {
            @Override
            public void success(NetDataListT<ModelKuWeiListItemInfo> response) {
                // The list is replaced only when the reply holds at least one item. A null or
                // empty result shows the retry toast and leaves listItems as it was: empty after a
                // search started from this screen's callbacks, or null if the first load finds
                // nothing.
                if (response != null && response.getResult() != null && response.getResult().size() > 0) {
                    listItems = response.getResult();
                    adapter.setData(listItems);
                } else {
                    GloHelper.toast(getActivity(), "未能获取数据，请稍后重试");
                }
            }

            @Override
            public void error(Error error) {
                GloHelper.toast(getActivity(), "未能获取数据，请稍后重试");
            }

            @Override
            public void failed(Exception e) {
                GloHelper.toast(getActivity(), "未能获取数据，请稍后重试");
            }
        });
        kuWeiSearchRequest.start();

        readRequest = new KuWeiSetReadRequest();
        readRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataObjT>() {
            @Override
            public void success(NetDataObjT object) {
                GloHelper.logD("zkx success = " + object.toString());
                ToastUtils.showShort("设置已读成功");
                // Every outcome of the read request, whether success, error or failure, restarts
                // kuWeiSearchRequest without setting a new key.
                kuWeiSearchRequest.start();
            }

            @Override
            public void error(Error error) {
                GloHelper.logD("zkx error = " + error.toString());
                ToastUtils.showShort(error.getMessage());
                kuWeiSearchRequest.start();
            }

            @Override
            public void failed(Exception e) {
                GloHelper.logD("zkx failed = " + e.toString());
                ToastUtils.showShort("设置已读失败");
                kuWeiSearchRequest.start();
            }
        });
    }

    // 广播
    private void initBroadcast() {
        // The receiver is registered under this screen's own tag, so registering again under that
        // tag involves the same entry each time, and onDestroy removes it.
        BroadCastReceiverManager.getInstance().registerReceiver("tag_kaicom_scan_warning", Constance.ACTION_KAICOM_SCAN, new BroadCastReceiverManager.OnBrodCastReceivedListener() {
            @Override
            public void received(Context context, Intent intent) {
                // Scans are ignored while the fragment is stopped, even though the receiver
                // remains registered.
                if (canReceiveBroadcast) {
                    if (intent != null) {
                        String data = intent.getStringExtra("data");
                        GloHelper.logD(" zkx 通过广播接收到数据===" + data.toString());
                        // The scanned text replaces the search field and becomes the search key,
                        // and the search then runs exactly as it does for a typed query.
                        productSearchEt.setText(data);
                        kuWeiSearchRequest.setSearchKey(data);
                        kuWeiSearchRequest.start();
                        if (listItems == null) listItems = new ArrayList<>();
                        listItems.clear();
                        adapter.setData(listItems);
                    }
                }
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void loadData() {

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
        // Removal uses the same tag string that initBroadcast registered with.
        BroadCastReceiverManager.getInstance().unRegisterReceiver("tag_kaicom_scan_warning");
        super.onDestroy();
    }

    /**
     * Null until the first cleared search or the first search reply that has items; on success it
     * is replaced by the reply's list rather than filled from it.
     */
    private ArrayList<ModelKuWeiListItemInfo> listItems;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode is checked, so any result code, including a cancelled detail screen,
        // triggers the reload.
        if (requestCode == ActivityResultCode.CODE_REGULAR) {
            // 重新请求并刷新界面
            kuWeiSearchRequest.start();
            if (listItems == null) listItems = new ArrayList<>();
            listItems.clear();
            adapter.setData(listItems);
        }
    }
}
