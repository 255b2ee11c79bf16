package czmy.erp;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertTrue;

/** The app's start: the launcher activity named in the manifest, as the README's start command runs it. */
public class StartTest extends AppTest {

    @Test
    public void launcherShowsLoginScreen() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("czmy.erp");
        Activity activity = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        waitUntil(() -> activity.findViewById(R.id.login_btn) != null);
        String screen = screenText(activity.getWindow().getDecorView());
        System.out.println("--- screen ---\n" + screen + "--------------");
        screenshot(activity, new File("target/screen.png"));
        assertTrue(activity.findViewById(R.id.login_name_et).isShown());
        assertTrue(activity.findViewById(R.id.login_password_et).isShown());
        assertTrue(activity.findViewById(R.id.login_btn).isShown());
    }
}
