/*
 * Shows a dialog for moving stock out of one storage cell and into another. The caller passes the
 * source cell's id, batch id and available quantity through the setters before showing it. While
 * it is visible, scan broadcasts fill the target-cell field. Submitting checks the count and
 * target, then sends a WarehouseMovedCommitRequest; on success the dialog closes and the commit
 * listener is notified. close() clears the source data and both fields, and unregisters the scan
 * receiver, so the same instance can be filled and shown again.
 */
package czmy.erp.main.dialog;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;

import czmy.erp.R;
import czmy.erp.engine.constanse.Constance;
import czmy.erp.engine.manager.BroadCastReceiverManager;
import czmy.erp.engine.model.network.NetDataObjT;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.tools.CacuTools;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.network.request.warehouse.WarehouseMovedCommitRequest;
import czmy.erp.main.utils.VibratorTools;

/**
 * 移库信息弹窗
 */
public class DialogHandleYikuInfo extends czmy.erp.engine.dialog.BaseAlertDialogPresenter {

    private ImageView dialogCloseIv;// 关闭弹窗按钮
    private EditText yichuCountEt;// 移除数量
    private EditText yiruWarehouseEt;// 移入库位
    private Button commitBtn;// 提交

    private String moveOutWarehouseNo = "";// 移除库位号 CellNo
    private String moveOutWarehouseId = "";// 移除库位号 CellId
    private String moveOutWarehouseBatchId = "";// 移除库位号 BatchId
    private int moveOutWarehouseQuantity = 0;// 移除库存数量 TotalCount

    /**
     * Created once in buildParam and reused for every submit; its result listener is attached once
     * in initListener.
     */
    private WarehouseMovedCommitRequest warehouseMovedCommitRequest;

    public DialogHandleYikuInfo(Context context) {
        super(context);
        // Not cancelable, so the back key cannot dismiss it. The close icon and a successful
        // submit both leave through close(), which resets the fields and unregisters the scanner.
        if (alertDialog != null)
            alertDialog.setCancelable(false);
    }

    @Override
    protected int setRes() {
        return R.layout.dialog_hanle_yiku_info;
    }

    @Override
    protected void buildParam(@NonNull AlertDialog.Builder alertDialogBuilder, @NonNull AlertDialog alertDialog, @NonNull View parent) {
        // Must run before initListener, which attaches the result listener to this request.
        warehouseMovedCommitRequest = new WarehouseMovedCommitRequest();
        initView(parent);
        initListener();
    }


    @Override
    protected void resetWindowParam(@NonNull Window window, @NonNull WindowManager windowManager, @NonNull WindowManager.LayoutParams windowParam) {
        super.resetWindowParam(window, windowManager, windowParam);
        // The dialog takes 80% of the screen width; on a 1080 px wide display that is (int) (0.8f
        // * 1080) = 864 px.
        windowParam.width = (int) (0.8f * windowManager.getDefaultDisplay().getWidth());
        windowParam.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }


    @Override
    public void close() {
        super.close();

        // Cleared before unregistering, so a scan broadcast delivered in between is ignored.
        canReceiveBroadcast = false;
        moveOutWarehouseNo = "";
        moveOutWarehouseId = "";
        moveOutWarehouseBatchId = "";
        moveOutWarehouseQuantity = 0;
        yichuCountEt.setText("");
        yiruWarehouseEt.setText("");

        // Uses the same simple-class-name key that initBroadcast registers under.
        BroadCastReceiverManager.getInstance().unRegisterReceiver(getClass().getSimpleName());
    }

    @Override
    protected void showBefore() {
        super.showBefore();
        // Set before registering, so the first scan after showing is accepted.
        canReceiveBroadcast = true;
        initBroadcast();
        GloHelper.logD(getClass(), "CellNo:" + moveOutWarehouseNo + "\n" +
                "CellId:" + moveOutWarehouseId + "\n" +
                "BatchId:" + moveOutWarehouseBatchId + "\n" +
                "TotalCount:" + moveOutWarehouseQuantity);
    }

    /**
     * 标识当前是否接收扫码广播
     */
    public boolean canReceiveBroadcast = false;

    private void initBroadcast() {
        BroadCastReceiverManager.getInstance().registerReceiver(getClass().getSimpleName(),
                Constance.ACTION_KAICOM_SCAN, new BroadCastReceiverManager.OnBrodCastReceivedListener() {

                    @Override
                    public void received(Context context, Intent intent) {
                        if (canReceiveBroadcast) {
                            if (intent != null) {
                                // The scanned text in the "data" extra replaces whatever the
                                // target field held, rather than being appended to it.
                                String data = intent.getStringExtra("data");
                                if (yiruWarehouseEt != null) {
                                    yiruWarehouseEt.setText(data);
                                }
                            }
                        }
                    }
                });
    }


    private void initView(View parent) {
        dialogCloseIv = (ImageView) parent.findViewById(R.id.dialog_close_iv);
        yichuCountEt = (EditText) parent.findViewById(R.id.yichu_count_et);
        yiruWarehouseEt = (EditText) parent.findViewById(R.id.yiru_warehouse_et);
        commitBtn = (Button) parent.findViewById(R.id.commit_btn);
    }

    private void initListener() {
        // 关闭按钮
        dialogCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VibratorTools.getInstance().vibrate(50);
                close();
            }
        });
        // 提交库存移库
        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = CacuTools.getIntFromStr(yichuCountEt.getText().toString());
                // The count must be between 1 and the available quantity. With a quantity of 5,
                // counts 0 and 6 are rejected and 5 is accepted. If setMoveOutWarehouseQuantity
                // was never called, the bound stays 0 and every count is rejected.
                if (count > 0 && count <= moveOutWarehouseQuantity) {
                    if (TextUtils.isEmpty(yiruWarehouseEt.getText().toString())) {
                        ToastUtils.showShort("请重新填写库位");
                    } else {
                        // The count is sent as a decimal string, and the target cell is sent
                        // exactly as typed or scanned.
                        warehouseMovedCommitRequest.setParams(moveOutWarehouseId, moveOutWarehouseBatchId, count + "", yiruWarehouseEt.getText().toString());
                        warehouseMovedCommitRequest.start();
                    }
                } else {
                    ToastUtils.showShort("请重新填写数量");
                }
            }
        });
        // 提交事件
        warehouseMovedCommitRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataObjT>() {
            @Override
            public void success(NetDataObjT object) {
                // Closing first resets the dialog before the caller reacts to the success.
                close();
                if (onCommitSuccessListener != null) {
                    onCommitSuccessListener.success();
                }
            }

            @Override
            public void error(czmy.erp.engine.model.network.Error error) {
                // A server-side error shows its own message and keeps the dialog open, so the
                // entered values can be corrected and resubmitted.
                ToastUtils.showShort(error.getMessage());
            }

            @Override
            public void failed(Exception e) {
                // An exception gives only a generic toast, and the dialog stays open for another
                // try.
                ToastUtils.showShort("提交失败");
            }
        });
    }


    public void setMoveOutWarehouseNo(String moveOutWarehouseNo) {
        this.moveOutWarehouseNo = moveOutWarehouseNo;
    }

    public void setMoveOutWarehouseId(String moveOutWarehouseId) {
        this.moveOutWarehouseId = moveOutWarehouseId;
    }

    public void setMoveOutWarehouseBatchId(String moveOutWarehouseBatchId) {
        this.moveOutWarehouseBatchId = moveOutWarehouseBatchId;
    }

    /**
     * This is the upper bound for the count check at submit time. close() resets it to 0.
     */
    public void setMoveOutWarehouseQuantity(int moveOutWarehouseQuantity) {
        this.moveOutWarehouseQuantity = moveOutWarehouseQuantity;
    }

    /**
     * Called only after a successful commit, and after close() has run.
     */
    private OnCommitSuccessListener onCommitSuccessListener;

    public void setOnCommitSuccessListener(OnCommitSuccessListener listener) {
        onCommitSuccessListener = listener;
    }

    public interface OnCommitSuccessListener {
        void success();
    }

}
