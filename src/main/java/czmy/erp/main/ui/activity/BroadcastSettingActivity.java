/*
 * Screen whose single content is the broadcast setting fragment, hosted by the prepare-fragment
 * base activity.
 */
package czmy.erp.main.ui.activity;

import android.support.v4.app.Fragment;

import czmy.erp.engine.activity.PrepareFragmentActivity;
import czmy.erp.main.ui.fragment.BroadcastSettingFragment;

public class BroadcastSettingActivity extends PrepareFragmentActivity {
    @Override
    protected Fragment addFragment() {
        return new BroadcastSettingFragment();
    }
}
