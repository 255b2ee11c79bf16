/*
 * Shows the details of one product line from a task, taken from the host activity's intent.
 * getData reads a list of ModelTaskTypeDetails and a position from the intent, picks one entry,
 * and calls reload. reload fills the bound image, labels and input hint from that entry. init runs
 * getData first, so the views must already be bound when init is called. The commodity info
 * request gets a listener whose callbacks only show toasts.
 */
package czmy.erp.main.ui.fragment.detail;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import czmy.erp.R;
import czmy.erp.engine.fragment.PermissionFragment;
import czmy.erp.engine.network.volley.FrameVolleyRequest;
import czmy.erp.engine.tools.CacuTools;
import czmy.erp.main.constanse.Comments;
import czmy.erp.main.model.receivedata.taskinfo.ModelTaskTypeDetails;
import czmy.erp.main.network.request.CommodityInfoRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CommodityDetailsFragment extends PermissionFragment {

    @Override
    protected int createView() {
        return R.layout.fragment_layout_commodity_details;
    }

    @BindView(R.id.commit_btn)
    TextView commitBtn;
    @BindView(R.id.com_img)
    ImageView comImg;
    @BindView(R.id.img_count)
    TextView  imgCount;
    @BindView(R.id.img_rl)
    RelativeLayout imgRl;
    @BindView(R.id.commodity_name)
    TextView  commodityName;
    @BindView(R.id.commodity_spec)
    TextView  commoditySpec;
    @BindView(R.id.commodity_unit)
    TextView  commodityUnit;
    @BindView(R.id.commodity_color)
    TextView  commodityColor;
    @BindView(R.id.commodity_quanity)
    TextView  commodityQuanity;
    @BindView(R.id.commodity_batch)
    TextView  commodityBatch;
    @BindView(R.id.commodity_shiji)
    TextView  commodityShiji;
    @BindView(R.id.commodity_shiji_et)
    EditText  commodityShijiEt;
    @BindView(R.id.frame_ll)
    LinearLayout frameLl;

    @Override
    protected void init() {
        getData();
        commodityInfoRequest = new CommodityInfoRequest();
    }
    /**
     * Normalised to an empty string when the intent has no string extra, so it is never null after
     * getData.
     */
    private String          DetailId            = "";
    /**
     * Comes from the intent's boolean extra and defaults to false when that extra is absent.
     */
    private boolean getModelFromNetwork = false;
    private ModelTaskTypeDetails modelTaskTypeDetail;
    private List<ModelTaskTypeDetails> modelTaskTypeDetailList = new ArrayList<>();
    /**
     * A value of -1 means no position was passed, and getData then falls back to an empty model.
     */
    private int detailPosition = -1;
    /**
     * Must run before anything reads modelTaskTypeDetail, since it is the only place that assigns
     * it, and it ends by rendering through reload.
     */
    private void getData(){
        Intent intent = getActivity().getIntent();
        getModelFromNetwork = intent.getBooleanExtra(Comments.KEY_INTENT_BOOLEAN, false);
        DetailId = intent.getStringExtra(Comments.KEY_INTENT_STRING);
        if (DetailId == null) {
            DetailId = "";
        }
        Serializable list = intent.getSerializableExtra(Comments.KEY_INTENT_OBJECT);
        detailPosition = intent.getIntExtra(Comments.KEY_INTENT_INT,-1);
        // A present list is appended to the existing empty list, while a missing extra swaps in a
        // fresh empty list, so the field is never null.
        if(list != null) {
            modelTaskTypeDetailList.addAll((List<ModelTaskTypeDetails>) list);
        }else {
            modelTaskTypeDetailList = new ArrayList<>();
        }
        // Picks an entry only when the list is non-empty and a position was given. For example,
        // three items with position 1 yields the second item, and position -1 yields a blank
        // model. A position at or past the list size makes get throw IndexOutOfBoundsException.
        if(modelTaskTypeDetailList.size()>0&&detailPosition>-1)
            modelTaskTypeDetail = modelTaskTypeDetailList.get(detailPosition);
        else
        modelTaskTypeDetail = new ModelTaskTypeDetails();
        reload();
    }
    private CommodityInfoRequest commodityInfoRequest;
    @Override
    protected void setListener() {
        // Uses the raw listener type, so success receives a plain Object, and each callback only
        // shows a toast.
        commodityInfoRequest.setOnVolleyRequestListener(new FrameVolleyRequest.OnVolleyRequestListener() {
            @Override
            public void success(Object object) {
                ToastUtils.showShort("success");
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
    }

    /**
     * Left empty because all content is rendered from intent data during init.
     */
    @Override
    protected void loadData() {

    }

    private void reload(){
        String imgUrl = modelTaskTypeDetail.getProductCoverImage();
        String commodityColor = modelTaskTypeDetail.getProductColorText();
        String commoditySpec = modelTaskTypeDetail.getProductSpecText();
        String commodityUnit = modelTaskTypeDetail.getProductUnitText();
        String commodityBatch = modelTaskTypeDetail.getBatchNo();
        // The quantity string is turned into an int by CacuTools.getIntFromStr and used for both
        // the planned-pick label and the input hint.
        int commodityQuanity = CacuTools.getIntFromStr(modelTaskTypeDetail.getQuantity());
        // Glide loads the cover image URL into comImg, center-cropped with a cross-fade.
        Glide.with(this).load(imgUrl).centerCrop().crossFade().into(comImg);
        this.commodityName.setText(modelTaskTypeDetail.getProductName());
        // Each optional field shows its label followed by 未知 when the model value is null, e.g. a
        // null spec renders as "商品规格  未知".
        this.commoditySpec.setText("商品规格  " + (commoditySpec == null?"未知":commoditySpec));
        this.commodityUnit.setText("商品单位  " + (commodityUnit == null?"未知":commodityUnit));
        this.commodityColor.setText("商品颜色  " + (commodityColor == null?"未知":commodityColor));
        this.commodityBatch.setText("批次号码  " + (commodityBatch == null?"未知":commodityBatch));
        // Only the TYPE_JIAN case changes text. It writes the planned quantity, e.g. "计划拣货  5",
        // and relabels the actual-count row. The other types keep the layout's own text.
        switch (modelTaskTypeDetail.getType()){
            case Comments.TYPE_SHOU:

                break;
            case Comments.TYPE_RU:

                break;
            case Comments.TYPE_YI:

                break;
            case Comments.TYPE_PAN:

                break;
            case Comments.TYPE_JIAN:
                this.commodityQuanity.setText("计划拣货  " + commodityQuanity);
                this.commodityShiji.setText("实际拣货");
                break;
        }
        // Set for every type, so the entry field always hints the parsed quantity, e.g. "5".
        this.commodityShijiEt.setHint(commodityQuanity+"");
    }
}
