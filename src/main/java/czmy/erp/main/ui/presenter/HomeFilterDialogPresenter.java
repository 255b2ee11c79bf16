/*
 * Builds and runs the home-screen task filter dialog, in which the user picks one task type, a
 * date range and one sort order, all gathered into a single SortHomeTaskListParam. prepared()
 * binds the views first and then attaches listeners, and every toggle writes straight into the
 * shared parameter object returned by getParams(). The date range comes from a second dialog that
 * hosts a DayPickerView with this object as its controller, so onDateRangeSelected fills the range
 * fields while that dialog is open. The confirm button dismisses the dialog and hands the
 * parameter object to the registered OnClickSureListener. clearParams() swaps in a fresh object
 * and resetView() redraws the buttons and labels from it.
 */
package czmy.erp.main.ui.presenter;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import czmy.erp.R;
import czmy.erp.engine.manager.BaseDialogPresenter;
import czmy.erp.engine.statusbar.StatusBarCompat;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.constanse.Comments;
import czmy.erp.main.model.DateBean;
import czmy.erp.main.model.requestdata.SortHomeTaskListParam;
import czmy.erp.main.ui.calendar.DatePickerController;
import czmy.erp.main.ui.calendar.DayPickerView;
import czmy.erp.main.ui.calendar.SimpleMonthAdapter;

/**
 * 首页进度筛选
 */

public class HomeFilterDialogPresenter extends BaseDialogPresenter implements DatePickerController {

    /**
     * Log tag used only by the two calendar callbacks below.
     */
    private String TAG = "HomeFilterDialogPresenter";

    private OnClickSureListener onClickSureListener;
    /**
     * Holds the current filter state. It is read and written only through getParams(), which
     * recreates it if it is null, and clearParams() replaces it with a fresh instance.
     */
    private SortHomeTaskListParam sortHomeTaskListParam = new SortHomeTaskListParam();
    private Button resetBtn,achieveBtn;
    private ScrollView mScrollView;
    private TextView close, taskTypeTv, taskDateTv, taskSortTv, startDateTv, endDateTv;
    private LinearLayout dateTimeLayout;
    private Button taskJianBtn, taskPanBtn, taskRuBtn, taskShouBtn, taskYiBtn;
    private Button sortbyTypeBtn, sortbyDateUpBtn, sortbyDateDownBtn;

    public HomeFilterDialogPresenter(@NonNull Context context, boolean isNormal) {
        super(context, isNormal);
    }

    /**
     * Both show() and dismiss() check the dialog's current state first, so repeated calls do
     * nothing instead of showing or dismissing twice.
     */
    public void show() {
        if (getDialog() != null && !getDialog().isShowing())
            getDialog().show();
    }

    public void dismiss() {
        if (getDialog() != null && getDialog().isShowing())
            getDialog().dismiss();
    }

    @NonNull
    @Override
    public int setRes() {
        return R.layout.dialog_layout_home_filter;
    }

    /**
     * Android accepts requestWindowFeature only before the window content is set. initView must
     * run before the listener setup calls, because every listener dereferences the view fields
     * that it assigns.
     */
    @Override
    public void prepared(@NonNull final Dialog dialog, @NonNull View root) {
        /* 关闭标题 */
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView(root);
        initAchieveListener();
        initTaskListener();
        initDateListener();
        initSortListener();
    }

    @Override
    public void layout(@NonNull WindowManager.LayoutParams lp) {
        /* 指定dialog的宽高 */
        int[] screenWidthHeight = GloHelper.getScreenWidthHeight(context);
        // The multiply happens before the divide, so nothing is lost to integer truncation: a 1080
        // px width gives 1080*10/10 = 1080. The dialog therefore takes the full screen width and
        // height.
        lp.width = (screenWidthHeight[0] * 10 / 10); //宽度
        lp.height = (screenWidthHeight[1] * 15 / 15); //高度

        //设置状态栏颜色为白色
        StatusBarCompat.setStatusBarColor(dialogWindow, -1);
    }

    /**
     * Only looks up views; no state is changed here, so the buttons start unselected until
     * resetView() or a click changes them.
     */
    private void initView(View root) {
        resetBtn = (Button) root.findViewById(R.id.task_filter_reset_btn);
        achieveBtn = (Button) root.findViewById(R.id.task_filter_acheve_btn);

        mScrollView = (ScrollView) root.findViewById(R.id.scrollview);
        close = (TextView) root.findViewById(R.id.dialog_close);
        taskTypeTv = (TextView) root.findViewById(R.id.task_type);
        taskJianBtn = (Button) root.findViewById(R.id.task_jian_btn);
        taskPanBtn = (Button) root.findViewById(R.id.task_pan_btn);
        taskShouBtn = (Button) root.findViewById(R.id.task_shou_btn);
        taskRuBtn = (Button) root.findViewById(R.id.task_ru_btn);
        taskYiBtn = (Button) root.findViewById(R.id.task_yi_btn);
        dateTimeLayout = (LinearLayout) root.findViewById(R.id.date_time_layout);
        taskDateTv = (TextView) root.findViewById(R.id.task_date);
        startDateTv = (TextView) root.findViewById(R.id.start_date_tv);
        endDateTv = (TextView) root.findViewById(R.id.end_date_btn);
        taskSortTv = (TextView) root.findViewById(R.id.task_sort);
        sortbyTypeBtn = (Button) root.findViewById(R.id.task_sortby_type);//按类型排序
        sortbyDateUpBtn = (Button) root.findViewById(R.id.task_sortby_dateup);//按截止时间由近至远
        sortbyDateDownBtn = (Button) root.findViewById(R.id.task_sortby_datedown);//按截止时间由远至近
    }

    private void initAchieveListener() {
        resetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearParams();
            }
        });
        achieveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first and then passes the live parameter object, not a copy. A later
                // clearParams() assigns a new instance, so the object the listener already holds
                // keeps the values it had.
                getDialog().dismiss();
                if (onClickSureListener != null) {
                    onClickSureListener.listen(getParams());
                }
            }
        });
    }

    /**
     * The five type buttons behave as a radio group that may also be empty. Selecting one clears
     * the other four and stores its type; clicking the selected one again stores "" for no type
     * filter.
     */
    private void initTaskListener() {
        taskJianBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the selection first, so the check below reads the new state; the same
                // pattern repeats in every type and sort button.
                taskJianBtn.setSelected(!taskJianBtn.isSelected());
                if (taskJianBtn.isSelected()) {
                    getParams().setType(Comments.TYPE_JIAN);
                    taskPanBtn.setSelected(false);
                    taskRuBtn.setSelected(false);
                    taskShouBtn.setSelected(false);
                    taskYiBtn.setSelected(false);
                } else
                    getParams().setType("");
            }
        });
        taskPanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                taskPanBtn.setSelected(!taskPanBtn.isSelected());
                if (taskPanBtn.isSelected()) {
                    getParams().setType(Comments.TYPE_PAN);
                    taskJianBtn.setSelected(false);
                    taskRuBtn.setSelected(false);
                    taskShouBtn.setSelected(false);
                    taskYiBtn.setSelected(false);
                } else
                    getParams().setType("");
            }
        });
        taskRuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                taskRuBtn.setSelected(!taskRuBtn.isSelected());

                if (taskRuBtn.isSelected()) {
                    getParams().setType(Comments.TYPE_RU);
                    taskJianBtn.setSelected(false);
                    taskPanBtn.setSelected(false);
                    taskShouBtn.setSelected(false);
                    taskYiBtn.setSelected(false);
                } else
                    getParams().setType("");
            }
        });
        taskShouBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                taskShouBtn.setSelected(!taskShouBtn.isSelected());

                if (taskShouBtn.isSelected()) {
                    getParams().setType(Comments.TYPE_SHOU);
                    taskJianBtn.setSelected(false);
                    taskPanBtn.setSelected(false);
                    taskRuBtn.setSelected(false);
                    taskYiBtn.setSelected(false);
                } else
                    getParams().setType("");
            }
        });
        taskYiBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                taskYiBtn.setSelected(!taskYiBtn.isSelected());
                if (taskYiBtn.isSelected()) {
                    getParams().setType(Comments.TYPE_YI);
                    taskJianBtn.setSelected(false);
                    taskPanBtn.setSelected(false);
                    taskRuBtn.setSelected(false);
                    taskShouBtn.setSelected(false);
                } else
                    getParams().setType("");
            }
        });

        // The date row opens a separate picker dialog instead of editing the range inline.
        dateTimeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDatePickWindow();
            }
        });

        // Closing here only dismisses the dialog; any type, sort or date already chosen stays in
        // the parameter object.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
    }

    /**
     * The picker views are reassigned on every openDatePickWindow call. startDate and endDate keep
     * the display text of the last chosen range across openings.
     */
    private DayPickerView mPickView;
    private TextView mClose, mStart, mEnd;
    private String startDate, endDate;
    private int index;

    /**
     * Creates a new picker dialog on each call and shows it before looking up its child views.
     */
    private void openDatePickWindow() {
        View view = LayoutInflater.from(context).inflate(R.layout.select_date_dialog, null);
        final Dialog selectDialog = new Dialog(context, R.style.commonDialog);
        selectDialog.setContentView(view);
        selectDialog.setCanceledOnTouchOutside(true);
        Window window = selectDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = window.getAttributes();
        // Multiplying by 1 keeps the picker exactly as wide as the screen.
        p.width = GloHelper.MySystemParam.getInstance(context).screenWidth * 1;
        window.setAttributes(p);
        selectDialog.show();

        mPickView = (DayPickerView) view.findViewById(R.id.pickerView);
        mClose = (TextView) view.findViewById(R.id.close);
        mStart = (TextView) view.findViewById(R.id.start);
        mEnd = (TextView) view.findViewById(R.id.end);
        Button mSure = (Button) view.findViewById(R.id.sure);
        // The last range is restored only when both ends are non-empty, so a half-set range is
        // never shown.
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            mStart.setText(startDate);
            mEnd.setText(endDate);
        }
        // With this object as controller, the picker's selection callbacks, onDateRangeSelected
        // among them, arrive here while the picker is open.
        mPickView.setController(this);//设置控制器，就是该类
        index = mPickView.getCurrentIndex();//获取需要跳转的月份位置

        // Posting delays the scroll until the view has been attached and laid out, when scrolling
        // to a position can take effect.
        mPickView.post(new Runnable() {
            /**
             * 跳转到指定月份
             */
            @Override
            public void run() {
                mPickView.scrollToPosition(index);//因为position不为0 ，所以需要跳转到指定position。
                mPickView.scrollTo(0, 0);
            }
        });

        // Closing does not undo onDateRangeSelected, which has already written timeFrom and timeTo
        // into the parameters. Only the main dialog's two labels are left as they were.
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectDialog != null && selectDialog.isShowing()) {
                    selectDialog.dismiss();
                }
            }
        });
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectDialog != null && selectDialog.isShowing()) {
                    // Copies the display form, month and day then a newline then the year, into
                    // the main dialog's date labels.
                    startDateTv.setText(startDate);
                    endDateTv.setText(endDate);
                    selectDialog.dismiss();
                }
            }
        });
    }

    private void initDateListener() {

    }

    /**
     * Same radio-or-none pattern as the type buttons, over three sort buttons that write orderBy,
     * with "" meaning no sort order.
     */
    private void initSortListener() {
        sortbyTypeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortbyTypeBtn.setSelected(!sortbyTypeBtn.isSelected());
                if (sortbyTypeBtn.isSelected()) {
                    //"A"：按照类型排序
                    getParams().setOrderBy(Comments.SORT_BY_TYPE);
                    sortbyDateUpBtn.setSelected(false);
                    sortbyDateDownBtn.setSelected(false);
                } else
                    getParams().setOrderBy("");
            }
        });
        sortbyDateUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortbyDateUpBtn.setSelected(!sortbyDateUpBtn.isSelected());
                //B:按照截止时间由近至远
                if (sortbyDateUpBtn.isSelected()) {
                    getParams().setOrderBy(Comments.SORT_BY_DATE_UP);
                    sortbyTypeBtn.setSelected(false);
                    sortbyDateDownBtn.setSelected(false);
                } else
                    getParams().setOrderBy("");
            }
        });
        sortbyDateDownBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sortbyDateDownBtn.setSelected(!sortbyDateDownBtn.isSelected());
                //C:按照截止时间由远至近
                if (sortbyDateDownBtn.isSelected()) {
                    getParams().setOrderBy(Comments.SORT_BY_DATE_DOWN);
                    sortbyTypeBtn.setSelected(false);
                    sortbyDateUpBtn.setSelected(false);
                } else {
                    getParams().setOrderBy("");
                }
            }
        });
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        getDialog().setOnDismissListener(listener);
    }

    /**
     * Resetting is a new parameter object followed by a redraw. Any reference handed out earlier
     * still holds the old values.
     */
    public void clearParams() {
        sortHomeTaskListParam = new SortHomeTaskListParam();
        resetView();
    }

    public void resetView() {
        // A String switch throws NullPointerException on null, so getType() and getOrderBy() must
        // return a non-null value here. The default branch clears all five buttons when the type
        // is "" or unknown.
        switch (getParams().getType()) {
            case Comments.TYPE_JIAN :
                taskJianBtn.setSelected(true);
                break;
            case Comments.TYPE_PAN :
                taskPanBtn.setSelected(true);
                break;
            case Comments.TYPE_RU :
                taskRuBtn.setSelected(true);
                break;
            case Comments.TYPE_SHOU :
                taskShouBtn.setSelected(true);
                break;
            case Comments.TYPE_YI :
                taskYiBtn.setSelected(true);
                break;
            default:
                taskJianBtn.setSelected(false);
                taskPanBtn.setSelected(false);
                taskRuBtn.setSelected(false);
                taskShouBtn.setSelected(false);
                taskYiBtn.setSelected(false);
                break;
        }

        // Fills the labels from the stored yyyy-MM-dd strings, which differ from the two-line form
        // that the picker's confirm button writes.
        startDateTv.setText(getParams().getTimeFrom());
        endDateTv.setText(getParams().getTimeTo());

        switch (getParams().getOrderBy()) {
            case Comments.SORT_BY_TYPE :
                sortbyTypeBtn.setSelected(true);
                break;
            case Comments.SORT_BY_DATE_UP :
                sortbyDateUpBtn.setSelected(true);
                break;
            case Comments.SORT_BY_DATE_DOWN :
                sortbyDateDownBtn.setSelected(true);
                break;
            default:
                sortbyTypeBtn.setSelected(false);
                sortbyDateUpBtn.setSelected(false);
                sortbyDateDownBtn.setSelected(false);
                break;
        }

    }

    /**
     * True when any one of the four filter fields is set. TextUtils.isEmpty counts both null and
     * "" as unset.
     */
    public boolean hasSearchType() {
        String orderBy = getParams().getOrderBy();
        String type = getParams().getType();
        String timeFrom = getParams().getTimeFrom();
        String timeTo = getParams().getTimeTo();
        return !TextUtils.isEmpty(orderBy) || !TextUtils.isEmpty(type) || !TextUtils.isEmpty(timeFrom) || !TextUtils.isEmpty(timeTo);
    }

    /**
     * Created lazily, so callers never get null, even before any filter has been touched.
     */
    public SortHomeTaskListParam getParams() {
        if (sortHomeTaskListParam == null)
            sortHomeTaskListParam = new SortHomeTaskListParam();

        return sortHomeTaskListParam;
    }

    @Override
    public int getMaxYear() {
        return 2037;
    }

    @Override
    public void onDayOfMonthSelected(int year, int month, int day) {
        // Only logs the value. The month is printed plus one, so a month argument of 0 is logged
        // as 1.
        GloHelper.logD(TAG, "Year :" + year + "   month :" + (month + 1) + "  day :" + day);
    }

    @Override
    public void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {

        // Both ends of the range are turned into DateBean by parsing each day's toString() output
        // as JSON.
        DateBean startBean = GloHelper.parseJson2Bean(selectedDays.getFirst().toString(), DateBean.class);
        DateBean endBean = GloHelper.parseJson2Bean(selectedDays.getLast().toString(), DateBean.class);
        String startMonth, startDay, endMonth, endDay;
        // Values of 9 or less get a leading zero, so month 3 and day 7 become "03" and "07", while
        // 12 stays "12".
        if (startBean.getMonth() <= 9)
            startMonth = "0" + startBean.getMonth();
        else
            startMonth = "" + startBean.getMonth();

        if (startBean.getDay() <= 9)
            startDay = "0" + startBean.getDay();
        else
            startDay = "" + startBean.getDay();
        if (endBean.getMonth() <= 9)
            endMonth = "0" + endBean.getMonth();
        else
            endMonth = "" + endBean.getMonth();

        if (endBean.getDay() <= 9)
            endDay = "0" + endBean.getDay();
        else
            endDay = "" + endBean.getDay();

        // Display text for the picker and labels: the padded month, the month character, the
        // padded day, the day character, a newline, then the year.
        startDate = startMonth + "月" + startDay + "号\n" + startBean.getYear();
        endDate = endMonth + "月" + endDay + "号\n" + endBean.getYear();
        mStart.setText(startDate);
        mEnd.setText(endDate);

        // The parameter form is year-MM-dd. For a year Y, month 3 and day 7 give "Y-03-07".
        String timeFrom = startBean.getYear() + "-" + startMonth + "-" + startDay;
        String timeTo = endBean.getYear() + "-" + endMonth + "-" + endDay;

        getParams().setTimeFrom(timeFrom);
        getParams().setTimeTo(timeTo);
        GloHelper.logD(TAG, "开始日期：" + selectedDays.getFirst().toString() + " --> 结束日期：" + selectedDays.getLast().toString());
    }

    /**
     * Callback for the confirm button. It receives the presenter's own parameter object.
     */
    public interface OnClickSureListener {
        void listen(SortHomeTaskListParam sortParams);
    }

    public void setOnClickSureListener(OnClickSureListener onClickSureListener) {
        this.onClickSureListener = onClickSureListener;
    }

}
