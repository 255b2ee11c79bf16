package czmy.erp.engine.dialog;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * AlertDialog base: the dialog is built in the constructor, so subclasses can use their views
 * right after construction. buildParam runs inside the super constructor; subclass fields it
 * assigns must have no initialisers.
 */
public abstract class BaseAlertDialogPresenter {

	protected Context mContext;
	protected AlertDialog alertDialog;

	public BaseAlertDialogPresenter(Context context) {
		mContext = context;
		// setRes also runs in the super constructor, so it must not read subclass fields.
		// Inflating with a null parent drops the root's layout params.
		View parent = LayoutInflater.from(context).inflate(setRes(), null);
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context).setView(parent);
		// The dialog is created before buildParam. Builder changes made there do not reach this
		// dialog; only changes made to the dialog itself take effect.
		alertDialog = alertDialogBuilder.create();
		buildParam(alertDialogBuilder, alertDialog, parent);
	}

	@LayoutRes
	protected abstract int setRes();

	protected abstract void buildParam(@NonNull AlertDialog.Builder alertDialogBuilder, @NonNull AlertDialog alertDialog, @NonNull View parent);

	/**
	 * Called after the dialog is shown; the edited params are applied to the window.
	 */
	protected void resetWindowParam(@NonNull Window window, @NonNull WindowManager windowManager, @NonNull WindowManager.LayoutParams windowParam) {
	}

	protected void showBefore() {
	}

	public void show() {
		showBefore();
		alertDialog.show();
		// The window's attributes are read after show(), so they include what show() applied.
		Window window = alertDialog.getWindow();
		WindowManager.LayoutParams windowParam = window.getAttributes();
		resetWindowParam(window, window.getWindowManager(), windowParam);
		window.setAttributes(windowParam);
	}

	/**
	 * Same as dismiss().
	 */
	public void close() {
		dismiss();
	}

	public void dismiss() {
		alertDialog.dismiss();
	}
}
