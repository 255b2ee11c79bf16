/*
 * Robolectric tests of login and account jobs against the stub server. They cover the tenant
 * lookup, login, wrong or missing input, missing permissions, automatic login at the next start,
 * sign-out, password change and printer settings. Each test begins as a fresh app start from
 * AppTest's setup, and several check the stub's rows or a direct request to see what the server
 * holds afterward.
 */
package czmy.erp;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;


import czmy.erp.engine.manager.ActivityManager;
import czmy.erp.main.network.request.GetHomeTaskListRequest;
import czmy.erp.main.ui.activity.HomeActivity;
import czmy.erp.main.ui.activity.KeywordChangeActivity;
import czmy.erp.main.ui.activity.LoginActivity;
import czmy.erp.main.ui.activity.PrinterIpConfigActivity;
import czmy.erp.main.ui.activity.SettingActivity;
import czmy.erp.main.ui.activity.task.JianInfoActivity;
import czmy.erp.main.utils.UserTools;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login and account jobs, from the app's start. */
public class LoginTest extends AppTest {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Taps home's setting icon and launches the screen that tap started.
     */
    private static Activity settings(Activity home) throws Exception {
        home.findViewById(R.id.iv_home_setting).performClick();
        return next();
    }

    @Test
    public void typingAccountAndPasswordFillsTenantList() throws Exception {
        Activity login = loginScreen();
        type(login, R.id.login_name_et, "zhangsan");
        // Filling in both fields starts the tenant lookup, which fills the spinner with the seed's
        // two tenants.
        type(login, R.id.login_password_et, "123456");
        Spinner tenants = login.findViewById(R.id.login_tenant_sp);
        waitUntil(() -> tenants.getAdapter().getCount() == 2);
        login.findViewById(R.id.login_btn).performClick();
        ViewGroup dialog = ShadowDialog.getLatestDialog().findViewById(R.id.container);
        // The dialog lists the same tenants; row 1 shows the second tenant's text.
        assertEquals("华南仓储(2)", ((TextView) dialog.getChildAt(1)).getText().toString());
    }

    @Test
    public void loginThroughTenantDialogOpensHome() throws Exception {
        Activity home = login("zhangsan", "123456");
        assertTrue(home instanceof HomeActivity);
        assertTrue(UserTools.getUserLoginInfo(app()).isLogined());
        // login picks the first dialog row, so tenant 1 is saved, along with the push alias u1 in
        // the "jpush" preferences.
        assertEquals("1", UserTools.getUserLoginInfo(app()).getTenantId());
        assertEquals("u1", app().getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null));
    }

    @Test
    public void wrongPasswordOrEmptyFieldStaysOnLogin() throws Exception {
        Activity login = loginScreen();
        // A password typed while the account is empty brings the account prompt at once.
        type(login, R.id.login_password_et, "123456");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_name_et, "zhangsan");
        Spinner spinner = login.findViewById(R.id.login_tenant_sp);
        waitUntil(() -> spinner.getAdapter().getCount() == 2);
        // The password is changed and a tenant chosen before the lookup runs again.
        type(login, R.id.login_password_et, "wrong");
        login.findViewById(R.id.login_btn).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.container)).getChildAt(0).performClick();
        // A failed login shows two toasts; both must have appeared.
        waitUntil(() -> ShadowToast.showedToast("登录错误:用户名或密码错误") && ShadowToast.showedToast("用户名或密码错误"));
        // No screen was started, the login screen stays open, and nothing is saved as logged in.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(UserTools.getUserLoginInfo(app()).isLogined());
    }

    @Test
    public void loginTapWithoutThePermissionsAsksForThemAgain() throws Exception {
        // Permissions are denied before the start, so the login tap asks for them instead of
        // logging in.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Activity login = startApp();
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("请授予相关权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedLoginLogsInAtNextStart() throws Exception {
        login("zhangsan", "123456");
        // The second start reads the saved login and forwards straight to Home.
        startApp();
        assertTrue(next() instanceof HomeActivity);
    }

    @Test
    public void settingsShowVersionAndSignOut() throws Exception {
        Activity home = login("zhangsan", "123456");
        Activity setting = settings(home);
        assertTrue(setting instanceof SettingActivity);
        assertEquals("设置", ((TextView) setting.findViewById(R.id.title_name_tv)).getText().toString());
        assertEquals("版本号:v 1.0", ((TextView) setting.findViewById(R.id.version_tv)).getText().toString());
        setting.findViewById(R.id.sign_out_btn).performClick();
        Activity login = next();
        assertTrue(login instanceof LoginActivity);
        // Signing out finishes both home and settings and leaves login as the current activity.
        assertTrue(home.isFinishing() && setting.isFinishing());
        assertEquals(login, ActivityManager.getInstance().getCurrentActivity());
        assertFalse(UserTools.getUserLoginInfo(app()).isLogined());
        // The saved token no longer opens a session on the server.
        List<Object> seen = new ArrayList<>();
        // A request made directly with the saved token; the test waits for one result in seen and
        // reads it as an Error.
        GetHomeTaskListRequest tasks = new GetHomeTaskListRequest();
        tasks.setOnVolleyRequestListener(ServerTest.into(seen));
        tasks.start();
        waitUntil(() -> seen.size() == 1);
        assertEquals("未登录或登录已失效", ((czmy.erp.engine.model.network.Error) seen.get(0)).getMessage());
    }

    @Test
    public void changePasswordThenLoginWithNewOne() throws Exception {
        Activity change = settings(login("zhangsan", "123456"));
        change.findViewById(R.id.change_pwd_btn).performClick();
        change = next();
        assertTrue(change instanceof KeywordChangeActivity);
        // The same field and button take three entries in turn: the current password, then the new
        // one twice.
        for (String input : new String[]{"123456", "654321", "654321"}) {
            type(change, R.id.password_et, input);
            change.findViewById(R.id.sure_btn).performClick();
        }
        assertTrue(next() instanceof LoginActivity);
        // The stub's user row now holds the new password, and logging in with it reaches Home.
        assertEquals("654321", find("Users", "UserName", "zhangsan").get("Password").getAsString());
        assertTrue(login("zhangsan", "654321") instanceof HomeActivity);
    }

    @Test
    public void printerSettingsSaveTheNameThePickListPrintsOn() throws Exception {
        Activity home = login("zhangsan", "123456");
        Activity setting = settings(home);
        setting.findViewById(R.id.change_print_config_btn).performClick();
        Activity config = next();
        assertTrue(config instanceof PrinterIpConfigActivity);
        type(config, R.id.set_printer_name_edt, "P-01");
        config.findViewById(R.id.save_btn).performClick();
        // Saving finishes the settings screen.
        assertTrue(config.isFinishing());
        // The pick list prints on the saved printer.
        Activity jian = launch(new Intent(home, JianInfoActivity.class).putExtra("key_intent_string", "t5"));
        // The order number appears once the task has loaded, and only then is the print button
        // tapped.
        waitUntil(() -> screenText(jian.getWindow().getDecorView()).contains("JH20240305001"));
        jian.findViewById(R.id.task_info_print_tv).performClick();
        // The stub records each print under the task, with the printer name the app sent.
        waitUntil(() -> task("t5").has("Prints"));
        assertEquals("P-01", task("t5").getAsJsonArray("Prints").get(0).getAsJsonObject().get("PrinterName").getAsString());
    }
}
