/*
 * Looks up the three TextViews of one printer-search row by id once, when the holder is created,
 * so AdapterPrinterDeviceSearch can fill in name, IP and MAC without looking them up again.
 */
package czmy.erp.print.brother.common;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import czmy.erp.R;

public class HolderPrinterDeviceSearch extends RecyclerView.ViewHolder {

    public final TextView printerNameTv;
    public final TextView printerIpTv;
    public final TextView printerMacTv;

    public HolderPrinterDeviceSearch(View itemView) {
        super(itemView);
        printerNameTv = (TextView) itemView.findViewById(R.id.printer_name_tv);
        printerIpTv = (TextView) itemView.findViewById(R.id.printer_ip_tv);
        printerMacTv = (TextView) itemView.findViewById(R.id.printer_mac_tv);

    }
}
