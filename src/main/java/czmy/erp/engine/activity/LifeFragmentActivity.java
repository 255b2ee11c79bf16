package czmy.erp.engine.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import czmy.erp.engine.manager.ActivityManager;
import czmy.erp.engine.tools.GloHelper;

/**
 * Base activity that keeps itself in ActivityManager's stack while alive and passes back presses
 * to the listener the hosted LifeFragment sets.
 */
public abstract class LifeFragmentActivity extends AppCompatActivity {

	private OnBackPressedListener onBackPressedListener;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		GloHelper.logD("Life", getClass() + ": onCreate(@Nullable Bundle savedInstanceState);");
		super.onCreate(savedInstanceState);
		// Runs on every creation, including recreation after a configuration change. onDestroy
		// balances it.
		ActivityManager.getInstance().add(this);
	}

	@Override
	protected void onDestroy() {
		GloHelper.logD("Life", getClass() + ": onDestroy();");
		// finish(Activity) is the manager's only way to take an activity off its stack.
		ActivityManager.getInstance().finish(this);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// The fragment is told first; the activity then goes back as usual.
		if (onBackPressedListener != null)
			onBackPressedListener.onBackPressed();
		// The listener cannot consume the press. The activity always goes back after it.
		super.onBackPressed();
	}

	public void setOnBackPressedListener(OnBackPressedListener onBackPressedListener) {
		this.onBackPressedListener = onBackPressedListener;
	}

	/** Drops the listener if it is still the one set, as its fragment goes. */
	public void removeOnBackPressedListener(OnBackPressedListener onBackPressedListener) {
		// Compared by identity. A listener set by a newer fragment survives when an older fragment
		// removes its own.
		if (this.onBackPressedListener == onBackPressedListener)
			this.onBackPressedListener = null;
	}

	public interface OnBackPressedListener {
		void onBackPressed();
	}
}
