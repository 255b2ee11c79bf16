/*
 * RelativeLayout whose height follows its width: the constructor reads a ratio from the layout
 * attributes once, and each measure pass replaces the height spec with one that RatioUtils.X2Y
 * builds from the width spec.
 */
package czmy.erp.engine.view.ratioview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import czmy.erp.R;

/**
* Description:宽度适应父布局，高度按照比例适应宽度
*/

public class RatioRelativeLayoutX2Y extends RelativeLayout {

    /**
     * Set only in the constructor; zero turns the ratio off, so the height spec passed in is used
     * as is.
     */
    private float ratio;

    public RatioRelativeLayoutX2Y(Context context) {
        this(context, null);
    }

    public RatioRelativeLayoutX2Y(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioRelativeLayoutX2Y(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ratio = RatioUtils.getRatio(context, attrs, R.styleable.RatioRelativeLayoutX2Y, 0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The children are laid out against the derived height spec, because it is passed to the
        // RelativeLayout measure.
        super.onMeasure(widthMeasureSpec, ratio != 0 ? RatioUtils.X2Y(widthMeasureSpec, ratio) : heightMeasureSpec);
    }

}
