/*
 * Runs the put-away and stock-count screens end to end against the stub ErpServer, and checks both
 * what the screens show and what the server stores. Each test logs in and opens a task from Home
 * with openTask, which finds the order number's row, taps it and builds the started activity
 * itself. Scanning a barcode then opens that line's detail screen, taken with next(). Results
 * reach the task screen through giveResult, because a built child has no parent to report to.
 * openTask stores the static homeList for later refreshes of Home, and a loopback socket receives
 * the batch ticket as a printer would.
 */
package czmy.erp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import czmy.erp.stub.ErpServer;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Put-away, its batch ticket, and stock count, from Home. */
public class RuPanTest extends AppTest {

    /**
     * Barcode of the water line t2i1 of put-away task t2; scanning it opens that line's detail
     * screen.
     */
    private static final String WATER = "6901234567816";

    @Test
    public void putAwayLoadsSearchesSavesAndSubmits() throws Exception {
        Activity home = login("zhangsan", "123456");
        Activity ru = openTask(home, "RK20240302001").get();
        // page(ru, true) is the uncompleted tab and false is the completed one; both views are
        // kept so later waits read their current text.
        View unDone = page(ru, true), done = page(ru, false);
        waitUntil(() -> text(unDone).contains("矿泉水550ml") && text(done).contains("苏打饼干"));

        ((ViewGroup) ru.findViewById(R.id.title_right_Ll)).getChildAt(0).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.edit)).setText("饼干");
        search.findViewById(R.id.tv_sure).performClick();
        // Searching filters both tabs, so the water line disappears while the biscuit line stays.
        waitUntil(() -> !text(unDone).contains("矿泉水550ml") && text(done).contains("苏打饼干"));
        ((ViewGroup) ru.findViewById(R.id.title_right_Ll)).getChildAt(0).performClick();
        // Cancel clears the search, and the second tap, made after the dialog has closed, must not
        // throw.
        View cancel = ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel);
        cancel.performClick();
        cancel.performClick(); // a double tap
        // A positive pull refreshes the list and brings back the unfiltered lines; the negative
        // pull in the stock-count test loads the next page.
        pull(ru.findViewById(R.id.viewpager_refreshlayout), 300);
        waitUntil(() -> text(unDone).contains("矿泉水550ml"));

        scan(WATER);
        Activity detail = next();
        RecyclerView cells = detail.findViewById(R.id.trm_recyclerview);
        // The line's existing cell is shown with a marker suffix after the cell number.
        waitUntil(() -> text(cells).contains("C-01-01(新库位)"));
        ((EditText) cells.findViewById(R.id.info_et4)).setText("20");
        detail.findViewById(R.id.commit_btn).performClick();
        waitUntil(detail::isFinishing);
        JsonObject line = item("t2", "t2i1");
        assertEquals("true", line.get("IsMarkComplete").getAsString());
        // The server stores the cell without the marker and marks the line complete.
        assertEquals("C-01-01", line.getAsJsonArray("Cells").get(0).getAsJsonObject().get("WarehouseCellNo").getAsString());
        // next() built the detail outside the system, so its result is handed to the put-away
        // screen here; only after this does the line move to the done tab.
        giveResult(ru, detail);
        waitUntil(() -> text(done).contains("矿泉水550ml") && !text(unDone).contains("矿泉水550ml"));

        // With every line done, submitting finishes the screen and marks t2 done on the server.
        ru.findViewById(R.id.task_info_commit_tv).performClick();
        waitUntil(ru::isFinishing);
        assertTrue(task("t2").get("Done").getAsBoolean());
        // Home's list is scrolled to the top, and one frame passes, so the pull starts from the
        // top of the list.
        homeList.scrollToPosition(0);
        waitUntil(() -> true);
        pull((View) homeList.getParent(), 300);
        // After the refresh, the submitted order is gone and the stock-count order is listed.
        waitUntil(() -> !text(homeList).contains("RK20240302001") && text(homeList).contains("PD20240304001"));
    }

    @Test
    public void putAwayTurnsAwayEarlySubmitStrangeScanWrongQuantityAndUnknownCell() throws Exception {
        Activity home = login("zhangsan", "123456");
        // Removing Tasks from the stub data makes the order fail to load; it is put back below so
        // the screen can recover.
        JsonElement tasks = ErpServer.data().remove("Tasks"); // the order cannot be loaded
        Activity ru = openTask(home, "RK20240302001").get();
        // The load failure is shown as a toast that names the task id.
        waitUntil(() -> ShadowToast.showedToast("未找到单据 t2"));
        // With no lines loaded, a scan finds no goods.
        scan(WATER);
        assertEquals("没有找到对应商品", ShadowToast.getTextOfLatestToast());
        ErpServer.data().add("Tasks", tasks);
        pull(ru.findViewById(R.id.viewpager_refreshlayout), 300);
        waitUntil(() -> text(page(ru, true)).contains("矿泉水550ml"));
        // Lines are loaded but none is done, so submit is refused with a toast.
        ru.findViewById(R.id.task_info_commit_tv).performClick();
        assertEquals("当前不能提交入库", ShadowToast.getTextOfLatestToast());
        // A barcode that is not on this order gives the same not-found toast.
        scan("6901234567847");
        assertEquals("没有找到对应商品", ShadowToast.getTextOfLatestToast());

        scan(WATER);
        Activity detail = next();
        RecyclerView cells = detail.findViewById(R.id.trm_recyclerview);
        waitUntil(() -> text(cells).contains("C-01-01(新库位)"));
        EditText quantity = cells.findViewById(R.id.info_et4);
        quantity.setText("15");
        // 15 differs from the received 20, so the save is refused with the mismatch toast.
        detail.findViewById(R.id.commit_btn).performClick();
        assertEquals("保存数量与收货数量不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        quantity.setText("20");
        ((EditText) cells.findViewById(R.id.info_et2)).append("9"); // typed after the marker
        detail.findViewById(R.id.commit_btn).performClick();
        // The marker is stripped on save, so C-01-01(新库位) with 9 appended is sent as C-01-019,
        // which the server rejects.
        waitUntil(() -> "库位不存在 C-01-019".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) cells.findViewById(R.id.info_et2)).setText("Z-99-99");
        detail.findViewById(R.id.commit_btn).performClick();
        // A cell unknown to the server is rejected the same way.
        waitUntil(() -> "库位不存在 Z-99-99".equals(ShadowToast.getTextOfLatestToast()));
        // After every refusal the screen stays open and the server line is unchanged: no complete
        // flag, PushedQuantity still 0, task not done.
        assertFalse(detail.isFinishing());
        JsonObject line = item("t2", "t2i1");
        assertFalse(line.has("IsMarkComplete"));
        assertEquals("0", line.get("PushedQuantity").getAsString());
        assertFalse(task("t2").get("Done").getAsBoolean());
    }

    @Test
    public void putAwayRowsKeepTheirOwnCellsAndQuantitiesWhenOneIsRemoved() throws Exception {
        Activity detail = waterDetail();
        RecyclerView cells = detail.findViewById(R.id.trm_recyclerview);
        waitUntil(() -> text(cells).contains("C-01-01(新库位)"));
        // A null cell keeps the row's existing cell; once the row of 5 is removed, 10 + 10 = 20
        // equals the received quantity, so commit succeeds.
        String[][] typed = {{null, "5"}, {"C-01-02", "10"}, {"B-01-05", "10"}};
        enterRows(detail, typed);
        row(cells, 0).findViewById(R.id.remove_iv).performClick();
        // Three adapter items remain after the removal: the header and two rows.
        waitUntil(() -> cells.getAdapter().getItemCount() == 3);
        // The remaining rows keep their own cells and quantities after shifting up; these
        // assertions pin the exact texts shown, marker included.
        assertEquals("C-01-02(新库位)", ((EditText) row(cells, 0).findViewById(R.id.info_et2)).getText().toString());
        assertEquals("10", ((EditText) row(cells, 0).findViewById(R.id.info_et4)).getText().toString());
        assertEquals("B-01-05", ((EditText) row(cells, 1).findViewById(R.id.info_et2)).getText().toString());
        detail.findViewById(R.id.commit_btn).performClick();
        waitUntil(detail::isFinishing);
        String saved = item("t2", "t2i1").getAsJsonArray("Cells").toString();
        // The saved cells are the two kept ones, without markers, and never the removed row's
        // C-01-01.
        assertTrue(saved, saved.contains("\"C-01-02\"") && saved.contains("\"B-01-05\"") && !saved.contains("C-01-01"));
    }

    @Test
    public void putAwayLineWithoutCellsTakesNewRowsButNotOneWithoutACell() throws Exception {
        // With Cells removed from the server line, the detail screen starts without the line's
        // stored cell.
        item("t2", "t2i1").remove("Cells");
        Activity detail = waterDetail();
        RecyclerView cells = detail.findViewById(R.id.trm_recyclerview);
        // Two rows of 10 make 20, but the second row has no cell.
        enterRows(detail, new String[][]{{"C-01-01", "10"}, {null, "10"}});
        detail.findViewById(R.id.commit_btn).performClick();
        // A row without a cell is refused with the cell-not-found toast, and no Cells are saved.
        waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("库位不存在"));
        assertFalse(item("t2", "t2i1").has("Cells"));
        ((EditText) row(cells, 1).findViewById(R.id.info_et2)).setText("C-01-02");
        detail.findViewById(R.id.commit_btn).performClick();
        waitUntil(detail::isFinishing);
        String saved = item("t2", "t2i1").getAsJsonArray("Cells").toString();
        assertTrue(saved, saved.contains("\"C-01-01\"") && saved.contains("\"C-01-02\""));
    }

    @Test
    public void batchTicketGoesToTheSavedPrinter() throws Exception {
        // Port 0 lets the system choose a free port, bound to loopback only; try-with-resources
        // closes the socket at the end, which makes accept throw and ends the reader.
        try (ServerSocket printer = new ServerSocket(0, 5, InetAddress.getLoopbackAddress())) {
            ByteArrayOutputStream got = new ByteArrayOutputStream();
            Thread reader = new Thread(() -> {
                // Accepts connection after connection and appends every byte received, so several
                // connects from the app all reach got.
                while (true) {
                    try (Socket s = printer.accept()) {
                        InputStream in = s.getInputStream();
                        byte[] b = new byte[256];
                        for (int n; (n = in.read(b)) > 0; ) {
                            // Synchronized because the test thread reads got while this thread
                            // writes to it.
                            synchronized (got) {
                                got.write(b, 0, n);
                            }
                        }
                    } catch (IOException closed) {
                        // The exception raised when the socket closes ends the thread.
                        return;
                    }
                }
            });
            // Daemon, so a thread still blocked in accept cannot keep the JVM alive.
            reader.setDaemon(true);
            reader.start();
            Activity home = login("zhangsan", "123456");
            // Settings, then the print-config screen, are each taken as the next started activity.
            home.findViewById(R.id.iv_home_setting).performClick();
            next().findViewById(R.id.change_print_config_btn).performClick();
            Activity config = next();
            type(config, R.id.set_printer_name_edt, "P-01");
            // The IP and port point at the loopback socket above.
            type(config, R.id.set_esc_ip_et, "127.0.0.1");
            type(config, R.id.set_esc_port_et, String.valueOf(printer.getLocalPort()));
            config.findViewById(R.id.save_btn).performClick();
            Activity ru = openTask(home, "RK20240302001").get();
            waitUntil(() -> text(page(ru, true)).contains("矿泉水550ml"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the saved address is applied a second after saving
            ru.findViewById(R.id.task_info_print_tv).performClick();
            waitUntil(() -> {
                synchronized (got) {
                    // ISO-8859-1 maps every byte to one char, so the ASCII batch number is found
                    // whatever bytes surround it.
                    return new String(got.toByteArray(), StandardCharsets.ISO_8859_1).contains("PC20240302");
                }
            });
            // The print button's label now shows a count of 1.
            assertEquals("打印批次号( 1 )", ((TextView) ru.findViewById(R.id.task_info_print_tv)).getText().toString());
        }
    }

    @Test
    public void stockCountPagesAndSavesTheScannedCount() throws Exception {
        Activity home = login("zhangsan", "123456");
        // The controller is kept so the screen can be paused, stopped, restarted and destroyed
        // later.
        ActivityController<? extends Activity> panScreen = openTask(home, "PD20240304001");
        Activity pan = panScreen.get();
        // Progress reads counted/total, here 0 of 12 lines.
        waitUntil(() -> text(pan.getWindow().getDecorView()).contains("进度:0/12"));
        assertTrue(text(pan.getWindow().getDecorView()).contains("三月A/B区盘点"));
        RecyclerView open = page(pan, true).findViewById(R.id.recycle_list), counted = page(pan, false).findViewById(R.id.recycle_list);
        // The open list loads 10 rows first; scrolling to the last row and pulling with -300 loads
        // the remaining 2, for 12 in all.
        waitUntil(() -> open.getAdapter().getItemCount() == 10);
        open.scrollToPosition(9);
        waitUntil(() -> true);
        pull((View) open.getParent(), -300);
        waitUntil(() -> open.getAdapter().getItemCount() == 12);
        assertEquals(0, counted.getAdapter().getItemCount());

        scan("6901234567847");
        Activity detail = next();
        // Pausing and stopping puts the count screen in the background while the detail screen is
        // on top.
        panScreen.pause().stop();
        RecyclerView rows = detail.findViewById(R.id.trm_recyclerview);
        waitUntil(() -> text(rows).contains("A-01-04") && text(rows).contains("PC20240125"));
        ((EditText) rows.findViewById(R.id.info_et4)).setText("48");
        detail.findViewById(R.id.commit_btn).performClick();
        waitUntil(detail::isFinishing);
        JsonObject line = item("t4", "t4i4");
        assertEquals("48", line.get("TellQuantity").getAsString());
        assertEquals("true", line.get("IsComplete").getAsString());

        // Restart and resume reload the screen: progress 1/12, one counted line, and the open list
        // back to 10 rows.
        panScreen.restart().resume();
        waitUntil(() -> text(pan.getWindow().getDecorView()).contains("进度:1/12")
                && counted.getAdapter().getItemCount() == 1 && open.getAdapter().getItemCount() == 10);
        assertTrue(text(counted).contains("洗衣液2kg"));
        pull((View) counted.getParent(), 300);
        panScreen.pause().stop().destroy(); // the user leaves at once, before the spinner's end
        // Idling two seconds runs whatever the refresh left pending after the destroy; the test
        // passes only if nothing throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp") // a handheld's screen, with room for three rows
    public void stockCountRowsKeepTheirOwnCountsWhenOneIsRemoved() throws Exception {
        Activity home = login("zhangsan", "123456");
        Activity pan = openTask(home, "PD20240304001").get();
        waitUntil(() -> text(pan.getWindow().getDecorView()).contains("进度:0/12"));
        scan("6901234567847");
        Activity detail = next();
        RecyclerView rows = detail.findViewById(R.id.trm_recyclerview);
        waitUntil(() -> text(rows).contains("A-01-04"));
        // Rows counted 40, 5 and 3; removing the first leaves 5 and 3.
        enterRows(detail, new String[][]{{null, "40"}, {null, "5"}, {null, "3"}});
        row(rows, 0).findViewById(R.id.remove_iv).performClick();
        waitUntil(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("5", ((EditText) row(rows, 0).findViewById(R.id.info_et4)).getText().toString());
        EditText last = row(rows, 1).findViewById(R.id.info_et4);
        assertEquals("3", last.getText().toString());
        // Changing the last row to 4 gives 5 + 4 = 9, which the server stores as TellQuantity.
        last.setText("4");
        detail.findViewById(R.id.commit_btn).performClick();
        waitUntil(detail::isFinishing);
        assertEquals("9", item("t4", "t4i4").get("TellQuantity").getAsString());
    }

    // ---- helpers ----

    /** From Home, the put-away order opened and its water line scanned: that line's detail screen, once it shows. */
    private static Activity waterDetail() throws Exception {
        Activity ru = openTask(login("zhangsan", "123456"), "RK20240302001").get();
        waitUntil(() -> text(page(ru, true)).contains("矿泉水550ml"));
        scan(WATER);
        Activity detail = next();
        waitUntil(() -> text(detail.findViewById(R.id.trm_recyclerview)).contains("矿泉水550ml"));
        return detail;
    }

    /** Adds rows on the detail screen until it has one per entry, then types each entry's cell (if any) and quantity. */
    private static void enterRows(Activity detail, String[][] typed) {
        RecyclerView rows = detail.findViewById(R.id.trm_recyclerview);
        // <= because adapter item 0 is the header: adding stops once the item count is
        // typed.length + 1, one row per entry.
        while (rows.getAdapter().getItemCount() <= typed.length) {
            detail.findViewById(R.id.add_btn).performClick();
            // One frame passes after each add so the new row is bound before the count is read
            // again.
            waitUntil(() -> true);
        }
        for (int i = 0; i < typed.length; i++) {
            if (typed[i][0] != null) {
                ((EditText) row(rows, i).findViewById(R.id.info_et2)).setText(typed[i][0]);
            }
            ((EditText) row(rows, i).findViewById(R.id.info_et4)).setText(typed[i][1]);
        }
    }

    /** The view of a detail screen's row, below the header. */
    private static View row(RecyclerView rows, int i) {
        // i + 1 skips the header; the holder is null for a row that is not laid out, so rows used
        // here must fit on screen.
        return rows.findViewHolderForAdapterPosition(i + 1).itemView;
    }
    /**
     * Set by openTask to the list holding the tapped row, so a test can later scroll and refresh
     * Home's list.
     */
    private static RecyclerView homeList;

    /** Taps the task's row in Home's open list and shows the task screen it starts. */
    private static ActivityController<? extends Activity> openTask(Activity home, String no) throws Exception {
        View root = home.getWindow().getDecorView();
        // Each poll either finds the order number or scrolls every list down by 100 pixels and
        // keeps waiting.
        waitUntil(() -> find(root, no) != null || scrollLists(root));
        View row = find(root, no);
        // Climbs from the matching text view to the direct child of the list, which is the row
        // that takes the click.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        homeList = (RecyclerView) row.getParent();
        row.performClick();
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the intent it polls for.
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The activity class comes from the started intent, so the same helper opens both put-away
        // and stock-count tasks.
        return Robolectric.buildActivity(Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class), started[0]).setup();
    }

    /** Scrolls every list on screen down a little, as a finger would; false so that waiting goes on. */
    private static boolean scrollLists(View view) {
        if (view instanceof RecyclerView) {
            view.scrollBy(0, 100);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollLists(((ViewGroup) view).getChildAt(i));
            }
        }
        return false;
    }

    /** The root view of the task screen's tab page: the open one, or the done one. */
    private static View page(Activity task, boolean open) {
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) task).getSupportFragmentManager().getFragments()) {
            // Tabs are told apart by class name: a class starting with ItemFragment whose name
            // contains UnComplete is the open tab, and the first match wins.
            if (f != null && f.getClass().getSimpleName().contains("UnComplete") == open && f.getClass().getSimpleName().startsWith("ItemFragment")) {
                return f.getView();
            }
        }
        throw new AssertionError("no page");
    }

    private static TextView find(View view, String text) {
        // All whitespace is removed before matching, so an order number split by spaces or line
        // breaks still matches.
        if (view instanceof TextView && ((TextView) view).getText().toString().replaceAll("\\s", "").contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(View view) {
        // Removes spaces and tabs but keeps line breaks, so texts such as 进度:0/12 match however
        // they are padded.
        return screenText(view).replaceAll("[ \\t]", "");
    }

    /** Hands the finished child's result to its parent, as the system would. */
    private static void giveResult(Activity parent, Activity child) {
        // The child's own intent is passed as the request intent, together with the result code
        // and data the child set.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }
}
