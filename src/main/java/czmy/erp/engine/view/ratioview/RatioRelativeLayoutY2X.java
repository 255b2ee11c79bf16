/*
 * RelativeLayout whose width follows its height: the constructor reads a ratio from the layout
 * attributes once, and each measure pass replaces the width spec with one that RatioUtils.Y2X
 * builds from the height spec.
 */
package czmy.erp.engine.view.ratioview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import czmy.erp.R;

/**
* Description:高度适应父布局，宽度按照比例适应高度
*/

public class RatioRelativeLayoutY2X extends RelativeLayout {

    /**
     * Set only in the constructor; zero turns the ratio off, so the width spec passed in is used
     * as is.
     */
    private float ratio;

    public RatioRelativeLayoutY2X(Context context) {
        this(context, null);
    }

    public RatioRelativeLayoutY2X(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioRelativeLayoutY2X(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ratio = RatioUtils.getRatio(context, attrs, R.styleable.RatioRelativeLayoutY2X, 0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The children are laid out against the derived width spec, because it is passed to the
        // RelativeLayout measure.
        super.onMeasure(ratio != 0 ? RatioUtils.Y2X(heightMeasureSpec, ratio) : widthMeasureSpec, heightMeasureSpec);
    }

}
