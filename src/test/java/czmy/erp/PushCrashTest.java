/*
 * Drives the app under Robolectric through its JPush receiver, crash handler, scanner settings
 * screen and two commodity screens, and checks what each one visibly does. The push tests log in
 * first and then send JPush broadcast actions to the application. The opened-notification cases go
 * through open(), which wraps the user data in the extra JSON and returns the activity started
 * next. The crash test replaces the JVM-wide default uncaught-exception handler before the crash
 * handler is installed, so the crash is passed on to a list instead of ending the run. Home's list
 * pages are read by searching fragment managers, and their child managers, recursively.
 */
package czmy.erp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import cn.jpush.android.api.CustomPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;

import czmy.erp.crash.CrashHandler;
import czmy.erp.engine.application.Applecation;
import czmy.erp.main.constanse.Constant;
import czmy.erp.main.model.receivedata.login.ModelLogin;
import czmy.erp.main.model.receivedata.taskinfo.ModelTaskTypeDetails;
import czmy.erp.main.ui.activity.BroadcastSettingActivity;
import czmy.erp.main.ui.activity.CommodityKuWeiWarningActivity;
import czmy.erp.main.ui.activity.CommodityWareHouseMovedActivity;
import czmy.erp.main.ui.activity.HomeActivity;
import czmy.erp.main.ui.activity.LoginActivity;
import czmy.erp.main.ui.activity.detail.CommodityDetailsActivity;
import czmy.erp.main.ui.activity.task.YiInfoActivity;
import czmy.erp.main.ui.fragment.item.ItemFragmentHomeCompletePager;
import czmy.erp.main.ui.fragment.item.ItemFragmentHomeUnCompletePager;
import czmy.erp.main.utils.UserTools;
import czmy.erp.stub.ErpServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push notifications, the crash report, the scanner settings and the screens nothing in the app opens. */
public class PushCrashTest extends AppTest {

    /**
     * Robolectric's application for this test; every broadcast here is sent through it, and
     * shadowOf(app) later reads back what was sent.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void receivedNotificationRefreshesBothHomeListsAndItsLayoutInflates() throws Exception {
        Activity home = login("zhangsan", "123456");
        // Waits for the order to show on the uncompleted page before the server changes, so its
        // later disappearance can only come from the refresh the broadcast causes.
        waitUntil(() -> page(home, ItemFragmentHomeUnCompletePager.class).contains("SH20240310002"));
        // The change is made on the stub server only; the app can learn of it only by fetching
        // again after the notification.
        task("t7").addProperty("Done", true);
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7));
        // Both pages must change: the order leaves the uncompleted list and appears in the
        // completed one, which shows that both fragments reloaded.
        waitUntil(() -> !page(home, ItemFragmentHomeUnCompletePager.class).contains("SH20240310002")
                && page(home, ItemFragmentHomeCompletePager.class).contains("SH20240310002"));

        // Builder id 1 holds the custom notification layout; inflating it checks that the icon,
        // title and content ids it names exist in that layout.
        CustomPushNotificationBuilder builder = JPushInterface.getPushNotificationBuilder(1);
        View layout = LayoutInflater.from(app).inflate(builder.layout, null);
        assertNotNull(layout.findViewById(builder.iconViewId));
        assertNotNull(layout.findViewById(builder.titleViewId));
        assertNotNull(layout.findViewById(builder.contentViewId));
    }

    @Test
    public void openedNotificationRoutesByCommandOrToLoginWhenLoggedOut() throws Exception {
        login("zhangsan", "123456");
        // Argument carries the task id; new_move must open the move-task screen with that id as
        // its string extra.
        Activity yi = open("{\"Command\":\"new_move\",\"Argument\":[\"t3\"]}");
        assertTrue(yi instanceof YiInfoActivity);
        assertEquals("t3", yi.getIntent().getStringExtra("key_intent_string"));
        assertTrue(open("{\"Command\":\"new_warning\"}") instanceof CommodityKuWeiWarningActivity);
        // An unrecognised command such as new_order, and a payload with no Command at all, both
        // fall back to Home.
        assertTrue(open("{\"Command\":\"new_order\"}") instanceof HomeActivity);
        assertTrue(open("{\"Argument\":[\"t3\"]}") instanceof HomeActivity); // no command

        // Logs out by rewriting the stored login with the flag cleared, then waits until a fresh
        // read shows it cleared before sending the next notification.
        ModelLogin user = UserTools.getUserLoginInfo(app);
        user.setLogined(false);
        UserTools.updateUserLogin(app, user);
        waitUntil(() -> !UserTools.getUserLoginInfo(app).isLogined());
        // With no logged-in user, the same new_move payload opens login instead of the task.
        assertTrue(open("{\"Command\":\"new_move\",\"Argument\":[\"t3\"]}") instanceof LoginActivity);
    }

    @Test
    public void crashIsWrittenThenUploadedAndDeletedAtTheNextStart() throws Exception {
        // One JVM runs many app starts: hand on to a harmless handler instead of the one that would end the test run.
        List<Throwable> handedOn = new ArrayList<>();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.add(e));
        // init must come after the replacement above, so the handler the crash handler passes
        // crashes on to is the list-collecting lambda.
        CrashHandler.getInstance().init(app);
        IllegalStateException boom = new IllegalStateException("boom in the test");
        // Calls the newly installed default handler directly, with a thread that is never started;
        // only its name needs to reach the report.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(new Thread("worker-7"), boom);

        // The report has a fixed name under Constant.PATH, so the upload check below also requires
        // the file to be gone.
        File report = new File(Constant.PATH + "crash.txt");
        assertTrue(report.exists());
        // Exactly one throwable, the same instance, must reach the earlier handler after the
        // report is written.
        assertEquals(Collections.singletonList(boom), handedOn);

        Applecation.getInstance().uploadException(); // what the next start runs
        // Waits for both effects: the server received a log, and the local report was deleted.
        waitUntil(() -> !ErpServer.logs().isEmpty() && !report.exists());
        // The uploaded log carries the thread name, the exception class and the exception message.
        assertTrue(ErpServer.logs().get(0).contains("thread=worker-7"));
        assertTrue(ErpServer.logs().get(0).contains("IllegalStateException: boom in the test"));
    }

    @Test
    public void scannerSettingsCheckBoxesSendTheScannerBroadcasts() throws Exception {
        Intent intent = new Intent(app, BroadcastSettingActivity.class);
        // resolveActivity confirms that the activity is declared and can be started by an intent.
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        Activity settings = launch(intent);
        // Each tap on the sound and NFC check boxes should send one settings broadcast.
        click(settings, R.id.sound);
        click(settings, R.id.nfcswitch);
        // The empty interval is submitted first and must send nothing, which the count of three
        // below checks.
        type(settings, R.id.interval_et, "");
        click(settings, R.id.interval_bt); // no number: nothing is sent
        type(settings, R.id.interval_et, "300");
        click(settings, R.id.interval_bt);

        List<Intent> sent = new ArrayList<>();
        // Keeps only the settings action, so other broadcasts the app sends do not affect the
        // count or order.
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if ("com.android.service_settings".equals(i.getAction())) {
                sent.add(i);
            }
        }
        // Three broadcasts in order: sound, NFC, then the interval of 300.
        assertEquals(3, sent.size());
        assertTrue(sent.get(0).getBooleanExtra("scanner_sound_play", false));
        assertEquals("on", sent.get(1).getStringExtra("pda_nfc"));
        assertEquals(300, sent.get(2).getIntExtra("scanner_interval", 0));
    }

    @Test
    public void commodityScreensOpenByIntent() throws Exception {
        ModelTaskTypeDetails line = new ModelTaskTypeDetails();
        line.setType("5");
        line.setProductName("测试商品");
        line.setQuantity("12");
        line.setBatchNo("PC20240101");
        // The screen reads the list under key_intent_object and the position under key_intent_int;
        // 0 selects the only line.
        Intent intent = new Intent(app, CommodityDetailsActivity.class)
                .putExtra("key_intent_int", 0)
                .putExtra("key_intent_object", new ArrayList<>(Collections.singletonList(line)));
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        String details = screenText(launch(intent).getWindow().getDecorView());
        // Labels are matched with their exact two-space gap before the value, and the whole screen
        // text is given as the failure message.
        assertTrue(details, details.contains("测试商品") && details.contains("计划拣货  12") && details.contains("批次号码  PC20240101"));

        intent = new Intent(app, CommodityWareHouseMovedActivity.class);
        assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
        Activity moved = launch(intent);
        EditText from = moved.findViewById(R.id.yichu_warehouse_et);
        // The scan goes into the focused field, so the from-cell field is focused first.
        from.requestFocus();
        scan("A-01-01");
        waitUntil(() -> from.getText().toString().equals("A-01-01"));
        // Submitting with only the from-cell filled finishes the screen.
        moved.findViewById(R.id.commit_btn).performClick();
        assertTrue(moved.isFinishing());
    }

    private Activity open(String userData) throws Exception {
        // Gson serialises userData as a JSON string with its quotes escaped, so UserData is a
        // string inside the extra, not a nested object.
        String extra = "{\"UserData\":" + new Gson().toJson(userData) + "}";
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, extra));
        return next();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        waitUntil(() -> true); // ButterKnife's debouncing takes one click a frame
    }

    /** The text of one of Home's pages, found among the fragments of its fragments. */
    private static String page(Activity home, Class<? extends Fragment> type) {
        Fragment found = find(((FragmentActivity) home).getSupportFragmentManager(), type);
        // Returns empty text while the fragment is missing or has no view yet, so waitUntil keeps
        // polling instead of failing.
        return found == null || found.getView() == null ? "" : screenText(found.getView());
    }

    private static Fragment find(FragmentManager manager, Class<? extends Fragment> type) {
        // getFragments() can return null, so an empty list is used instead.
        for (Fragment f : manager.getFragments() == null ? new ArrayList<Fragment>() : manager.getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
            // The list can hold null entries; other fragments are searched depth-first through
            // their child managers, so pages nested inside a pager fragment are found.
            Fragment inner = f == null ? null : find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
