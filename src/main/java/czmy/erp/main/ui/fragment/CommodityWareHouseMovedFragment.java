/*
 * Screen for moving stock from one location to another. A scanner broadcast's "data" text goes
 * into whichever of the two location fields has focus. Scans are accepted from onResume until
 * onStop. The commit button and the back arrow both just finish the hosting activity, and loadData
 * does nothing.
 */
package czmy.erp.main.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import czmy.erp.R;
import czmy.erp.engine.constanse.Constance;
import czmy.erp.engine.fragment.PrepareFragment;
import czmy.erp.engine.manager.BroadCastReceiverManager;
import czmy.erp.engine.statusbar.StatusBarCompat;

/**
 * "移位"
 */

public class CommodityWareHouseMovedFragment extends PrepareFragment implements View.OnClickListener {

    @BindView(R.id.commodity_name_tv)
    TextView commodityNameTv;
    @BindView(R.id.yichu_warehouse_et)
    EditText yichuWarehouseEt;
    @BindView(R.id.yichu_count_et)
    EditText yichuCountEt;
    @BindView(R.id.yiru_warehouse_et)
    EditText yiruWarehouseEt;
    @BindView(R.id.commit_btn)
    Button commitBtn;

    /**
     * Gates scanner broadcasts; set in onResume and cleared in onStop.
     */
    private boolean canReceiveBroadcast = true;

    @Override
    protected int createView() {
        return R.layout.fragment_layout_commodity_warehouse_moved;
    }

    @Override
    protected void init() {
        StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);
        initBroadcast();
    }

    private void initBroadcast() {
        // Registers under TAG_KAICOM_SCAN for the same scan action that the ship screen uses with
        // its own tag.
        BroadCastReceiverManager.getInstance().registerReceiver(Constance.TAG_KAICOM_SCAN, Constance.ACTION_KAICOM_SCAN, new BroadCastReceiverManager.OnBrodCastReceivedListener() {
            @Override
            public void received(Context context, Intent intent) {
                if (canReceiveBroadcast && intent != null){
                    String data = intent.getStringExtra("data");
                    // The null checks guard against views that are not bound. When neither
                    // location field has focus, the scan is dropped.
                    if (yichuWarehouseEt != null && yichuWarehouseEt.isFocused()){
                        //仓库
                        yichuWarehouseEt.setText(data);
                    }else if (yiruWarehouseEt != null && yiruWarehouseEt.isFocused()){
                        //仓库
                        yiruWarehouseEt.setText(data);
                    }
                }
            }
        });
    }



    @Override
    protected void setListener() {
        commitBtn.setOnClickListener(this);
        mTitleView.setTitleTvLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The commit button only closes the activity; nothing is sent.
            case R.id.commit_btn:
                getActivity().finish();
                break;
        }
    }


    @Override
    public void onResume() {
        // Scans are re-enabled in onResume rather than onStart, so scans are still ignored while
        // the fragment is started but not yet resumed.
        canReceiveBroadcast = true;
        super.onResume();
    }

    @Override
    public void onStop() {
        canReceiveBroadcast = false;
        super.onStop();
    }
}
