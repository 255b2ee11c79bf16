/*
 * Shows the networked printers found by a search as a list in an alert dialog and forwards a row
 * pick to a listener. The layout comes from setRes. buildParam receives the inflated view and sets
 * up the list with its adapter and divider, and resetWindowParam sizes the window. setPrinterList
 * and setOnPrinterSelectListener reach the adapter only once findView has created it.
 */
package czmy.erp.print.brother;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brother.ptouch.sdk.NetPrinter;

import czmy.erp.R;
import czmy.erp.engine.dialog.BaseAlertDialogPresenter;
import czmy.erp.engine.view.decoration.VerticalRecyclerItemDecoration;
import czmy.erp.print.brother.common.AdapterPrinterDeviceSearch;

public class DialogPrinterDeviceSearch extends BaseAlertDialogPresenter {

    private RecyclerView printerList;
    private AdapterPrinterDeviceSearch adapterPrinterDeviceSearch;

    public DialogPrinterDeviceSearch(Context context) {
        super(context);
    }

    @Override
    protected int setRes() {
        return R.layout.dialog_layout_printer_device_search;
    }

    @Override
    protected void buildParam(@NonNull AlertDialog.Builder alertDialogBuilder, @NonNull AlertDialog alertDialog, @NonNull View parent) {
        findView(parent);
    }

    private void findView(View parent) {
        printerList = (RecyclerView) parent.findViewById(R.id.printer_list);

        // mContext is the context handed to the base presenter by the constructor.
        printerList.setLayoutManager(new LinearLayoutManager(mContext));
        adapterPrinterDeviceSearch = new AdapterPrinterDeviceSearch(mContext);
        printerList.setAdapter(adapterPrinterDeviceSearch);

        // Draws a light grey divider between rows; the 1 is the thickness argument given to the
        // decoration.
        printerList.addItemDecoration(new VerticalRecyclerItemDecoration(Color.parseColor("#dddddd"), 1));
    }

    @Override
    protected void resetWindowParam(@NonNull Window window, @NonNull WindowManager windowManager, @NonNull WindowManager.LayoutParams windowParam) {
        super.resetWindowParam(window, windowManager, windowParam);
        windowParam.height = WindowManager.LayoutParams.WRAP_CONTENT;
        Display d = windowManager.getDefaultDisplay();  //为获取屏幕宽、高
        // The width is 80 percent of the display width, e.g. 864 px on a 1080 px wide screen; the
        // cast drops any fraction.
        windowParam.width = (int) (0.8F * d.getWidth());
    }

    /**
     * Until buildParam has created the adapter this and the listener setter do nothing, so both
     * must be called after the dialog view is built.
     */
    public void setPrinterList(NetPrinter[] printerList) {

        if (adapterPrinterDeviceSearch != null) {
            adapterPrinterDeviceSearch.setNetPrinters(printerList);
        }
    }

    public void setOnPrinterSelectListener(AdapterPrinterDeviceSearch.OnPrinterDeviceSelectListener listener) {
        if (adapterPrinterDeviceSearch != null) {
            adapterPrinterDeviceSearch.setOnPrinterDeviceSelectListener(listener);
        }
    }
}
