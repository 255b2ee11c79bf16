/*
 * Shows a dialog that lists tenant accounts as tappable rows and hands the tapped account to a
 * listener. setRes, prepared and layout are the hooks the base dialog class uses to build the
 * window. prepared stores the row container that setList fills, so setList only works after
 * prepared has run. The listener is read when a row is tapped, so it can be set before or after
 * setList.
 */
package czmy.erp.main.ui.presenter;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import czmy.erp.R;
import czmy.erp.engine.manager.BaseDialogPresenter;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.model.receivedata.login.ModelTenantAccount;

import java.util.ArrayList;

public class LoginTenantDialogPresenter extends BaseDialogPresenter {


    /**
     * Row container taken from the dialog root in prepared; setList clears it and fills it again.
     */
    private LinearLayout containLl;
    private ArrayList<ModelTenantAccount> modelTenantAccounts;

    public LoginTenantDialogPresenter(@NonNull Context context) {
        super(context, true);
    }

    /**
     * Replaces all rows with one centered TextView per account, labelled as name then tenant id in
     * parentheses: name "A" with id 7 shows "A(7)". A null list leaves the old rows and the stored
     * list as they were, while an empty list clears the rows.
     */
    public void setList(ArrayList<ModelTenantAccount> modelTenantAccounts) {
        if (modelTenantAccounts != null) {
            // One params object is shared by every row: full width, with height fitted to the
            // text.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            containLl.removeAllViews();
            this.modelTenantAccounts = modelTenantAccounts;
            for (int i = 0; i < this.modelTenantAccounts.size(); i++) {
                // Declared final so that each row's click handler captures the account for its own
                // row.
                final ModelTenantAccount modelTenantAccount = this.modelTenantAccounts.get(i);
                final TextView textView = new TextView(context);
                textView.setTextSize(18);
                textView.setPadding(10, 23, 10, 23);
                textView.setGravity(Gravity.CENTER);
                textView.setText(modelTenantAccount.getName() + "(" + modelTenantAccount.getTenantId() + ")");
                textView.setTextColor(context.getResources().getColorStateList(R.color.selector_press_f7ba6a_to_fff));
                textView.setBackgroundResource(R.drawable.selector_login_dialog_press);
                textView.setLayoutParams(params);
                containLl.addView(textView);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps do nothing while no listener is set.
                        if (onClickTenantListener != null) {
                            onClickTenantListener.click(modelTenantAccount);
                        }
                    }
                });
            }
        }
    }

    public void show() {
        getDialog().show();
    }

    @Override
    @NonNull
    public int setRes() {
        return R.layout.dialog_login_tenant;
    }

    @Override
    public void prepared(@NonNull Dialog dialog, @NonNull View root) {
        containLl = (LinearLayout) root.findViewById(R.id.container);
        // The title asks the user to choose an account set.
        getDialog().setTitle("—请选择账套—");
    }

    @Override
    public void layout(@NonNull WindowManager.LayoutParams params) {
        // Window width is 97% of screen width in integer math, so a 1080 px wide screen gives 1080
        // * 97 / 100 = 1047 px.
        params.width = GloHelper.getScreenWidthHeight(context)[0] * 97 / 100;
    }

    /**
     * Gets the account of the tapped row; stays null until setOnClickTenantListener is called.
     */
    private OnClickTenantListener onClickTenantListener;

    public void setOnClickTenantListener(OnClickTenantListener onClickTenantListener) {
        this.onClickTenantListener = onClickTenantListener;
    }

    public interface OnClickTenantListener {
        void click(ModelTenantAccount modelTenantAccount);
    }
}
