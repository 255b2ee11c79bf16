package czmy.erp;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.gprinter.service.GpPrintService;

import czmy.erp.engine.constanse.Constance;
import czmy.erp.engine.manager.ActivityManager;
import czmy.erp.engine.manager.BroadCastReceiverManager;
import czmy.erp.print.jiabo.PrinterBroadcast;
import czmy.erp.stub.ErpServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import javax.net.ssl.HttpsURLConnection;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: runs the app under Robolectric, with helpers to wait and to read the screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    /** Starts the server stand-in from its seed, on one loopback port for the whole run, and points the app at it. */
    @Before
    public void startServer() throws Exception {
        String host = System.getProperty("erp.server");
        int port = ErpServer.start(host == null ? 0 : Integer.parseInt(host.replaceAll(".*:|/", "")));
        System.setProperty("erp.server", "127.0.0.1:" + port + "/");
        // The app's HTTPS connections trust the stand-in's own certificate, as a device trusts the server's.
        HttpsURLConnection.setDefaultSSLSocketFactory(ErpServer.tls(false).getSocketFactory());
        // Printers are looked for on loopback.
        System.setProperty("erp.printer", "127.0.0.1");
        // Each test is a new start of the app, as a new process would be: no receivers or activities kept from the test before.
        for (Class<?> type : new Class<?>[]{BroadCastReceiverManager.class, ActivityManager.class, PrinterBroadcast.class}) {
            for (Field field : type.getDeclaredFields()) {
                // Only fields holding the class's own type are cleared. set(null, ...) needs them
                // to be static.
                if (field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Granted here; a test that needs them missing denies them again.
        app.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // As on a device: unbinding does not report a disconnect, and binding reaches the print service.
        app.setUnbindServiceCallsOnServiceDisconnected(false);
        app.setComponentNameAndServiceForBindService(new ComponentName(RuntimeEnvironment.getApplication(), GpPrintService.class),
                Robolectric.setupService(GpPrintService.class).onBind(null));
    }

    /** The app's start: the launcher activity named in the manifest. */
    protected static Activity startApp() throws Exception {
        return launch(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("czmy.erp"));
    }

    /** Creates and shows the activity an intent names, as the system would. */
    protected static Activity launch(Intent intent) throws Exception {
        // The intent must name its component explicitly.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Launches the next activity the app started, once it has started one. */
    protected static Activity next() throws Exception {
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // launched at most once. The array carries the intent out of the lambda.
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return launch(started[0]);
    }

    /** The login screen at the app's start, once it has filled in the saved account. */
    protected static Activity loginScreen() throws Exception {
        Activity login = startApp();
        // One second of main-looper time lets the screen fill in the saved account before the test
        // types.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return login;
    }

    /** From the start, logs in through the tenant dialog and returns Home. */
    protected static Activity login(String user, String password) throws Exception {
        Activity login = loginScreen();
        type(login, R.id.login_name_et, user);
        type(login, R.id.login_password_et, password);
        login.findViewById(R.id.login_btn).performClick();
        // The latest dialog is the tenant list the login tap opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup tenants = dialog.findViewById(R.id.container);
        // The list fills from the server, so the test waits before tapping its first tenant.
        waitUntil(() -> tenants.getChildCount() > 0);
        tenants.getChildAt(0).performClick();
        return next();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Runs the main looper, its clock going on with real time, until the condition holds, so that answers from the network threads arrive. */
    protected static void waitUntil(BooleanSupplier condition) {
        // The wait gives up after 15 seconds of real time.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Each round moves the looper clock 20ms and sleeps 20ms. The looper clock therefore
            // keeps roughly with real time while network threads answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Runs whatever the final round made due, so callers see its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the system does with a finished activity, or one the user leaves for good. */
    protected static void close(Activity activity) {
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        // The calls run in the order the system uses for an activity going away.
        system.callActivityOnPause(activity);
        system.callActivityOnStop(activity);
        system.callActivityOnDestroy(activity);
    }

    /** Lets the app run for a while, its clock going on with real time, so that late answers arrive. */
    protected static void runFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** The scanner's broadcast of a code. */
    protected static void scan(String code) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Constance.ACTION_KAICOM_SCAN).putExtra("data", code));
        // An always-true condition just runs the main looper once, so the receiver handles the
        // scan before returning.
        waitUntil(() -> true);
    }

    /** A finger's drag over a view, in ten steps. */
    protected static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        // The events are 10ms apart: down at t, moves at t+10 through t+100, and up at t+110.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            // Step i covers i/10 of the way. From x 0 to 100, the moves land on 10, 20, …, 100.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** A pull from the middle of a view: down (dy > 0) to refresh, up to load more. */
    protected static void pull(View view, float dy) {
        // Starts from the view's centre. A positive dy drags toward the bottom.
        drag(view, view.getWidth() / 2f, view.getHeight() / 2f, view.getWidth() / 2f, view.getHeight() / 2f + dy);
    }

    /** The row of the server stand-in's live data whose key has the value. */
    protected static JsonObject find(String table, String key, String value) {
        for (JsonElement row : ErpServer.data().getAsJsonArray(table)) {
            // Every row of the table must have the key, or get(key) returns null and getAsString
            // throws.
            if (value.equals(row.getAsJsonObject().get(key).getAsString())) {
                return row.getAsJsonObject();
            }
        }
        throw new AssertionError(table + " " + value);
    }

    protected static JsonObject task(String id) {
        return find("Tasks", "Id", id);
    }

    protected static JsonObject item(String taskId, String itemId) {
        for (JsonElement it : task(taskId).getAsJsonArray("Items")) {
            if (itemId.equals(it.getAsJsonObject().get("Id").getAsString())) {
                return it.getAsJsonObject();
            }
        }
        throw new AssertionError(itemId);
    }

    /** The texts of the visible views, one a line. */
    protected static String screenText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field shows its hint, so the hint is what is collected.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                out.append(shown).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    protected static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Sizes are kept at least 1×1, because Bitmap.createBitmap throws on a zero width or
        // height before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // The file must have a parent directory in its path.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
