/*
 * A title bar that inflates a fixed layout into itself and offers setters for its left text, its
 * centre title, its background and a row of right-hand menu items. Layout attributes give the
 * initial title text and colour, with black as the default colour. On Lollipop and later, a shared
 * transition name is set from a string resource. Both setMenu overloads rebuild the right-hand row
 * from scratch and report taps through a single listener as the item's index.
 */
package czmy.erp.engine.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import czmy.erp.R;
import czmy.erp.engine.tools.GloHelper;

public class TitleView extends FrameLayout {
    /**
     * Holds the current menu views keyed by position; each setMenu call clears and refills it.
     */
    private SparseArray<View> menuList=new SparseArray<>();
    private TextView titleTvleft;
    private TextView titleTvName;
    private LinearLayout titleRightLl;
    private String titleText;//标题栏的内容
    private int titleTextColor;
    private Context mContext;
    /**
     * Parent layout of the bar and the target of setBgColor.
     */
    private RelativeLayout titleFuView;

    public TitleView(Context context) {
        this(context,null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        // Attributes are read before initView because initView copies titleText and titleTextColor
        // into the inflated title.
        initArray(context,attrs,defStyleAttr);
        initView();
        initTranstionTag(context);
    }

    private void initTranstionTag(Context context){
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            setTransitionName( context.getResources().getString(R.string.transtion_titleview) );
        }
    }

    private void initArray(Context context, AttributeSet attrs, int defStyleAttr){
        TypedArray array=context.obtainStyledAttributes(attrs,R.styleable.TitleView);
        titleText=array.getString(R.styleable.TitleView_titleText);
        titleTextColor=array.getColor(R.styleable.TitleView_titleColor,Color.BLACK);
        array.recycle();
    }
    /**初始化控件*/
    private void initView(){
        // Inflating with no parent drops the root's own layout_ attributes, and addView then gives
        // it FrameLayout's default match-parent size.
        View root=LayoutInflater.from(mContext).inflate(R.layout.fram_titleview_layout, null);
        this.addView( root );
        // These lookups search this view's children, so they only find the widgets after the
        // addView above.
        titleTvleft=(TextView)findViewById(R.id.title_back_iv);
        titleRightLl =(LinearLayout)findViewById(R.id.title_right_Ll);
        titleTvName=(TextView)findViewById(R.id.title_name_tv);
        titleFuView=(RelativeLayout)findViewById(R.id.fram_layout_title_view);
        titleTvName.setText(titleText);
        titleTvName.setTextColor(titleTextColor);
    }

    /**
     * setBackgroundColor takes an ARGB colour value such as Color.RED, not a resource id.
     */
    public void setBgColor(int colorId){
        if (titleFuView!=null) titleFuView.setBackgroundColor(colorId);
    }

    /**设置左边图标*/
    public void setTitleTvleftBg(int drawId){
        if (titleTvleft !=null) titleTvleft.setBackgroundResource(drawId);
    }
    /**设置左边文字的visibility*/
    public void setTitleTvleftVisible(int visibility){
        if ( titleTvleft !=null && titleTvleft.getVisibility()!=visibility)
            titleTvleft.setVisibility(visibility);
    }
    /**设置左边文字屏的颜色*/
    public void setTitleTvleftColor(int colorId){
        if ( titleTvleft !=null) titleTvleft.setTextColor(colorId);
    }
    /**设置左边文字屏的内容*/
    public void setTitleTvleftText(String text){
        if ( titleTvleft !=null) titleTvleft.setText(text);
    }
    /**设置TitleView中文字的内容*/
    public void setTitleTvNameTxt(String txt){
        if ( titleTvName !=null) titleTvName.setText(txt);
    }
    /**设置TitleView中文字的visibility*/
    public void setTitleTvNameVisible(int visibility){
        if ( titleTvName !=null){
            if (titleTvName.getVisibility()!=visibility) titleTvName.setVisibility(visibility);

        }
    }
    /**设置TitleView中TvName的颜色*/
    public void setTitleTvNameColor(int color){
        if ( titleTvName !=null) titleTvName.setTextColor(color);
    }
    /**设置TitleView中TvName文字的大小*/
    public void setTitleTvNameSize(float textSize){
        if ( titleTvName !=null) titleTvName.setTextSize(textSize);
    }
    /**set menu*/
    public void setMenu(@DrawableRes int... res){
        // Clearing first means repeated calls replace the menu rather than append to it; an empty
        // array leaves the row empty.
        titleRightLl.removeAllViews();
        menuList.clear();
        for (int i=0;i<res.length;i++){
            ImageView iv=new ImageView(this.getContext());
            iv.setBackgroundResource(res[i]);
            // Each item gets 10dp of padding on every side, converted to pixels for the screen
            // density.
            int p= GloHelper.dp2px(this.getContext(),10);
            iv.setPadding(p,p,p,p);
            // The index is copied into a final local so the handler can capture it. The listener
            // field is read at click time, so a listener set after the menu still receives taps.
            final int finalI = i;
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMenuClickListener!=null)
                        onMenuClickListener.click(finalI);
                }
            });
            menuList.put(i,iv);
            titleRightLl.addView(iv);
        }

    }

    public void setMenu(String... names){

        titleRightLl.removeAllViews();
        menuList.clear();

        for (int i=0;i<names.length;i++){
            TextView tv=new TextView(this.getContext());
            tv.setText(names[i]);

            // sp2px already gives pixels, so the size is set in pixels.
            int size=GloHelper.sp2px(this.getContext(),10);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

            tv.setTextColor(Color.parseColor("#333333"));

            int p= GloHelper.dp2px(this.getContext(),10);
            tv.setPadding(p,p,p,p);

            final int finalI = i;
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onMenuClickListener!=null)
                        onMenuClickListener.click(finalI);
                }
            });
            // Items are keyed 0 to n-1, the same index later passed to click.
            menuList.put(i,tv);
            titleRightLl.addView(tv);
        }
    }
    /**TitleView中，左边TextView的点击事件*/
    public void setTitleTvLeftClickListener(OnClickListener clickListener){
        if ( titleTvleft !=null) titleTvleft.setOnClickListener(clickListener);
    }

    /**
     * Only one listener is kept; a later call replaces it, and null stops menu clicks from being
     * reported.
     */
    public void setMenuClickListener(OnMenuClickListener onMenuClickListener){
        this.onMenuClickListener=onMenuClickListener;
    }

    private OnMenuClickListener onMenuClickListener;
    public interface OnMenuClickListener{
        /**
         * position is the item's index in the array given to the most recent setMenu call.
         */
        void click(int position);
    }
}
