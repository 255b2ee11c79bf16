/*
 * Activity whose only job is to supply a LoginFragment to its permission-handling base class.
 */
package czmy.erp.main.ui.activity;

import android.support.v4.app.Fragment;

import czmy.erp.engine.activity.PermissionFragmentActivity;
import czmy.erp.main.ui.fragment.LoginFragment;

/**
 * Launcher screen hosting LoginFragment.
 */
public class LoginActivity extends PermissionFragmentActivity {
    @Override
    protected Fragment addFragment() {
        // Each call builds a new fragment; when the base class calls this is up to the base class.
        return new LoginFragment();
    }
}
