/*
 * Lets the user set the warning stock quantity for one product batch in one storage cell. init
 * creates the save request, then fills the labels and the number field from Intent extras, and
 * fixes the request's cell number, batch number and product id once. Each tap on save parses the
 * number, sets it on the request and sends it. Success closes the screen, and an error or failure
 * shows a message and leaves it open.
 */
package czmy.erp.main.ui.fragment.detail;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;

import czmy.erp.R;
import czmy.erp.engine.fragment.PermissionFragment;
import czmy.erp.engine.model.network.Error;
import czmy.erp.engine.model.network.NetDataObjT;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.statusbar.StatusBarCompat;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.network.request.KuWeiSetWarningRequest;

public class KuWeiWarningDetailFragment extends PermissionFragment {

    @BindView(R.id.root_view)
    RelativeLayout rootLayout;
    @BindView(R.id.product_name_tv)
    TextView productNameTv;
    @BindView(R.id.product_unitText_tv)
    TextView productUnitTextTv;
    @BindView(R.id.product_spaceText_tv)
    TextView productSpaceTextTv;
    @BindView(R.id.product_colorText_tv)
    TextView productColorTextTv;
    @BindView(R.id.product_batch_no_tv)
    TextView productBatchNoTextTv;
    @BindView(R.id.product_cell_no_tv)
    TextView producCellNoTextTv;
    @BindView(R.id.product_warning_num_et)
    EditText productWarningEt;
    @BindView(R.id.save_tv)
    TextView saveTv;

    /**
     * 保存报警库存请求
     */
    private KuWeiSetWarningRequest kuWeiSetWarningRequest;

    @Override
    protected int createView() {
        return R.layout.fragment_layout_kuwei_warning_detail;
    }

    @Override
    protected void init() {
        StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);
        mTitleView.setTitleTvleftBg(R.mipmap.ic_back);
        mTitleView.setTitleTvLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // initRequest must run first: initData calls setRequestParams on the request object that
        // initRequest creates.
        initRequest();
        initData();
    }

    private void initRequest() {
        kuWeiSetWarningRequest = new KuWeiSetWarningRequest();
        saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input is sent as 0; non-numeric or overflowing text is turned away.
                String warnText = productWarningEt.getText().toString();
                int num = 0;
                if(!TextUtils.isEmpty(warnText)){
                    try {
                        // For example, "12" sends 12, and "abc" or "99999999999" shows the toast
                        // and sends nothing.
                        num = Integer.parseInt(warnText);
                    } catch (NumberFormatException e) {
                        ToastUtils.showShort("请输入正确的预警数量");
                        return;
                    }
                }
                // Only the quantity changes per tap. The cell, batch and product set in initData
                // are reused on every save.
                kuWeiSetWarningRequest.setRequestWarnQuantity(num);
                kuWeiSetWarningRequest.start();
            }
        });
        kuWeiSetWarningRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener<NetDataObjT>() {
            @Override
            public void success(NetDataObjT object) {
                GloHelper.logD("zkx success = "+object.toString());
                ToastUtils.showShort("设置成功");
                // Finishes only on success; on error or failure the user stays on the screen and
                // is told.
                getActivity().finish();
            }

            @Override
            public void error(Error error) {
                GloHelper.logD("zkx error = "+error.toString());
                ToastUtils.showShort(error.getMessage());
            }

            @Override
            public void failed(Exception e) {
                GloHelper.logD("zkx failed = "+e.toString());
                ToastUtils.showShort("设置失败");
            }
        });
    }

    private void initData() {
        Intent intent = getActivity().getIntent();
        // The product id is read under "productID" and is not shown; it only goes into the
        // request.
        String productName = intent.getStringExtra("productName");
        String productId = intent.getStringExtra("productID");
        String cellNo = intent.getStringExtra("cellNo");
        String batchNo = intent.getStringExtra("batchNo");
        // If no "warningNum" extra is present, the field starts at 0.
        int warningNum = intent.getIntExtra("warningNum",0);
        String spaceText = intent.getStringExtra("spaceText");
        String colorText = intent.getStringExtra("colorText");
        productNameTv.setText(productName);
        productSpaceTextTv.setText(spaceText);
        productColorTextTv.setText(colorText);
        productBatchNoTextTv.setText(batchNo);
        producCellNoTextTv.setText(cellNo);
        // The current warning number is shown as text so the user edits it in place.
        productWarningEt.setText(warningNum+"");
        // These three values identify which cell, batch and product the warning quantity is saved
        // for.
        kuWeiSetWarningRequest.setRequestParams(cellNo,batchNo,productId);
    }

    /**
     * All listeners are attached in init, so this hook and loadData are left empty.
     */
    @Override
    protected void setListener() {

    }

    @Override
    protected void loadData() {

    }


}
