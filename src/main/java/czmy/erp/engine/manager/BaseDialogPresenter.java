/*
 * Base for dialogs that are fully built inside the constructor. A subclass gives the layout
 * through setRes, prepares the inflated views in prepared before they become the content, and
 * edits window attributes in layout. isNormal chooses a default-themed Dialog or one themed by
 * setStyle. Because build runs in the base constructor, these overrides execute before the
 * subclass's field initializers and constructor body.
 */
package czmy.erp.engine.manager;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import czmy.erp.R;

/**
 * 对话框基类
 */

public abstract class BaseDialogPresenter {

	private Dialog dialog;
	private View rootView;
	protected Context context;
	/**
	 * true gives a default-themed Dialog; false applies setStyle.
	 */
	private boolean isNormal = false;// 普通模式
	private WindowManager.LayoutParams dialogLayoutParams;
	protected Window dialogWindow;

	protected BaseDialogPresenter(@NonNull Context context, boolean isNormal) {
		this.context = context;
		this.isNormal = isNormal;
		build();
	}


	protected BaseDialogPresenter(@NonNull Context context) {
		this(context, true);
	}

	private Dialog build() {
		if (!isNormal) dialog = new Dialog(context, setStyle());
		else dialog = new Dialog(context);

		rootView = View.inflate(context, setRes(), null);
		// Must come before setContentView, which Android requires for window features.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		prepared(dialog, rootView);
		dialog.setContentView(rootView);

		setLayout();

		return dialog;

	}

	private void setLayout() {
		dialogWindow = dialog.getWindow();
		// layout edits the params in place, and setAttributes writes them back, which is what
		// applies the change.
		dialogLayoutParams = dialogWindow.getAttributes();
		layout(dialogLayoutParams);
		dialogWindow.setAttributes(dialogLayoutParams);
	}

	public Dialog getDialog() {
		return dialog;
	}


	//抽象方法
	@LayoutRes
	@NonNull
	public abstract int setRes();

	public abstract void layout(@NonNull WindowManager.LayoutParams params);

	public abstract void prepared(@NonNull Dialog dialog, @NonNull View view);

	@StyleRes
	public int setStyle() {
		// Used only when isNormal is false.
		return R.style.Dialog_Fullscreen;
	}

}
