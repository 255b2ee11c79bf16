/*
 * Spinner adapter over tenant accounts. It reuses the platform's simple spinner layouts and
 * replaces the text of each row, closed or dropped down, with the tenant name instead of the
 * item's toString.
 */
package czmy.erp.main.ui.adapter.spinner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import czmy.erp.main.model.receivedata.login.ModelTenantAccount;

import java.util.List;

/**
 * Tenant names for the login spinner; keeps the caller's list, so notifyDataSetChanged shows its
 * changes.
 */
public class LoginSpinnerAdapter extends ArrayAdapter<ModelTenantAccount> {

    public LoginSpinnerAdapter(Context context, List<ModelTenantAccount> list) {
        // The root of the platform's simple spinner layouts is a TextView, which the cast in
        // setName depends on.
        super(context, android.R.layout.simple_spinner_item, list);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super fills the row with the item's toString first, and setName then overwrites that
        // text with the name.
        return setName(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return setName(super.getDropDownView(position, convertView, parent), position);
    }

    private View setName(View view, int position) {
        ((TextView) view).setText(getItem(position).getName());
        // A tenant whose name is null shows an empty row, because TextView treats null text as
        // empty.
        return view;
    }
}
