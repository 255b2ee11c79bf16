package czmy.erp.engine.manager;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import czmy.erp.R;
import czmy.erp.engine.tools.GloHelper;

/**
 * 默认展示的对话框
 */

public class DefaultDialogPresenter extends BaseDialogPresenter {

	/**
	 * These must stay without initializers. prepared assigns them while the super constructor
	 * runs, and an explicit initializer would run afterwards and reset them to null.
	 */
	private TextView descTv, sureTv;
	private EditText editEt;

	private DefaultDialogPresenter.OnMakeSureListener onMakeSureListener;


	public interface OnMakeSureListener {
		void sure();
	}

	/**
	 * Each describe overload also makes the description visible.
	 */
	public DefaultDialogPresenter describe(String desc) {
		descTv.setText(desc);
		descTv.setVisibility(View.VISIBLE);
		return this;
	}

	public DefaultDialogPresenter describe(String desc, int color) {
		descTv.setText(desc);
		descTv.setTextColor(color);
		descTv.setVisibility(View.VISIBLE);
		return this;
	}

	/**
	 * Every edit setter also makes the edit field visible, so calling any one of them is enough to
	 * show it.
	 */
	public DefaultDialogPresenter editHint(String hint) {
		editEt.setVisibility(View.VISIBLE);
		editEt.setHint(hint);
		return this;
	}

	public DefaultDialogPresenter editColor(int color) {
		editEt.setVisibility(View.VISIBLE);
		editEt.setTextColor(color);
		return this;
	}

	public DefaultDialogPresenter editInputType(int typ) {
		editEt.setVisibility(View.VISIBLE);
		editEt.setInputType(typ);
		return this;
	}

	public DefaultDialogPresenter editHideSoftWareAlways() {
		editEt.setVisibility(View.VISIBLE);
		GloHelper.hideSoftInputAlways(editEt);
		return this;
	}

	public DefaultDialogPresenter pressTv(String name) {
		sureTv.setText(name);
		return this;
	}

	public DefaultDialogPresenter pressTv(String name, int color) {
		sureTv.setText(name);
		sureTv.setTextColor(color);
		return this;
	}


	/**
	 * Overrides the non-cancelable default that prepared sets.
	 */
	public DefaultDialogPresenter cancelable(boolean can) {
		getDialog().setCancelable(can);
		return this;
	}

	public DefaultDialogPresenter(@NonNull Context context) {
		super(context);
	}

	public DefaultDialogPresenter show() {
		getDialog().show();
		return this;
	}


	@NonNull
	@Override
	public int setRes() {
		return R.layout.dialog_default_layout;
	}


	@Override
	public void prepared(@NonNull Dialog dialog, @NonNull View view) {
		// getDialog already works here because the base assigns the dialog before it calls
		// prepared.
		getDialog().setCancelable(false);
		initView(view);
		initListener();
	}

	@Override
	public void layout(@NonNull WindowManager.LayoutParams params) {

	}

	private void initView(View vie) {
		descTv = (TextView) vie.findViewById(R.id.dialog_desc);
		sureTv = (TextView) vie.findViewById(R.id.sure_tv);
		editEt = (EditText) vie.findViewById(R.id.dialog_edit);

	}

	private void initListener() {
		sureTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The dialog is dismissed before the listener runs, but the edit field's text is
				// still readable through getEditStr.
				getDialog().dismiss();
				if (onMakeSureListener != null) {
					onMakeSureListener.sure();
				}
			}
		});
	}

	/**
	 * Returns whatever is currently typed, read each time it is called.
	 */
	public String getEditStr() {
		return editEt.getText().toString();
	}

	public void setOnMakeSureListener(DefaultDialogPresenter.OnMakeSureListener onMakeSureListener) {
		this.onMakeSureListener = onMakeSureListener;
	}

}
