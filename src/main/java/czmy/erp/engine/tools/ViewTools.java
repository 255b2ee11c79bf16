/*
 * View helpers: find an activity's focused EditText, set a TextView's compound icons by resource
 * id, and render a view off screen into a bitmap of a fixed size.
 */
package czmy.erp.engine.tools;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class ViewTools {

    /** 当前获得焦点的输入框，没有则返回null */
    public static EditText getFocusEditText(Activity activity) {
        if (activity == null) {
            return null;
        }
        View focus = activity.getCurrentFocus();
        return focus instanceof EditText ? (EditText) focus : null;
    }

    /** 资源id为0表示该方向不显示图标 */
    public static void setCompoundDrawables(TextView textView, int left, int top, int right, int bottom) {
        textView.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    /** 按给定宽高测量、布局并绘制到白底位图，失败返回null */
    public static Bitmap convertViewToBitmap(View view, int width, int height) {
        try {
            // EXACTLY specs force the given size, so even a view never attached to a window gets
            // measured and laid out before it is drawn.
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, width, height);
            // A zero or negative width or height makes createBitmap throw; the catch turns that
            // into null.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Without this white fill, any area the view leaves transparent would stay transparent
            // in the ARGB bitmap.
            canvas.drawColor(Color.WHITE);
            view.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            GloHelper.logE(ViewTools.class, "convertViewToBitmap: " + e.getMessage());
            return null;
        }
    }
}
