/*
 * Handles status reports from the receipt printer. A report whose info contains a particular
 * substring triggers a reconnect through PrinterPiaoServiceConnect, and any report with enable
 * false shows a short toast that quotes the info text.
 */
package czmy.erp.print.jiabo;

import com.blankj.utilcode.util.ToastUtils;

import czmy.erp.engine.application.Applecation;
import czmy.erp.print.jiabo.piao.PrinterPiaoServiceConnect;

/**
 * 佳博打印机状态回调
 */
public class OnStatusRequestListener {
    public boolean useful = true;

    public OnStatusRequestListener() {
        super();
    }

    public void statusInfo(boolean enable, String info) {
        if (info.contains("\u8131\u673a")) {
            PrinterPiaoServiceConnect.getInstance().connection(Applecation.getInstance());
        }
        if (!enable) {
            ToastUtils.showShort("\u6253\u5370\u673a\u8fde\u63a5\u4e0d\u6b63\u5e38,\u8bf7\u91cd\u8bd5(" + info + ")");
        }
    }
}
