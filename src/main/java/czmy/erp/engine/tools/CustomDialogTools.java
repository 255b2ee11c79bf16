/*
 * Builds and shows an AlertDialog with a custom layout, a transparent background and a width set
 * as a fraction of the screen width, centred horizontally.
 */
package czmy.erp.engine.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class CustomDialogTools {

    //set the custom dialog
    public static AlertDialog getAlertDialogWithoutRemove(Context context, int id, double width) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        // The dialog is shown before the content is set, because AlertDialog installs its own
        // layout when it is first shown.
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);// 设置点击外部消失
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);// 设置背景为透明

        //对话框的宽度
        int screenWidth = GloHelper.MySystemParam.getInstance(context).screenWidth;
        WindowManager.LayoutParams lp = window.getAttributes();
        // A width of 0.8 on a 1080 px screen gives 864 px.
        lp.width = (int) (screenWidth * width);
        lp.gravity = Gravity.CENTER_HORIZONTAL;

        dialog.onWindowAttributesChanged(lp);
        window.setContentView(id);// 设置对话框布局

        return dialog;
    }
}
