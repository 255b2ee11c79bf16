package czmy.erp;

import android.app.Activity;

import czmy.erp.main.ui.activity.HomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** Login and account jobs, from the app's start. */
public class LoginTest extends AppTest {

    @Test
    public void loginThroughTenantDialogOpensHome() throws Exception {
        Activity home = login("zhangsan", "123456");
        assertTrue(home instanceof HomeActivity);
    }
}
