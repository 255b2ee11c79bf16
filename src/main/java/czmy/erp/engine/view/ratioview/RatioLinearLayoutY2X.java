/*
 * LinearLayout whose width follows its height: the constructor reads a ratio from the layout
 * attributes once, and each measure pass replaces the width spec with one that RatioUtils.Y2X
 * builds from the height spec.
 */
package czmy.erp.engine.view.ratioview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import czmy.erp.R;

/**
 * RatioLinearLayout高度适应父布局，宽度按照比例适应高度
*/

public class RatioLinearLayoutY2X extends LinearLayout {

    /**
     * Set only in the constructor; zero turns the ratio off, so the width spec passed in is used
     * as is.
     */
    private float ratio;

    public RatioLinearLayoutY2X(Context context) {
        this(context, null);
    }

    public RatioLinearLayoutY2X(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioLinearLayoutY2X(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ratio  = RatioUtils.getRatio(context, attrs, R.styleable.RatioLinearLayoutY2X, 0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The children are measured against the derived width spec, because it is passed to the
        // LinearLayout measure.
        super.onMeasure(ratio != 0 ? RatioUtils.Y2X(heightMeasureSpec, ratio) : widthMeasureSpec, heightMeasureSpec);
    }

}
