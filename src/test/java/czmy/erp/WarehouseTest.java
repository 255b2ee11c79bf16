/*
 * Drives outbound shipping, the unsent order list, cell search and stock moves, stock warnings and
 * label printing, each test starting at login and moving through screens with next, scan, drags
 * and clicks. ErpServer.data() is the live JSON that the app's requests are answered from, so
 * tests change it mid-test to steer the next answer and read it back to check results. Printer
 * holds static lists of network printers and printed images, which receiveScanScreen clears so
 * each label test counts from zero. Dialogs are reached through ShadowDialog.getLatestDialog, read
 * right after the action that opens one.
 */
package czmy.erp;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.brother.ptouch.sdk.NetPrinter;
import com.brother.ptouch.sdk.Printer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import czmy.erp.main.ui.activity.task.ShouInfoActivity;
import czmy.erp.stub.ErpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Outbound, unsent list, cell search and move, stock warnings and barcode labels, from the app's start. */
public class WarehouseTest extends AppTest {

    /** From Home as a user allowed to move: cell search opened and cell B-01-01 scanned. */
    private static Activity cellSearchedWithMovePermission() throws Exception {
        Activity home = login("zhangsan", "123456");
        // Waits for the move permission saved after login, so the cell search opens already
        // knowing that the user may move stock.
        waitUntil(() -> SPUtils.getInstance().getBoolean("STOCKMOVE_CREATE"));
        home.findViewById(R.id.iv_home_warehouse).performClick();
        Activity search = next();
        scan("B-01-01");
        // The batch and its quantity show as neighbouring texts; 50 is the first batch's stock in
        // this cell.
        waitUntil(() -> screenText(search.getWindow().getDecorView()).contains("PC20240101\n50"));
        return search;
    }

    /** From Home, the outbound screen's 未出库列表 opened. */
    private static Activity unsentList() throws Exception {
        Activity home = login("zhangsan", "123456");
        home.findViewById(R.id.iv_home_chuku).performClick();
        ((ViewGroup) next().findViewById(R.id.title_right_Ll)).getChildAt(0).performClick();
        // Returns the screen that the title menu's first item starts.
        return next();
    }

    /** An order of the server stand-in's live data. */
    private static JsonObject order(int i) {
        // The object is the live one, so editing it changes what the server answers next.
        return ErpServer.data().getAsJsonArray("Orders").get(i).getAsJsonObject();
    }

    private static Dialog confirmDialogShowing() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null unless the latest dialog is showing and has the confirm button, so other dialogs
        // and closed ones do not count.
        return d != null && d.isShowing() && d.findViewById(R.id.tv_confirm_chexiao) != null ? d : null;
    }

    @Test
    public void outboundScansPackagesAndShips() throws Exception {
        Activity home = login("zhangsan", "123456");
        home.findViewById(R.id.iv_home_chuku).performClick();
        Activity send = next();
        for (String pkg : new String[]{"1", "2"}) {
            // A package label is the order number, '#' and a package number; packages 1 and 2 are
            // both confirmed before shipping.
            scan("CK20240306002#" + pkg);
            waitUntil(() -> confirmDialogShowing() != null);
            Dialog dialog = confirmDialogShowing();
            assertTrue(screenText(dialog.getWindow().getDecorView()).contains("包裹编号" + pkg));
            dialog.findViewById(R.id.tv_confirm_chexiao).performClick();
        }
        String shown = screenText(send.getWindow().getDecorView());
        // With every package confirmed, the screen lists the order and offers the ship control.
        assertTrue(shown, shown.contains("CK20240306002") && shown.contains("确认出库"));
        send.findViewById(R.id.ensure_send_tv).performClick();
        waitUntil(() -> "出库成功".equals(ShadowToast.getTextOfLatestToast()));
        scan("CK20240306002");
        // Scanning the shipped order again is refused with a toast.
        waitUntil(() -> ShadowToast.showedToast("请扫描正确的出库单号！"));
        ((ViewGroup) send.findViewById(R.id.title_right_Ll)).getChildAt(0).performClick();
        RecyclerView unsent = next().findViewById(R.id.can_content_view);
        // Waits for another order to load before checking that the shipped one is absent, so an
        // empty list cannot pass.
        waitUntil(() -> screenText(unsent).contains("CK20240306001"));
        assertFalse(screenText(unsent).contains("CK20240306002"));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void outboundRejectsWrongLabels() throws Exception {
        Activity home = login("zhangsan", "123456");
        home.findViewById(R.id.iv_home_chuku).performClick();
        Activity send = next();
        TextView menu = (TextView) ((ViewGroup) send.findViewById(R.id.title_right_Ll)).getChildAt(0);
        // At xhdpi the scaled density is 2, so 10sp must measure 20px, give or take half a pixel.
        assertEquals(10 * send.getResources().getDisplayMetrics().scaledDensity, menu.getTextSize(), 0.5f); // the title menu's 10sp
        scan("CK20240306002#"); // no package number after the '#'
        waitUntil(() -> ShadowToast.showedToast("包裹编号不正确"));
        // Clears recorded toasts so the same text can be detected again after the next scan.
        ShadowToast.reset();
        scan("CK20240306002#1");
        waitUntil(() -> confirmDialogShowing() != null);
        // Kept so that it can be confirmed after the next scan is refused.
        Dialog asking = confirmDialogShowing();
        scan("CK20240306002#3"); // the order has two packages
        waitUntil(() -> ShadowToast.showedToast("包裹编号不正确"));
        asking.findViewById(R.id.tv_confirm_chexiao).performClick(); // the dialog still open
        scan("CK20240301023#1"); // shipped already
        waitUntil(() -> screenText(send.getWindow().getDecorView()).contains("该出库单已出库"));
        // A shipped order shows a message, leaves the ship control disabled and opens no confirm
        // dialog.
        assertFalse(send.findViewById(R.id.ensure_send_tv).isEnabled());
        assertEquals(null, confirmDialogShowing());
    }

    @Test
    public void unsentListPagesAndRefreshes() throws Exception {
        Activity list = unsentList();
        RecyclerView rv = list.findViewById(R.id.can_content_view);
        View pull = list.findViewById(R.id.swipe_refresh_layout);
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 20);
        assertTrue(screenText(rv).contains("CK20240306001"));
        rv.scrollToPosition(19);
        // Scrolls to the last row and waits until the list cannot scroll further down, the
        // position at which a pull up loads more.
        waitUntil(() -> !rv.canScrollVertically(1));
        JsonElement state = order(0).remove("State"); // the server fails on the next page
        drag(pull, 100, 300, 100, 50); // pull up at the end: load more
        runFor(1000); // the failure arrives
        // Puts back the value removed above, under the same key.
        order(0).add("State", state);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the spinners end a second after an answer
        drag(pull, 100, 300, 100, 50); // the same page again
        // 22 after the retry: the 20 already shown plus 2 from the next page, with nothing
        // duplicated by the failed try.
        waitUntil(() -> rv.getAdapter().getItemCount() == 22);
        assertTrue(rv.canScrollVertically(-1)); // still where the user was, not back at the top
        // Gives the first order State 100, so the refresh below must drop it.
        order(0).addProperty("State", 100);
        rv.scrollToPosition(0);
        waitUntil(() -> !rv.canScrollVertically(-1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the spinners end a second after an answer
        drag(pull, 100, 50, 100, 300); // pull down at the top: refresh
        // A refresh reloads just the first page: 20 rows again, without the marked order.
        waitUntil(() -> rv.getAdapter().getItemCount() == 20 && !screenText(rv).contains("CK20240306001"));
    }

    @Test
    public void unsentListShowsEmptyAfterARefreshWithNoOrders() throws Exception {
        Activity list = unsentList();
        RecyclerView rv = list.findViewById(R.id.can_content_view);
        waitUntil(() -> screenText(rv).contains("CK20240306001"));
        for (JsonElement order : ErpServer.data().getAsJsonArray("Orders")) {
            // Every order gets State 100, after which the refresh must return an empty list.
            order.getAsJsonObject().addProperty("State", 100);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the spinners end a second after an answer
        drag(list.findViewById(R.id.swipe_refresh_layout), 100, 50, 100, 300);
        waitUntil(() -> rv.getChildCount() == 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        drag(list.findViewById(R.id.swipe_refresh_layout), 100, 50, 100, 300);
        close(list); // the user leaves before the answer
        // Runs on so that the answer arrives after the screen is closed.
        runFor(1500);
    }

    @Test
    public void cellSearchMovesStockWithPermission() throws Exception {
        Activity search = cellSearchedWithMovePermission();
        View root = search.getWindow().getDecorView();
        // The cell's second batch shows with its 30 before any move.
        assertTrue(screenText(root).contains("PC20240210\n30"));
        search.findViewById(R.id.tv_shifting_parking).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.yichu_count_et)).setText("20");
        scan("C-01-01"); // the dialog takes the scan as the cell to move into
        waitUntil(() -> "C-01-01".contentEquals(((TextView) dialog.findViewById(R.id.yiru_warehouse_et)).getText()));
        dialog.findViewById(R.id.commit_btn).performClick();
        // 50 in the first batch minus the 20 moved gives the 30 now shown for it.
        waitUntil(() -> screenText(root).contains("PC20240101\n30"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cellMoveRulesAndHomeScansAfterwards() throws Exception {
        Activity search = cellSearchedWithMovePermission();
        search.findViewById(R.id.tv_shifting_parking).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView count = dialog.findViewById(R.id.yichu_count_et), cell = dialog.findViewById(R.id.yiru_warehouse_et);
        count.setText("51");
        cell.setText("C-01-01");
        dialog.findViewById(R.id.commit_btn).performClick();
        // 51 is more than the batch's 50, so the count is refused at once, with no wait for an
        // answer.
        assertEquals("请重新填写数量", ShadowToast.getTextOfLatestToast());
        count.setText("20");
        cell.setText("B-01-01");
        dialog.findViewById(R.id.commit_btn).performClick();
        // The same source and target cell is refused by a toast, and the dialog stays open.
        waitUntil(() -> ShadowToast.showedToast("移入库位与移出库位相同"));
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.dialog_close_iv).performClick();
        scan("C-01-01"); // a cell with no batch leaves none to move
        waitUntil(() -> !screenText(search.getWindow().getDecorView()).contains("PC20240101"));
        search.findViewById(R.id.tv_shifting_parking).performClick();
        // With no batch listed, the move control shows a toast at once.
        assertEquals("请先选择移库的批次号", ShadowToast.getTextOfLatestToast());
        search.findViewById(R.id.title_back_iv).performClick();
        // The search screen is closed so that the next scan is handled on Home.
        close(search);
        scan("SH20240301001"); // back on Home, the scanner searches orders again
        assertTrue(next() instanceof ShouInfoActivity);
    }

    @Test
    public void cellSearchHidesMoveWithoutPermission() throws Exception {
        Activity home = login("lisi", "abc123");
        // Waits for the key to exist rather than to be true, because a user without the permission
        // gets it saved as false.
        waitUntil(() -> RuntimeEnvironment.getApplication().getSharedPreferences("spUtils", 0).contains("STOCKMOVE_CREATE"));
        home.findViewById(R.id.iv_home_warehouse).performClick();
        Activity search = next();
        scan("B-01-01");
        waitUntil(() -> screenText(search.getWindow().getDecorView()).contains("PC20240101"));
        // Without the permission the move control is gone from the layout, not merely invisible.
        assertEquals(View.GONE, search.findViewById(R.id.tv_shifting_parking).getVisibility());
        scan("C-01-01");
        close(search); // the user leaves before the answer
        // Lets the cell scan's answer arrive after the screen is closed.
        runFor(1500);
    }

    @Test
    public void stockWarningsFilterMarkReadAndSetThreshold() throws Exception {
        Activity home = login("zhangsan", "123456");
        home.findViewById(R.id.rl_kuwei_warning).performClick();
        Activity warnings = next();
        RecyclerView rv = warnings.findViewById(R.id.product_info_rv);
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        type(warnings, R.id.product_search_et, "饼干");
        ((TextView) warnings.findViewById(R.id.product_search_et)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search word is applied through the editor's search action and leaves one warning, in
        // cell A-01-03.
        waitUntil(() -> rv.getAdapter().getItemCount() == 1 && screenText(rv).contains("A-01-03"));
        scan("B-01-02");
        // A scanned cell filters the list as well.
        waitUntil(() -> rv.getAdapter().getItemCount() == 1 && screenText(rv).contains("食用油5L"));
        // swipe the row left, then tap the "read" it reveals
        View row = rv.getChildAt(0), read = row.findViewById(R.id.tvCacheDeleteItem);
        // The vertical middle of the row, used as the drag's fixed y.
        float y = row.getTop() + row.getHeight() / 2f;
        // Drags left by twice the button's width from near the right edge; the row settles
        // scrolled by exactly one button width.
        drag(rv, rv.getWidth() - 10, y, rv.getWidth() - 10 - 2 * read.getWidth(), y);
        waitUntil(() -> row.getScrollX() == read.getWidth());
        Rect r = new Rect();
        read.getDrawingRect(r);
        // Maps the button's bounds into the list's coordinates, so a zero-length drag at their
        // centre acts as a tap that goes through the list's touch handling.
        rv.offsetDescendantRectToMyCoords(read, r);
        drag(rv, r.centerX(), r.centerY(), r.centerX(), r.centerY());
        // The row that was marked read stays in the filtered list after the toast.
        waitUntil(() -> "设置已读成功".equals(ShadowToast.getTextOfLatestToast()) && rv.getAdapter().getItemCount() == 1);
        // Counted in ErpServer's data: one warning is still unread.
        assertEquals(1, unread());
        // a tap opens the detail, where a new threshold is saved
        drag(rv, 50, rv.getChildAt(0).getTop() + 20, 50, rv.getChildAt(0).getTop() + 20);
        Activity detail = next();
        type(detail, R.id.product_warning_num_et, "99999999999"); // more than a number can hold
        detail.findViewById(R.id.save_tv).performClick();
        // The number is rejected by a toast right away.
        assertEquals("请输入正确的预警数量", ShadowToast.getTextOfLatestToast());
        type(detail, R.id.product_warning_num_et, "35");
        detail.findViewById(R.id.save_tv).performClick();
        waitUntil(detail::isFinishing);
        // The detail's result is handed back by hand as cancelled; the list must still reload and
        // show the new threshold 35.
        shadowOf(warnings).receiveResult(detail.getIntent(), Activity.RESULT_CANCELED, null);
        waitUntil(() -> screenText(rv).contains("/35"));
    }

    @Test
    public void receiveScanScreenPrintsBarcodeLabels() throws Exception {
        Activity scanScreen = receiveScanScreen("6901234567823");
        // With a single printer on the network, printing goes to it without a choice dialog.
        Printer.addNetPrinter(printer("127.0.0.1"));
        print(scanScreen, "2");
        // Two copies still give one recorded image.
        waitUntil(() -> Printer.PRINTED_IMAGES.size() == 1);
        Bitmap label = Printer.PRINTED_IMAGES.get(0);
        int[] pixels = new int[label.getWidth() * label.getHeight()];
        label.getPixels(pixels, 0, label.getWidth(), 0, 0, label.getWidth(), label.getHeight());
        // Decodes the label's pixels with ZXing; the barcode must hold the scanned product code.
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(label.getWidth(), label.getHeight(), pixels)));
        assertEquals("6901234567823", new MultiFormatReader().decode(image).getText());
        // The print button then counts the copies, here 2.
        waitUntil(() -> ((TextView) scanScreen.findViewById(R.id.add_btn)).getText().toString().contains("( 2 )"));
    }

    @Test
    public void labelPrintingCountsAndPrinterChoice() throws Exception {
        Activity scanScreen = receiveScanScreen("6901234567816");
        print(scanScreen, "0");
        assertEquals("打印份数不能小于1份", ShadowToast.getTextOfLatestToast());
        print(scanScreen, "1"); // no printer on the network
        waitUntil(() -> ShadowToast.showedToast("未找到设备"));
        Printer.addNetPrinter(printer("127.0.0.1"));
        Printer.addNetPrinter(printer("127.0.0.2"));
        print(scanScreen, "1");
        // Two printers bring up a list to choose from, with one row for each.
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.printer_list) != null);
        RecyclerView printers = ShadowDialog.getLatestDialog().findViewById(R.id.printer_list);
        waitUntil(() -> printers.getChildCount() == 2);
        assertTrue(screenText(printers).contains("127.0.0.2"));
        TextView button = scanScreen.findViewById(R.id.add_btn);
        printers.getChildAt(1).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("打印商品条形码", button.getText().toString()); // the tap does not wait for the printer
        waitUntil(() -> Printer.PRINTED_IMAGES.size() == 1 && button.getText().toString().contains("( 1 )"));
    }

    /** From Home, the receive task t1 and a scan of one of its products, as a user opens the scan screen. */
    private static Activity receiveScanScreen(String barcode) throws Exception {
        // The printer lists are static, so entries left by earlier tests are removed first.
        Printer.NET_PRINTERS.clear();
        Printer.PRINTED_IMAGES.clear();
        Activity home = login("zhangsan", "123456");
        type(home, R.id.order_search_et, "SH20240301001");
        // Searching the task number from Home opens the receive task screen.
        home.findViewById(R.id.order_search_icon_iv).performClick();
        Activity shou = next();
        waitUntil(() -> screenText(shou.getWindow().getDecorView()).contains("上海宏达贸易"));
        scan(barcode);
        return next();
    }

    private static void print(Activity scanScreen, String copies) {
        // Opens the copies dialog, types the count into it and confirms.
        scanScreen.findViewById(R.id.add_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.dialog_edit)).setText(copies);
        dialog.findViewById(R.id.sure_tv).performClick();
    }

    private static NetPrinter printer(String ip) {
        NetPrinter printer = new NetPrinter();
        // A printer entry with only its model name and IP address set.
        printer.modelName = "Brother PT-P750W";
        printer.ipAddress = ip;
        return printer;
    }

    private static long unread() {
        long n = 0;
        // Counts the warnings whose Read is false; a warning without Read makes get return null,
        // and this then throws.
        for (JsonElement w : ErpServer.data().getAsJsonArray("Warnings")) {
            n += w.getAsJsonObject().get("Read").getAsBoolean() ? 0 : 1;
        }
        return n;
    }
}
