/*
 * An EditText that can draw a white, two-pixel line along its bottom edge, turned on by the
 * hasButtomLine layout attribute. The constructors chain to the three-argument form, which reads
 * the attribute and prepares the paint once. onDraw then draws the line over the standard text on
 * every pass.
 */
package czmy.erp.engine.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import czmy.erp.R;

public class EditTextCustom extends AppCompatEditText {
    private Paint mButtomLinePaint;
    private Context mContext;
    private boolean hasButtomLine=false;

    public EditTextCustom(Context context) {
        this(context,null);
    }

    public EditTextCustom(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public EditTextCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mButtomLinePaint=new Paint();
        mContext=context;
        initArray(attrs, defStyleAttr);
        setPaint();
    }

    private void setPaint(){
        mButtomLinePaint.setStyle(Paint.Style.STROKE);
        mButtomLinePaint.setColor(Color.WHITE);
        mButtomLinePaint.setStrokeWidth(2);
    }

    private void initArray(AttributeSet attrs, int defStyleAttr){
        TypedArray array=mContext.obtainStyledAttributes(attrs,R.styleable.EditTextCustom);
        // Defaults to false, which means no line.
        hasButtomLine=array.getBoolean(R.styleable.EditTextCustom_hasButtomLine,false);
        array.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hasButtomLine) {
            // The line sits two pixels above the bottom and stops two pixels short of the right
            // edge; on a 200x50 view it runs from (0,48) to (198,48).
            canvas.drawLine(0, getHeight() - 2, getWidth() - 2, getHeight() - 2, mButtomLinePaint);
        }
    }
}
