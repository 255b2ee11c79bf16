/*
 * Holds the views of one scan row, looked up by id once when the holder is made, for the
 * stock-count and stock-in list adapters to fill. It also keeps the text watchers those adapters
 * last attached, so a rebind can take them off before attaching new ones.
 */
package czmy.erp.main.ui.adapter.holder;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import czmy.erp.R;
import czmy.erp.engine.adapter.holder.BaseRecyclerViewHolder;

public class CommodityScanRecyclerHolder extends BaseRecyclerViewHolder {
    public TextView nameTv1;
    public TextView infoTv1;
    public TextView nameTv2;
    public EditText infoEt2;
    public TextView nameTv3;
    public EditText infoEt3;
    public TextView nameTv4;
    public EditText infoEt4;
    public ImageView removeIv;
    /**
     * The watchers the adapter last put on the two edit boxes, taken off again when the holder is
     * bound to another row.
     */
    public TextWatcher infoEt2Watcher;
    public TextWatcher infoEt4Watcher;

    /**
     * Each cast assumes the inflated layout gives that id the matching widget type, and a missing
     * id leaves its field null.
     */
    public CommodityScanRecyclerHolder(View rView) {
        super(rView);
        nameTv1 = (TextView) rView.findViewById(R.id.name_tv1);
        infoTv1 = (TextView) rView.findViewById(R.id.info_tv1);
        nameTv2 = (TextView) rView.findViewById(R.id.name_tv2);
        infoEt2 = (EditText) rView.findViewById(R.id.info_et2);
        nameTv3 = (TextView) rView.findViewById(R.id.name_tv3);
        infoEt3 = (EditText) rView.findViewById(R.id.info_et3);
        nameTv4 = (TextView) rView.findViewById(R.id.name_tv4);
        infoEt4 = (EditText) rView.findViewById(R.id.info_et4);
        removeIv = (ImageView) rView.findViewById(R.id.remove_iv);
    }
}
