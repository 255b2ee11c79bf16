package czmy.erp.engine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import czmy.erp.engine.constanse.Constance;

/**
 * Shows the fragment from addFragment() as the whole screen, hands activity results to it and
 * slides back on finish when the screen was opened with the slide.
 */
public abstract class PrepareFragmentActivity extends LifeFragmentActivity {

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A recreated activity gets its fragment back from the fragment manager.
		if (savedInstanceState == null)
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, addFragment()).commit();
	}

	/**
	 * Called only on a fresh creation. It must return a new fragment each time.
	 */
	protected abstract Fragment addFragment();

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results are requested by the activity (ActivityManager.startActivityForResult), so the
		// support library does not route them to the fragment itself.
		Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
		if (fragment != null)
			fragment.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void finish() {
		super.finish();
		// The transition is set after super.finish() so it applies to this finish. A missing extra
		// gives null, and with the constant on the left this is just false.
		if (Constance.ACTIVITY_START_ANIM_MODE_NORMAL.equals(getIntent().getStringExtra(Constance.ACTIVITY_START_ANIM_MODE)))
			overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}
}
