package czmy.erp.engine.fragment;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import czmy.erp.R;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.engine.view.TitleView;

/**
 * Fragment template whose onCreateView inflates the layout named by createView, finds a TitleView,
 * binds ButterKnife fields, and then calls init, setListener and loadData, in that order.
 * onDestroy undoes the binding before the parent's back-press cleanup. Back presses are ignored
 * unless a subclass overrides onBackPressed.
 */
public abstract class PrepareFragment extends LifeFragment {

	protected TitleView mTitleView;
	private Unbinder unbinder;
	private View rootView;
	protected String TRANSTION_TAG_TITLEVIEW;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(createView(), container, false);
		if (rootView != null) {
			setTitle();
			// Binding comes before init so that the annotated view fields are already set when
			// init, setListener and loadData use them.
			unbinder = ButterKnife.bind(this, rootView);
			init();
			setListener();
			loadData();
		}
		return rootView;
	}

	@LayoutRes
	protected abstract int createView();

	protected abstract void init();

	protected abstract void setListener();

	protected abstract void loadData();


	@Override
	public void onDestroy() {
		// unbinder is set only when onCreateView bound views, so a fragment that never created its
		// view skips this.
		if (unbinder != null)
			unbinder.unbind();
		super.onDestroy();
	}

	private void setTitle() {
		// The title view is looked up by id first. Failing that, only the root's direct children
		// are scanned, and only an exact TitleView class matches, so a subclass of TitleView is
		// not found. When neither search succeeds, an error is logged and mTitleView stays null.
		TRANSTION_TAG_TITLEVIEW = getActivity().getResources().getString(R.string.transtion_titleview);

		mTitleView = (TitleView) rootView.findViewById(R.id.fram_title_view);
		if (mTitleView == null && rootView instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup) rootView;
			for (int i = 0; i < viewGroup.getChildCount(); i++) {
				View child = viewGroup.getChildAt(i);
				if (child.getClass().equals(TitleView.class)) {
					mTitleView = (TitleView) child;
					break;
				}
			}
		}
		if (mTitleView == null)
			GloHelper.logE(getClass(), "there is no titleView!!!");
	}

	@Override
	public void onBackPressed() {
	}
}
