/*
 * An EditText used as a task badge: a type string picks a round background drawable and a
 * one-character label, and an optional scale attribute sets the height from the width. The type
 * can come from the layout or from setType, and both paths apply the background and label through
 * setBg. The constructor reads the attributes before calling setBg, so a type given in XML shows
 * at once.
 */
package czmy.erp.engine.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import czmy.erp.R;
import czmy.erp.main.constanse.Comments;

public class TaskView extends AppCompatEditText{
    private float scale=0f;
    private String type;
    private int textColor =-1;

    public TaskView(Context context) {
        this(context,null);
    }

    public TaskView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initArray(attrs);
        setBg();
        // textColor stays at -1, which as an ARGB int is opaque white.
        setTextColor(textColor);

    }

    public void setType(String type){
        this.type=type;
        setBg();
    }
    private void setBg(){
        // A null or unrecognised type leaves the current background and text unchanged. TYPE_CHU
        // uses the same drawable as TYPE_YI.
        if (type!=null){
            switch (type){
                case Comments.TYPE_SHOU:
                    setBackgroundResource(R.drawable.circle_shou_bg);
                    setText("收");
                    break;
                case Comments.TYPE_RU:
                    setBackgroundResource(R.drawable.circle_ru_bg);
                    setText("入");
                    break;
                case Comments.TYPE_YI:
                    setBackgroundResource(R.drawable.circle_yi_bg);
                    setText("移");
                    break;
                case Comments.TYPE_PAN:
                    setBackgroundResource(R.drawable.circle_pan_bg);
                    setText("盘");
                    break;
                case Comments.TYPE_JIAN:
                    setBackgroundResource(R.drawable.circle_jian_bg);
                    setText("拣");
                    break;
                case Comments.TYPE_CHU:
                    setBackgroundResource(R.drawable.circle_yi_bg);
                    setText("出");
                    break;
            }
        }
    }

    private void initArray(AttributeSet attrs){
        TypedArray array=getContext().obtainStyledAttributes(attrs,R.styleable.TaskView);
        type=array.getString(R.styleable.TaskView_type);
        scale=array.getFloat(R.styleable.TaskView_scale, 0f);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A scale of 0, the default when the attribute is absent, keeps normal measuring.
        // Otherwise the height is fixed at width divided by scale, e.g. width 300 and scale 1.5
        // give an exact height of 200.
        if (scale!=0){
            int width=MeasureSpec.getSize(widthMeasureSpec);
            int height=(int)( width/scale );
            heightMeasureSpec=MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
