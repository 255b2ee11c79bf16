/*
 * Turns a ratio read from a view's attributes into an exact MeasureSpec for one side, based on the
 * size of the other side. X2Y derives the height from the width and Y2X derives the width from the
 * height, so a Ratio view can pass the result to its own measuring.
 */
package czmy.erp.engine.view.ratioview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ratio*视图的测量帮助：X2Y 高 = 宽 * ratio，Y2X 宽 = 高 * ratio
 */
public class RatioUtils {

    /** styleable 只含一个 ratio 属性（下标0），未设置时为0 */
    public static float getRatio(Context context, AttributeSet attrs, int[] styleable, int defStyleAttr, int defStyleRes) {
        // The TypedArray is recycled as soon as the single value is read, because it is a pooled
        // object that must not be kept or used after recycle.
        TypedArray a = context.obtainStyledAttributes(attrs, styleable, defStyleAttr, defStyleRes);
        float ratio = a.getFloat(0, 0);
        a.recycle();
        return ratio;
    }

    public static int X2Y(int widthMeasureSpec, float ratio) {
        // Only the size of the incoming spec is used, not its mode, and the product is truncated.
        // For example, a width of 300 and a ratio of 0.5 give an EXACTLY height of 150.
        int height = (int) (View.MeasureSpec.getSize(widthMeasureSpec) * ratio);
        return View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
    }

    public static int Y2X(int heightMeasureSpec, float ratio) {
        int width = (int) (View.MeasureSpec.getSize(heightMeasureSpec) * ratio);
        return View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
    }
}
