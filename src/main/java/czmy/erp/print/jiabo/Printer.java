/*
 * Builds ESC/POS command sequences with the EscCommand builder for pick-list slips and
 * batch-number labels, then sends each finished job to the first connection held by
 * DeviceConnFactoryManager. Each slip starts with a three-line feed, centers a Code 128 barcode
 * under any heading, adds its own body, and ends with an eight-line feed. It then goes to print,
 * which appends a paper-cut command before sending. The three pick-list modes differ only in how
 * each item row is laid out. The counted batch method repeats the named label, one job per copy.
 */
package czmy.erp.print.jiabo;

import android.text.TextUtils;
import android.util.Log;

import com.printer.command.EscCommand;

import czmy.erp.engine.tools.CacuTools;
import czmy.erp.main.model.receivedata.taskinfo.ModelTaskTypeDetails;
import czmy.erp.print.DeviceConnFactoryManager;

import java.util.List;
import java.util.Vector;

/**
 * 佳博打印机 打印拣货单与商品批次
 */

public class Printer {
    private static final String TAG = "Printer";

    /**
     * 打印拣货单-商品 模式 1
     */
    public void printJianCommodity(String danId, List<ModelTaskTypeDetails> list) {

        // Mode 1 puts each item on a single row: the name at the left margin, then the cell number
        // and the quantity at fixed positions. list must not be null; an empty list prints only
        // the headers and a total of 0.
        String divider = "--------------------------------";

        EscCommand esc = new EscCommand();

        esc.addPrintAndFeedLines((byte) 3);

        //设置对齐方式 居中
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);

        //设置标题打印模式
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);
        // The heading literal ends in its own newline, so the line feed after it leaves one more
        // blank line before the barcode.
        esc.addText("\u62e3\u8d27\u5355\u53f7\n");

        //打印完成后自动换行
        esc.addPrintAndLineFeed();
        //恢复普通打印模式
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        //设置条码高度
        esc.addSetBarcodeHeight((byte) 100);
        //设置条码宽度
        esc.addSetBarcodeWidth((byte) 2);
        //打印完成后自动换行

        esc.addPrintAndLineFeed();
        //添加条码信息
        esc.addCODE128(esc.genCodeB(danId));

        //打印完成后自动换行
        esc.addPrintAndLineFeed();

        //打印分隔线
        esc.addText(divider);
        esc.addPrintAndLineFeed();

        //恢复普通打印模式
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        //文本基本左对齐 打印三个文本
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        // The column headers use the same positions, 5 and 9, as the item rows below, so a change
        // to one must be made in both.
        esc.addText("\u4ed3\u5e93\u540d\u79f0");
        // In ESC/POS, GS P makes the horizontal motion unit 1/x inch, so x = 5 gives 0.2 inch;
        // absolute position 5 is then 1 inch from the left margin and 9 is 1.8 inches. y = 0
        // selects the default vertical unit.
        esc.addSetHorAndVerMotionUnits((byte) 5, (byte) 0);
        esc.addSetAbsolutePrintPosition((short) 5);
        esc.addText("\u6240\u5728\u4f4d\u7f6e");

        esc.addSetAbsolutePrintPosition((short) 9);
        esc.addText("\u6570\u91cf");

        esc.addPrintAndLineFeed();
        // Running sum of the item quantities, printed in the footer.
        int num = 0;
        for (int i = 0; i < list.size(); i++) {
            ModelTaskTypeDetails detail = list.get(i);
            esc.addText(detail.getProductName());
            esc.addSetHorAndVerMotionUnits((byte) 5, (byte) 0);
            esc.addSetAbsolutePrintPosition((short) 5);
            esc.addText(detail.getWarehouseCellNo());
            esc.addSetAbsolutePrintPosition((short) 9);
            // The quantity arrives as a string and is converted by CacuTools before it is printed
            // and summed; for example, items of 3 and 4 print rows 3 and 4 and a total of 7.
            int quantity = CacuTools.getIntFromStr(detail.getQuantity());
            esc.addText("" + quantity);
            num += quantity;
            esc.addPrintAndLineFeed();
        }
        //打印分隔线
        esc.addText(divider);
        esc.addPrintAndLineFeed();

        // Here x = 10 makes the unit 0.1 inch, so position 5 in the total line is 0.5 inch, not
        // the 1 inch of the item rows.
        esc.addSelectJustification(EscCommand.JUSTIFICATION.RIGHT);

        esc.addText("\u603b\u8ba1:");
        esc.addSetHorAndVerMotionUnits((byte) 10, (byte) 0);
        esc.addSetAbsolutePrintPosition((short) 5);
        esc.addText(num + "\u4ef6");
        esc.addPrintAndLineFeed();


        esc.addText(divider);
        esc.addPrintAndLineFeed();

        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        // The remark label is followed by empty text at position 2, which with the 1/5-inch unit
        // is 0.4 inch, so the rest of the line stays blank.
        esc.addText("\u5907\u6ce8:");
        esc.addSetHorAndVerMotionUnits((byte) 5, (byte) 0);
        esc.addSetAbsolutePrintPosition((short) 2);
        esc.addText("");
        //打印并走纸
        esc.addPrintAndLineFeed();
        // The eight-line feed is queued before the cut bytes that print appends, so the paper
        // advances first and is cut afterwards.
        esc.addPrintAndFeedLines((byte) 8);
        // Nothing reaches the printer until this call; all the steps before it only queue bytes in
        // the builder.
        print(esc);

    }

    /**
     * 打印拣货单-商品 模式 2
     */
    public void printJianCommodityMode2(String danId, List<ModelTaskTypeDetails> list) {

        // Mode 2 gives each item two rows: the product name alone, then a row with the cell number
        // and quantity at positions 5 and 9. Heading, barcode, column headers, total and remark
        // are the same as in mode 1.
        String divider = "--------------------------------";

        EscCommand esc = new EscCommand();

        esc.addPrintAndFeedLines((byte) 3);

        //设置对齐方式 居中
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);

        //设置标题打印模式
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);
        esc.addText("\u62e3\u8d27\u5355\u53f7\n");

        //打印完成后自动换行
        esc.addPrintAndLineFeed();
        //恢复普通打印模式
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        //设置条码高度
        esc.addSetBarcodeHeight((byte) 100);
        //设置条码宽度
        esc.addSetBarcodeWidth((byte) 2);
        //打印完成后自动换行

        esc.addPrintAndLineFeed();
        //添加条码信息
        esc.addCODE128(esc.genCodeB(danId));

        //打印完成后自动换行
        esc.addPrintAndLineFeed();

        //打印分隔线
        esc.addText(divider);
        esc.addPrintAndLineFeed();

        //恢复普通打印模式
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        //文本基本左对齐 打印三个文本
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addText("\u4ed3\u5e93\u540d\u79f0");
        esc.addSetHorAndVerMotionUnits((byte) 5, (byte) 0);
        esc.addSetAbsolutePrintPosition((short) 5);
        esc.addText("\u6240\u5728\u4f4d\u7f6e");

        esc.addSetAbsolutePrintPosition((short) 9);
        esc.addText("\u6570\u91cf");

        esc.addPrintAndLineFeed();
        int num = 0;
        for (int i = 0; i < list.size(); i++) {
            ModelTaskTypeDetails detail = list.get(i);
            esc.addText(detail.getProductName());
            esc.addSetHorAndVerMotionUnits((byte) 5, (byte) 0);
            // Ending the row straight after the name means a name of any length cannot run into
            // the cell or quantity columns, which sit on the next row.
            esc.addPrintAndLineFeed();
            // Empty text opens the second row, and the absolute positions that follow are measured
            // on this new line.
            esc.addText("");
            esc.addSetHorAndVerMotionUnits((byte) 5, (byte) 0);
            esc.addSetAbsolutePrintPosition((short) 5);
            esc.addText(detail.getWarehouseCellNo());
            esc.addSetAbsolutePrintPosition((short) 9);
            int quantity = CacuTools.getIntFromStr(detail.getQuantity());
            esc.addText("" + quantity);
            num += quantity;
            esc.addPrintAndLineFeed();
        }
        //打印分隔线
        esc.addText(divider);
        esc.addPrintAndLineFeed();

        esc.addSelectJustification(EscCommand.JUSTIFICATION.RIGHT);

        esc.addText("\u603b\u8ba1:");
        esc.addSetHorAndVerMotionUnits((byte) 10, (byte) 0);
        esc.addSetAbsolutePrintPosition((short) 5);
        esc.addText(num + "\u4ef6");
        esc.addPrintAndLineFeed();


        esc.addText(divider);
        esc.addPrintAndLineFeed();

        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addText("\u5907\u6ce8:");
        esc.addSetHorAndVerMotionUnits((byte) 5, (byte) 0);
        esc.addSetAbsolutePrintPosition((short) 2);
        esc.addText("");
        //打印并走纸
        esc.addPrintAndLineFeed();
        esc.addPrintAndFeedLines((byte) 8);
        print(esc);

    }

    /**
     * 打印拣货单-商品 模式 3 商品名过长时换行
     */
    public void printJianCommodityMode3(String danId, List<ModelTaskTypeDetails> list) {

        // Mode 3 mixes the other two: a name longer than six characters gets a row to itself as in
        // mode 2, and a shorter one shares its row with the cell number and quantity as in mode 1.
        // getProductName must not return null, because its length is read.
        String divider = "--------------------------------";

        EscCommand esc = new EscCommand();

        esc.addPrintAndFeedLines((byte) 3);

        //设置对齐方式 居中
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);

        //设置标题打印模式
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);
        esc.addText("\u62e3\u8d27\u5355\u53f7\n");

        //打印完成后自动换行
        esc.addPrintAndLineFeed();
        //恢复普通打印模式
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        //设置条码高度
        esc.addSetBarcodeHeight((byte) 100);
        //设置条码宽度
        esc.addSetBarcodeWidth((byte) 2);
        //打印完成后自动换行

        esc.addPrintAndLineFeed();
        //添加条码信息
        esc.addCODE128(esc.genCodeB(danId));

        //打印完成后自动换行
        esc.addPrintAndLineFeed();

        //打印分隔线
        esc.addText(divider);
        esc.addPrintAndLineFeed();

        //恢复普通打印模式
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        //文本基本左对齐 打印三个文本
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addText("\u4ed3\u5e93\u540d\u79f0");
        esc.addSetHorAndVerMotionUnits((byte) 5, (byte) 0);
        esc.addSetAbsolutePrintPosition((short) 5);
        esc.addText("\u6240\u5728\u4f4d\u7f6e");

        esc.addSetAbsolutePrintPosition((short) 9);
        esc.addText("\u6570\u91cf");

        esc.addPrintAndLineFeed();
        int num = 0;
        for (int i = 0; i < list.size(); i++) {
            ModelTaskTypeDetails detail = list.get(i);
            // length counts Java chars, so a 7-character name wraps onto its own row while a
            // 6-character name stays inline.
            if (detail.getProductName().length() > 6) {
                esc.addText(detail.getProductName());
                esc.addSetHorAndVerMotionUnits((byte) 5, (byte) 0);
                esc.addPrintAndLineFeed();
                esc.addText("");
                esc.addSetHorAndVerMotionUnits((byte) 5, (byte) 0);
            } else {
                esc.addText(detail.getProductName());
                esc.addSetHorAndVerMotionUnits((byte) 5, (byte) 0);
            }


            // Both branches meet here, so the cell number and quantity always go at positions 5
            // and 9 of whichever row is current.
            esc.addSetAbsolutePrintPosition((short) 5);
            esc.addText(detail.getWarehouseCellNo());
            esc.addSetAbsolutePrintPosition((short) 9);
            int quantity = CacuTools.getIntFromStr(detail.getQuantity());
            esc.addText("" + quantity);
            num += quantity;
            esc.addPrintAndLineFeed();
        }
        //打印分隔线
        esc.addText(divider);
        esc.addPrintAndLineFeed();

        esc.addSelectJustification(EscCommand.JUSTIFICATION.RIGHT);

        esc.addText("\u603b\u8ba1:");
        esc.addSetHorAndVerMotionUnits((byte) 10, (byte) 0);
        esc.addSetAbsolutePrintPosition((short) 5);
        esc.addText(num + "\u4ef6");
        esc.addPrintAndLineFeed();


        esc.addText(divider);
        esc.addPrintAndLineFeed();

        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        esc.addText("\u5907\u6ce8:");
        esc.addSetHorAndVerMotionUnits((byte) 5, (byte) 0);
        esc.addSetAbsolutePrintPosition((short) 2);
        esc.addText("");
        //打印并走纸
        esc.addPrintAndLineFeed();
        esc.addPrintAndFeedLines((byte) 8);
        print(esc);

    }

    /**
     * 打印拣货单-复核员 模式
     */
    public void printJianCommodityModeNo(String danId, String userNo) {

        // Prints the same heading and barcode as the item modes but turns off the barcode's
        // human-readable text and prints one centered line instead, holding the id, a label
        // literal and userNo. No table, total or remark follows.
        EscCommand esc = new EscCommand();

        esc.addPrintAndFeedLines((byte) 3);

        //设置对齐方式 居中
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);

        //设置标题打印模式
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);
        esc.addText("\u62e3\u8d27\u5355\u53f7\n");

        //打印完成后自动换行
        esc.addPrintAndLineFeed();
        //恢复普通打印模式
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        //不打印HRI字符
        esc.addSelectPrintingPositionForHRICharacters(EscCommand.HRI_POSITION.NO_PRINT);
        //设置条码高度
        esc.addSetBarcodeHeight((byte) 100);
        //设置条码宽度
        esc.addSetBarcodeWidth((byte) 2);
        //打印完成后自动换行
        esc.addPrintAndLineFeed();
        //添加条码信息
        esc.addCODE128(esc.genCodeB(danId));
        esc.addPrintAndLineFeed();

        // The id is printed again as plain text because HRI output was switched off for the
        // barcode above.
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        //文本居中对齐
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        esc.addText(danId + " " + "\u5de5\u53f7:" + userNo);

        esc.addPrintAndFeedLines((byte) 8);
        print(esc);
    }

    //打印商品批次

    /**
     * 不带名称 商品批次
     */
    public void printPCNO(String pch) {

        // Batch label without a name: a centered heading, then pch as a Code 128 barcode with its
        // human-readable characters printed beneath it, since HRI is set to BELOW.
        EscCommand esc = new EscCommand();

        esc.addPrintAndFeedLines((byte) 3);
        //设置对齐方式 居中
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);

        //设置标题打印模式
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON, EscCommand.ENABLE.OFF);
        esc.addText("\u5546\u54c1\u6279\u6b21\u53f7\n");

        //打印完成后自动换行
        esc.addPrintAndLineFeed();
        //恢复普通打印模式
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        //设置下端口打印HRI字符
        esc.addSelectPrintingPositionForHRICharacters(EscCommand.HRI_POSITION.BELOW);
        //设置条码高度
        esc.addSetBarcodeHeight((byte) 100);
        //设置条码宽度
        esc.addSetBarcodeWidth((byte) 2);
        //打印完成后自动换行
        esc.addPrintAndLineFeed();
        //添加条码信息
        esc.addCODE128(esc.genCodeB(pch));
        esc.addPrintAndLineFeed();

        esc.addPrintAndFeedLines((byte) 8);
        print(esc);
    }

    /**
     * 名称 + 商品批次
     */
    public void printPCNO(String name, String pch) {

        // Same label as the one-argument version, except that name, in normal-size text, takes the
        // place of the fixed heading.
        EscCommand esc = new EscCommand();

        esc.addPrintAndFeedLines((byte) 3);

        //设置对齐方式 居中
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        // TextUtils.isEmpty is true for both null and an empty string, so either one leaves no
        // line above the barcode.
        if (!TextUtils.isEmpty(name)) {
            esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
            esc.addText(name + "\n");
            // name already ends in a newline, so this feed adds one blank line before the barcode.
            esc.addPrintAndLineFeed();
        }
        //恢复普通打印模式
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF);
        //设置下端口打印HRI字符
        esc.addSelectPrintingPositionForHRICharacters(EscCommand.HRI_POSITION.BELOW);
        //设置条码高度
        esc.addSetBarcodeHeight((byte) 100);
        //设置条码宽度
        esc.addSetBarcodeWidth((byte) 2);
        //打印完成后自动换行
        esc.addPrintAndLineFeed();
        //添加条码信息
        esc.addCODE128(esc.genCodeB(pch));
        esc.addPrintAndLineFeed();

        esc.addPrintAndFeedLines((byte) 8);
        print(esc);
    }

    /**
     * 名称 + 商品批次 (多张打印)
     */
    public void printPCNO(int num, String name, String pch) {
        // Each copy builds and sends its own job with its own cut; a num of 0 or less sends
        // nothing.
        for (int i = 0; i < num; i++) {
            printPCNO(name, pch);
        }
    }

    /**
     * Common final step for every slip: takes the builder's bytes, appends the cut command and
     * writes them to entry 0 of getDeviceConnFactoryManagers, so that entry must be set up before
     * any print.
     */
    private static void print(EscCommand esc) {
        Vector<Byte> datas = esc.getCommand(); //获取打印指令
        //追加切纸指令
        datas.add((byte) 0x1D);
        datas.add((byte) 0x56);
        datas.add((byte) 0x42);
        datas.add((byte) 0x15);
        Log.d(TAG, datas.toString());
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[0].sendDataImmediately(datas); //发送打印指令
    }
}
