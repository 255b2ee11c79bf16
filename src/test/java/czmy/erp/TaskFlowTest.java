/*
 * Walks receive, pick and move task screens from a logged-in Home under Robolectric, handling
 * every screen change by hand. cover launches the next started activity from a parcelled copy of
 * its intent, then pauses and stops the one behind; back waits for the front activity to finish,
 * restarts the one behind, hands it the finished one's parcelled result and resumes it. Each cover
 * is therefore followed by a back for the same pair, which keeps the lifecycle of the screen
 * behind in order. Results are checked on screen through screenText and in ErpServer's data
 * through item and task.
 */
package czmy.erp;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.blankj.utilcode.util.SPUtils;

import czmy.erp.main.ui.activity.scan.CommodityScanActivity;
import czmy.erp.main.ui.activity.task.ShouInfoActivity;
import czmy.erp.main.ui.activity.task.YiInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Receive, pick and move task flows, from Home, with scans sent as the scanner's broadcast; a handheld's screen. */
@Config(qualifiers = "w360dp-h720dp")
public class TaskFlowTest extends AppTest {

    @Test
    public void receiveByScanSendsTypedQuantities() throws Exception {
        Activity home = login("zhangsan", "123456");
        ActivityController<?> task = openTask(home, ShouInfoActivity.class, "t1");
        // The line counts show once the task has loaded; the first number is the quantity entered
        // so far, as in 45/50 after typing 45 below.
        waitUntil(() -> screenText(task.get().getWindow().getDecorView()).contains("0/30"));
        scan("6901234567816");
        // The scan calls startActivity for the scan screen, and cover turns that intent into a
        // running activity.
        ActivityController<?> scanScreen = cover(task.get());
        assertTrue(scanScreen.get() instanceof CommodityScanActivity);
        ImageView picture = find(scanScreen.get().getWindow().getDecorView(), R.id.commodity_img_iv);
        waitUntil(() -> picture.getDrawable() != null); // the product's cover image, from the server
        View shown = scanScreen.get().getWindow().getDecorView();
        ((TextView) find(shown, R.id.info_et4)).setText("45");
        scan("6901234567823"); // the next product takes the row the first one had
        waitUntil(() -> screenText(shown).contains("纯牛奶250ml"));
        TextView qty = find(shown, R.id.info_et4);
        // The quantity field is empty for the new product, so the 45 must already be kept against
        // the first line.
        assertEquals("", qty.getText().toString());
        qty.setText("25");
        scanScreen.get().findViewById(R.id.commit_btn).performClick();
        back(scanScreen, task.get());
        String listed = screenText(task.get().getWindow().getDecorView());
        // Both entries reach the task list after the save: 45 on one line and 25 on the other.
        assertTrue(listed, listed.contains("45/50") && listed.contains("25/30"));
        task.get().findViewById(R.id.task_info_btn_one).performClick();
        // Submitting ends the task screen; the server items are checked only after that.
        waitUntil(() -> task.get().isFinishing());
        assertEquals("45", item("t1", "t1i1").get("ReceivedQuantity").getAsString());
        assertEquals("25", item("t1", "t1i2").get("ReceivedQuantity").getAsString());
        assertEquals("true", item("t1", "t1i1").get("IsComplete").getAsString());
    }

    @Test
    public void receiveFromOneTabKeepsTheOtherAndUnmatchedScanIsReported() throws Exception {
        // Edits ErpServer's data before login, so the task loads with its second line already
        // complete.
        item("t1", "t1i2").addProperty("IsComplete", "true");
        Activity home = login("zhangsan", "123456");
        ActivityController<?> task = openTask(home, ShouInfoActivity.class, "t1");
        View screen = task.get().getWindow().getDecorView();
        waitUntil(() -> screenText(screen).contains("纯牛奶250ml"));
        clickText(screen, "矿泉水550ml");
        ActivityController<?> scanScreen = cover(task.get());
        ((TextView) find(scanScreen.get().getWindow().getDecorView(), R.id.info_et4)).setText("45");
        // A code that matches no line raises the toast below and drops the open row, yet the scan
        // screen stays open.
        scan("0000000000000");
        assertEquals("未找到商品信息", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> scanScreen.get().findViewById(R.id.info_et4) == null); // the row is gone
        assertFalse(scanScreen.get().isFinishing());
        scanScreen.get().findViewById(R.id.commit_btn).performClick();
        back(scanScreen, task.get());
        String shown = screenText(screen);
        // The 45 typed before the unmatched scan is still saved, and the completed line still
        // shows.
        assertTrue(shown, shown.contains("45/50") && shown.contains("纯牛奶250ml"));
    }

    @Test
    public void pickMarksPrintsAndSubmits() throws Exception {
        find("Products", "Id", "p5").remove("ProductBarcode"); // a line whose product has no barcode
        Activity home = login("zhangsan", "123456");
        // The saved printer name must come back in the server's print record below.
        SPUtils.getInstance().put("PRINTER_NAME", "GP-3120TU");
        waitUntil(() -> findText(home.getWindow().getDecorView(), "JH20240305001") != null);
        clickText(home.getWindow().getDecorView(), "JH20240305001");
        // Tapping the task in Home's list starts the task screen, so Home is the activity behind
        // it.
        ActivityController<?> task = cover(home);
        View screen = task.get().getWindow().getDecorView();
        waitUntil(() -> screenText(screen).contains("抽纸"));
        // a product barcode, a cell number, and a tap on the open line left
        for (String code : new String[]{"6901234567823", "A-01-04", null}) {
            if (code == null) {
                clickText(screen, "抽纸");
            } else {
                scan(code);
            }
            // Each pass must open a scan screen whose commit button carries the pick-save label;
            // saving finishes that screen, so back can return to the task.
            ActivityController<?> scanScreen = cover(task.get());
            TextView save = scanScreen.get().findViewById(R.id.commit_btn);
            assertEquals("保存拣货信息", save.getText().toString());
            save.performClick();
            back(scanScreen, task.get());
        }
        // Once the commit control is enabled, all three lines must be marked complete on the
        // server.
        waitUntil(() -> task.get().findViewById(R.id.task_info_commit_tv).isEnabled());
        for (String id : new String[]{"t5i1", "t5i2", "t5i3"}) {
            assertEquals("true", item("t5", id).get("IsMarkComplete").getAsString());
        }
        task.get().findViewById(R.id.task_info_print_tv).performClick();
        waitUntil(() -> task("t5").has("Prints"));
        assertEquals("GP-3120TU", task("t5").getAsJsonArray("Prints").get(0).getAsJsonObject().get("PrinterName").getAsString());
        task.get().findViewById(R.id.task_info_commit_tv).performClick();
        // Commit asks for confirmation first; the dialog's 确定 button is tapped.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        back(task, home);
        assertTrue(task("t5").get("Done").getAsBoolean());
        leftOpenList(home, "JH20240305001");
    }

    @Test
    public void moveScansShowsLinesAndCompletes() throws Exception {
        Activity home = login("zhangsan", "123456");
        ActivityController<?> task = openTask(home, YiInfoActivity.class, "t3");
        View screen = task.get().getWindow().getDecorView();
        waitUntil(() -> screenText(screen).contains("矿泉水550ml"));
        // In a move task, a scan and a tap on a line both open the same read-only scan screen.
        scan("6901234567816");
        readOnlyLine(cover(task.get()), task.get());
        clickText(screen, "矿泉水550ml");
        readOnlyLine(cover(task.get()), task.get());
        task.get().findViewById(R.id.task_info_btn_one).performClick();
        back(task, home);
        assertTrue(task("t3").get("Done").getAsBoolean());
        leftOpenList(home, "YK20240303001");
    }

    /** The scan screen in move mode shows the line's cells and offers no save; the user goes back. */
    private static void readOnlyLine(ActivityController<?> scanScreen, Activity task) {
        View shown = scanScreen.get().getWindow().getDecorView();
        // Waits for both cells of the line to show; the commit button must stay hidden.
        waitUntil(() -> screenText(shown).contains("B-01-01"));
        assertTrue(screenText(shown).contains("A-01-01"));
        assertFalse(scanScreen.get().findViewById(R.id.commit_btn).isShown());
        // The title's back icon finishes the scan screen, which back waits for.
        scanScreen.get().findViewById(R.id.title_back_iv).performClick();
        back(scanScreen, task);
    }

    /** Home, in front again, refreshes its open list, which no longer holds the task. */
    private static void leftOpenList(Activity home, String no) {
        View list = home.findViewById(R.id.can_content_view);
        // Another order must be listed as well, so an empty or not-yet-loaded list cannot pass.
        waitUntil(() -> !screenText(list).contains(no) && screenText(list).contains("JH20240306002"));
    }

    /** Opens a task screen as Home does (ActivityManager.startActivity with the task id), Home stopping behind it. */
    private static ActivityController<?> openTask(Activity home, Class<? extends Activity> type, String id) throws Exception {
        // The intent is started from Home itself, and cover below picks it up from the
        // started-activity queue.
        home.startActivity(new Intent(home, type).putExtra("key_intent_string", id)
                .putExtra("activity_start_anim_mode", "ACTIVITY_START_ANIM_MODE_NORMAL"));
        return cover(home);
    }

    /** Launches the next started activity as the system would: its intent parcelled, the one behind it stopped. */
    private static ActivityController<?> cover(Activity behind) throws Exception {
        // A one-element array lets the polling lambda keep the intent it found, because captured
        // locals must be effectively final.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so each started activity is
        // launched once.
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Only what survives a Parcel round trip reaches the new screen, as on a device.
        Intent intent = parcelled(started[0]);
        // setup runs create, start, postCreate, resume and visible, so the new screen is in front
        // before the one behind stops.
        ActivityController<?> next = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        in.callActivityOnPause(behind);
        in.callActivityOnStop(behind);
        waitUntil(() -> true);
        return next;
    }

    /** The finished activity goes, its result (parcelled) reaching the one behind, which comes to the front again. */
    private static void back(ActivityController<?> finished, Activity behind) {
        waitUntil(() -> finished.get().isFinishing());
        Instrumentation in = InstrumentationRegistry.getInstrumentation();
        // Follows the platform order: restart and start, then the result, then resume.
        in.callActivityOnRestart(behind);
        in.callActivityOnStart(behind);
        ShadowActivity shadow = shadowOf(finished.get());
        if (shadow.getResultIntent() != null) {
            // The request code is always 100 here, whatever code the finished screen was started
            // with.
            shadowOf(behind).callOnActivityResult(100, shadow.getResultCode(), parcelled(shadow.getResultIntent()));
        }
        in.callActivityOnResume(behind);
        // The finished controller is torn down only after the one behind has resumed.
        finished.pause().stop().destroy();
        waitUntil(() -> true);
    }

    private static Intent parcelled(Intent intent) {
        // Writes the intent into a Parcel and reads a new one back; extras that cannot be
        // parcelled throw here.
        Parcel p = Parcel.obtain();
        intent.writeToParcel(p, 0);
        // Reading must start from the beginning of what was written.
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        // Lets Parcelable extras of the app's own classes be unmarshalled when they are read.
        copy.setExtrasClassLoader(TaskFlowTest.class.getClassLoader());
        return copy;
    }

    private static void clickText(View root, String text) {
        // Throws NullPointerException when no view has the text, since findText then returns null.
        View v = findText(root, text);
        // Climbs to the nearest ancestor with a click listener, so a tap on a row's label reaches
        // the row.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text equals the
     * given one exactly, or null.
     */
    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = findText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T extends View> T find(View root, int id) {
        // Waits until the id is in the tree; the cast to T is unchecked, so a wrong type fails
        // where the caller uses the view.
        waitUntil(() -> root.findViewById(id) != null);
        return root.findViewById(id);
    }
}
