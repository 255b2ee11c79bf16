/*
 * Shows the NetPrinter array from a network printer search as a RecyclerView list, one row per
 * printer with model name, IP and MAC address, and passes a tapped row's printer to the registered
 * listener. The caller supplies results through setNetPrinters, which replaces the whole array and
 * redraws every row. Rows are built on HolderPrinterDeviceSearch, and clicks go out through the
 * OnPrinterDeviceSelectListener callback.
 */
package czmy.erp.print.brother.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brother.ptouch.sdk.NetPrinter;

import czmy.erp.R;

public class AdapterPrinterDeviceSearch extends RecyclerView.Adapter<HolderPrinterDeviceSearch> {

    /**
     * Null until setNetPrinters is first called; getItemCount reports zero rows for null, so
     * onBindViewHolder is not reached before then.
     */
    private NetPrinter[] netPrinters;

    private Context mContext;

    private OnPrinterDeviceSelectListener mOnPrinterDeviceSelectListener;

    public AdapterPrinterDeviceSearch(Context context) {
        mContext = context;
    }

    @Override
    public HolderPrinterDeviceSearch onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_item_printer_device_search, parent, false);
        return new HolderPrinterDeviceSearch(view);
    }

    @Override
    public void onBindViewHolder(HolderPrinterDeviceSearch holder, int position) {
        NetPrinter netPrinter = null;
        // Skips binding for a position past the end of the array, and the null check below skips
        // null entries.
        if (position < netPrinters.length) {
            netPrinter = netPrinters[position];
        }

        if (netPrinter != null) {
            holder.printerNameTv.setText(netPrinter.modelName);
            holder.printerIpTv.setText(netPrinter.ipAddress);
            holder.printerMacTv.setText(netPrinter.macAddress);

            // Copied into a final local so the anonymous click listener can hand this exact
            // printer to the callback.
            final NetPrinter finalNetPrinter = netPrinter;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so a listener set after the rows
                    // were bound still gets clicks.
                    if (mOnPrinterDeviceSelectListener != null) {
                        mOnPrinterDeviceSelectListener.select(finalNetPrinter);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return netPrinters == null ? 0 : netPrinters.length;
    }

    public void setNetPrinters(NetPrinter[] netPrinters) {
        this.netPrinters = netPrinters;
        notifyDataSetChanged();
    }

    public void setOnPrinterDeviceSelectListener(OnPrinterDeviceSelectListener listener) {
        this.mOnPrinterDeviceSelectListener = listener;
    }

    public interface OnPrinterDeviceSelectListener {

        void select(NetPrinter netPrinter);
    }
}
