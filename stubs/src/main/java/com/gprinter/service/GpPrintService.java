// Stand-in for the Gprinter print service: answers status queries with the status broadcast.
package com.gprinter.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.gprinter.aidl.GpService;

/**
 * Printing itself goes over the app's own socket, so this service has no device link of its own
 * and reports the printer as ready (status 0).
 */
public class GpPrintService extends Service {
    private static final int STATUS_READY = 0;

    private final GpService.Stub binder = new GpService.Stub() {
        @Override
        public int queryPrinterStatus(int printerId, int timeout, int requestCode) {
            Intent intent = new Intent("action.connect.status");
            intent.setPackage(getPackageName());
            intent.putExtra("action.printer.request_code", requestCode);
            intent.putExtra("action.printer.real.status", STATUS_READY);
            sendBroadcast(intent);
            return 0;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
