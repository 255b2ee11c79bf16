/*
 * Text view whose width follows its height: the constructor reads a ratio from the layout
 * attributes once, and each measure pass replaces the width spec with one that RatioUtils.Y2X
 * builds from the height spec.
 */
package czmy.erp.engine.view.ratioview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import czmy.erp.R;

/**
* Description:高度适应父布局，宽度按照比例适应高度
*/

public class RatioTextViewY2X extends AppCompatTextView {

    /**
     * Set only in the constructor; zero turns the ratio off, so the width spec passed in is used
     * as is.
     */
    private float ratio;

    public RatioTextViewY2X(Context context) {
        this(context, null);
    }

    public RatioTextViewY2X(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioTextViewY2X(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ratio = RatioUtils.getRatio(context, attrs, R.styleable.RatioTextViewY2X, 0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The text is measured against the derived width spec, whatever the text length.
        super.onMeasure(ratio != 0 ? RatioUtils.Y2X(heightMeasureSpec, ratio) : widthMeasureSpec, heightMeasureSpec);
    }

}
