package czmy.erp.engine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import czmy.erp.engine.activity.LifeFragmentActivity;
import czmy.erp.engine.tools.GloHelper;

/**
 * Base fragment that logs each lifecycle callback under the tag "Life" along with the concrete
 * class, and sends the host's back presses to the subclass's onBackPressed when the host is a
 * LifeFragmentActivity. onCreate registers a listener and keeps it in a field, and onDestroy
 * passes that same object to removeOnBackPressedListener, so the field has to hold exactly what
 * was registered. Other hosts get no registration and nothing to remove. Subclasses supply
 * onBackPressed, which runs only through that listener.
 */
public abstract class LifeFragment extends Fragment {

    /**
     * Holds the registered listener so that onDestroy can remove that exact instance. It stays
     * null when the host is not a LifeFragmentActivity.
     */
    private LifeFragmentActivity.OnBackPressedListener onBackPressedListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        GloHelper.logD("Life", getClass() + ": onCreate(@Nullable Bundle savedInstanceState);");
        super.onCreate(savedInstanceState);

        // Only a LifeFragmentActivity host gets the back-press hook; the listener is replaced by
        // whichever fragment is created last, so only that fragment receives back presses, until
        // it is destroyed.
        if (getActivity() instanceof LifeFragmentActivity) {
            LifeFragmentActivity activity = (LifeFragmentActivity)getActivity();
            activity.setOnBackPressedListener(onBackPressedListener = new LifeFragmentActivity.OnBackPressedListener() {
                @Override
                public void onBackPressed() {
                    LifeFragment.this.onBackPressed();
                }
            });
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        GloHelper.logD("Life", getClass() + ": onCreateView();");
        // The base Fragment implementation returns no view, so a subclass has to override this to
        // show anything, as PrepareFragment does.
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onStart() {
        GloHelper.logD("Life", getClass() + ": onStart();");
        super.onStart();
    }

    @Override
    public void onResume() {
        GloHelper.logD("Life", getClass() + ": onResume();");
        super.onResume();
    }

    @Override
    public void onStop() {
        GloHelper.logD("Life", getClass() + ": onStop();");
        super.onStop();
    }

    @Override
    public void onDestroy() {
        GloHelper.logD("Life", getClass() + ": onDestroy();");
        // Removes only the listener this fragment stored. If a later fragment has since replaced
        // it, the removal is left to the activity's handling of an unknown listener.
        if (getActivity() instanceof LifeFragmentActivity) {
            ((LifeFragmentActivity) getActivity()).removeOnBackPressedListener(onBackPressedListener);
        }
        super.onDestroy();
    }

    /**
     * Called only through the listener registered in onCreate, and only while this fragment's
     * listener is the active one.
     */
    public abstract void onBackPressed();
}
