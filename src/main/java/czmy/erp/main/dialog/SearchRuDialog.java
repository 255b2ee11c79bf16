package czmy.erp.main.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.KeyboardUtils;

import czmy.erp.R;

//入库查找
public class SearchRuDialog extends AlertDialog{

    @BindView(R.id.edit)
    public EditText edit;
    @BindView(R.id.tv_cancel)
    public TextView tvCancel;
    @BindView(R.id.tv_sure)
    public TextView tvSure;

    private Unbinder mUnBinder;

    public SearchRuDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_search_ru);
        // Binding must follow setContentView(), because the bound views only exist once the layout
        // is set.
        mUnBinder = ButterKnife.bind(this);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // An AlertDialog window can block the soft keyboard; clearing this flag lets the edit
        // field show it right away.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        KeyboardUtils.showSoftInput(edit);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A dialog shown again after a dismiss gets its views bound again.
        if (mUnBinder == null) {
            mUnBinder = ButterKnife.bind(this);
        }
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden and the views are unbound after dismissing, once. The
        // Unbinder.EMPTY check skips unbinding when bind() found nothing to bind.
        super.dismiss();
        if (mUnBinder != null && mUnBinder != Unbinder.EMPTY) {
            KeyboardUtils.hideSoftInput(edit);
            mUnBinder.unbind();
            mUnBinder = null;
        }
    }
}
