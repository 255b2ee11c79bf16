/*
 * Builds a general-purpose dialog from an optional description, an optional edit box with side
 * icons, and either one confirm button or a cancel/confirm pair. Callers configure it through
 * chained setters that return this. Those setters touch views that initView looks up inside
 * buildParam, so buildParam must have run before they are called. Just before showing, showBefore
 * picks the edit box's background from which sections are visible. Button and cancel callbacks
 * receive the clicked view and the current edit text, and dismiss() then empties the edit box.
 */
package czmy.erp.main.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import czmy.erp.R;
import czmy.erp.engine.dialog.BaseAlertDialogPresenter;

/**
 * 通用弹窗
 */
public class SimpleAlertDialogPresenter extends BaseAlertDialogPresenter {
    TextView dialogDesc;
    ImageView editImgLeft;
    ImageView editImgRight;
    EditText dialogEdit;
    LinearLayout editLl;
    RelativeLayout editRl;
    TextView ensureBtn1;
    TextView cancelBtn2;
    TextView ensureBtn2;
    LinearLayout pressContainTwoLl;
    View line;

    public SimpleAlertDialogPresenter(Context context) {
        super(context);
    }

    @Override
    protected int setRes() {
        return R.layout.dialog_default_simple_layout;
    }

    @Override
    protected void resetWindowParam(@NonNull Window window, @NonNull WindowManager windowManager, @NonNull WindowManager.LayoutParams windowParam) {
        super.resetWindowParam(window, windowManager, windowParam);
    }

    @Override
    protected void buildParam(@NonNull AlertDialog.Builder alertDialogBuilder, @NonNull AlertDialog alertDialog, @NonNull View parent) {
        initView(parent);
        // A back-key or outside-touch cancel reports through the same listener as the cancel
        // button and passes cancelBtn2 as the view, so callers see both cases alike. Per the
        // platform, the dismiss() in the button handlers does not fire this cancel listener.
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (onCancelClickListener != null)
                    onCancelClickListener.cancel(cancelBtn2, dialogEdit.getText().toString());
            }
        });
    }

    private void initView(View parent) {
        dialogDesc = (TextView) parent.findViewById(R.id.dialog_desc);

        editImgLeft = (ImageView) parent.findViewById(R.id.edit_img_left);
        editImgRight = (ImageView) parent.findViewById(R.id.edit_img_right);
        dialogEdit = (EditText) parent.findViewById(R.id.dialog_edit);
        editLl = (LinearLayout) parent.findViewById(R.id.edit_ll);
        editRl = (RelativeLayout) parent.findViewById(R.id.edit_rl);

        ensureBtn1 = (TextView) parent.findViewById(R.id.ensure_btn1);
        cancelBtn2 = (TextView) parent.findViewById(R.id.cancel_btn2);
        ensureBtn2 = (TextView) parent.findViewById(R.id.ensure_btn2);

        pressContainTwoLl = (LinearLayout) parent.findViewById(R.id.press_contain_two_ll);

        line = parent.findViewById(R.id.line);

        ensureBtn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEnsureClickListener != null)
                    onEnsureClickListener.sure(ensureBtn1, dialogEdit.getText().toString());
                // The listener is called before dismiss(), because dismiss() clears the edit
                // text.
                dismiss();
            }
        });

        // This is the confirm button of the two-button row. The listener gets the clicked view, so
        // it can tell this button apart from ensureBtn1.
        ensureBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEnsureClickListener != null)
                    onEnsureClickListener.sure(ensureBtn2, dialogEdit.getText().toString());
                dismiss();
            }
        });

        cancelBtn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read before dismiss() clears it.
                if (onCancelClickListener != null)
                    onCancelClickListener.cancel(cancelBtn2, dialogEdit.getText().toString());
                dismiss();
            }
        });
    }

    @Override
    protected void showBefore() {
        // The three cases map as follows. With the description and a button row visible, the edit
        // box is white. With no description but buttons present, it uses
        // default_dialog_edit_rl_bg. With neither, it uses default_dialog_edit_rl_bg_all. Any
        // other combination, such as a description with no buttons, leaves the current background
        // unchanged.
        if (dialogDesc.getVisibility() == View.VISIBLE && (ensureBtn1.getVisibility() == View.VISIBLE || pressContainTwoLl.getVisibility() == View.VISIBLE))
            setEditRlContainerBg(R.color.white);
        else if (dialogDesc.getVisibility() == View.GONE && (ensureBtn1.getVisibility() == View.VISIBLE || pressContainTwoLl.getVisibility() == View.VISIBLE))
            setEditRlContainerBg(R.drawable.default_dialog_edit_rl_bg);
        else if (dialogDesc.getVisibility() == View.GONE && (ensureBtn1.getVisibility() == View.GONE && pressContainTwoLl.getVisibility() == View.GONE))
            setEditRlContainerBg(R.drawable.default_dialog_edit_rl_bg_all);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cleared after the base dismiss, so the next show starts with an empty edit box.
        // Listeners have already read the text by this point.
        dialogEdit.setText("");
    }

    private void checkLine() {
        // The separator appears whenever either button row is visible, so it must be rechecked
        // after every change to button visibility.
        if (ensureBtn1.getVisibility() == View.VISIBLE || pressContainTwoLl.getVisibility() == View.VISIBLE)
            line.setVisibility(View.VISIBLE);
        else
            line.setVisibility(View.GONE);
    }



    private OnEnsureClickListener onEnsureClickListener;
    private OnCancelClickListener onCancelClickListener;

    public SimpleAlertDialogPresenter setOnEnsureClickListener(OnEnsureClickListener listener) {
        this.onEnsureClickListener = listener;
        return this;
    }

    public SimpleAlertDialogPresenter setOnCancelClickListener(OnCancelClickListener listener) {
        this.onCancelClickListener = listener;
        return this;
    }



    public SimpleAlertDialogPresenter setDesc(String text) {
        dialogDesc.setText(text);
        // Null or empty text hides the description, and this changes which background showBefore
        // chooses.
        if (!TextUtils.isEmpty(text))
            dialogDesc.setVisibility(View.VISIBLE);
        else
            dialogDesc.setVisibility(View.GONE);
        return this;
    }

    public SimpleAlertDialogPresenter setDescTextSize(float size) {
        dialogDesc.setTextSize(size);
        return this;
    }

    public SimpleAlertDialogPresenter setDescColor(int color) {
        dialogDesc.setTextColor(color);
        return this;
    }

    public SimpleAlertDialogPresenter setDescBgResource(@DrawableRes int res) {
        dialogDesc.setBackgroundResource(res);
        return this;
    }

    public SimpleAlertDialogPresenter setEditLeftImg(@DrawableRes int res) {
        editImgLeft.setImageResource(res);
        // Setting an image is also what makes the icon visible.
        editImgLeft.setVisibility(View.VISIBLE);
        return this;
    }

    public SimpleAlertDialogPresenter setEditRightImg(@DrawableRes int res) {
        editImgRight.setImageResource(res);
        editImgRight.setVisibility(View.VISIBLE);
        return this;
    }

    public SimpleAlertDialogPresenter setEditRlContainerBg(@DrawableRes int res) {
        editRl.setBackgroundResource(res);
        return this;
    }

    public SimpleAlertDialogPresenter setEditHint(String hint, int color) {
        dialogEdit.setHint(hint);
        dialogEdit.setHintTextColor(color);
        // Setting a hint is what reveals the edit box. Without it, the box keeps the visibility
        // given in the layout.
        editRl.setVisibility(View.VISIBLE);
        return this;
    }

    public SimpleAlertDialogPresenter setEditInputType(int type) {
        dialogEdit.setInputType(type);
        return this;
    }

    /**
     * 设置编辑框文本颜色
     */
    public SimpleAlertDialogPresenter setEditTextColor(int color) {
        dialogEdit.setTextColor(color);
        return this;
    }


    /**
     * The number of labels picks the layout. One label shows only ensureBtn1. Two or more labels
     * fill cancelBtn2 and ensureBtn2 from the first two and ignore the rest; for example, ("No",
     * "Yes") puts "No" on cancel and "Yes" on confirm. A null array hides ensureBtn1 but leaves
     * the two-button row as it was. An empty call changes no buttons.
     */
    public SimpleAlertDialogPresenter setButtonText(String... text) {
        if (text == null) {
            ensureBtn1.setVisibility(View.GONE);
            checkLine();
            return this;
        }

        if (text.length == 1) {
            ensureBtn1.setText(text[0]);
            ensureBtn1.setVisibility(View.VISIBLE);
            pressContainTwoLl.setVisibility(View.GONE);
        } else if (text.length > 1) {
            cancelBtn2.setText(text[0]);
            ensureBtn2.setText(text[1]);

            pressContainTwoLl.setVisibility(View.VISIBLE);
            ensureBtn1.setVisibility(View.GONE);

        }
        checkLine();
        return this;
    }

    /**
     * @param color 0:不设置颜色
     */
    public SimpleAlertDialogPresenter setButtonTextColor(int... color) {
        // The colors follow the same order as setButtonText. A value of 0 leaves that button's
        // color unchanged, so setButtonTextColor(0, c) recolors only ensureBtn2, and fully
        // transparent black (0) can never be set.
        if (color == null)
            return this;
        if (color.length == 1) {
            if (color[0] != 0)
                ensureBtn1.setTextColor(color[0]);
        } else if (color.length > 1) {
            if (color[0] != 0)
                cancelBtn2.setTextColor(color[0]);
            if (color[1] != 0)
                ensureBtn2.setTextColor(color[1]);
        }
        return this;
    }



    public interface OnEnsureClickListener {
        /**
         * Receives the pressed confirm button and the edit text as it was at the moment of the
         * click.
         */
        void sure(View view, String text);
    }

    public interface OnCancelClickListener {
        /**
         * Receives cancelBtn2 and the edit text, both for a button press and for a dialog cancel.
         */
        void cancel(View view, String text);
    }

}
