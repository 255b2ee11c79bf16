/*
 * Text view whose height follows its width: the constructor reads a ratio from the layout
 * attributes once, and each measure pass replaces the height spec with one that RatioUtils.X2Y
 * builds from the width spec.
 */
package czmy.erp.engine.view.ratioview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import czmy.erp.R;

/**
* Description:宽度适应父布局，高度按照比例适应宽度
*/

public class RatioTextViewX2Y extends AppCompatTextView {

    /**
     * Set only in the constructor; zero turns the ratio off, so the height spec passed in is used
     * as is.
     */
    private float ratio;

    public RatioTextViewX2Y(Context context) {
        this(context, null);
    }

    public RatioTextViewX2Y(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioTextViewX2Y(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ratio = RatioUtils.getRatio(context, attrs, R.styleable.RatioTextViewX2Y, 0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The text is measured against the derived height spec, whatever the text length.
        super.onMeasure(widthMeasureSpec, ratio != 0 ? RatioUtils.X2Y(widthMeasureSpec, ratio) : heightMeasureSpec);
    }

}
