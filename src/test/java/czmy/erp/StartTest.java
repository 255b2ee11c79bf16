package czmy.erp;

import android.app.Activity;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.assertTrue;

/** The README's start command: the server stand-in, then the app and its launcher activity; prints the screen, writes a screenshot. */
public class StartTest extends AppTest {

    @Test
    public void launcherShowsLoginScreen() throws Exception {
        Activity activity = startApp();
        // The button may appear only after startApp returns, so it is awaited before the screen is
        // read.
        waitUntil(() -> activity.findViewById(R.id.login_btn) != null);
        String screen = screenText(activity.getWindow().getDecorView());
        System.out.println("--- screen ---\n" + screen + "--------------");
        // The screenshot is written before the assertions, so a failing run still leaves the
        // picture.
        screenshot(activity, new File("target/screen.png"));
        assertTrue(activity.findViewById(R.id.login_name_et).isShown());
        assertTrue(activity.findViewById(R.id.login_password_et).isShown());
        assertTrue(activity.findViewById(R.id.login_btn).isShown());
    }
}
