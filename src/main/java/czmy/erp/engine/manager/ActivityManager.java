package czmy.erp.engine.manager;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;

import czmy.erp.R;
import czmy.erp.engine.application.Applecation;
import czmy.erp.engine.constanse.Constance;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.constanse.ActivityResultCode;
import czmy.erp.main.constanse.Comments;
import czmy.erp.main.model.ModelSrlzb;

import java.util.Stack;

/**
 * Singleton that tracks open activities on a stack and starts or finishes pages for callers. add
 * pushes an activity, ignoring nulls and duplicates. finish(Activity) pops it and finishes it. The
 * last element counts as the current activity. The startActivity variants launch from that
 * activity with a slide animation and a normal-animation-mode extra, and if that throws, for
 * instance on an empty stack, they start from the application context in a new task instead. The
 * scene and shared-element variants use ActivityOptions on API 21 and up. destroy and destroyOther
 * finish activities without taking them off the stack.
 */
public final class ActivityManager {

	/**
	 * Created on the first getInstance call; the second null check inside the lock stops two
	 * threads from both creating it.
	 */
	private static ActivityManager INSTANCE;
	/**
	 * Ordered by insertion, so the element added last is treated as the current activity.
	 */
	private Stack<Activity> mActivityStack;

	private ActivityManager() {
		mActivityStack = new Stack<>();
	}

	public static ActivityManager getInstance() {
		if (INSTANCE == null)
			synchronized (ActivityManager.class) {
				if (INSTANCE == null)
					INSTANCE = new ActivityManager();
			}
		return INSTANCE;
	}

	/**
	 * 添加activity至栈内
	 */
	public void add(Activity activity) {
		// contains compares with equals, so adding the same activity twice leaves a single entry.
		if(activity!=null&&!mActivityStack.contains(activity)){
			mActivityStack.add(activity);
			GloHelper.logD(getClass(), "add activity:" + activity.getClass().getCanonicalName());
		}
	}

	/**
	 * 栈内最后一个activity
	 */
	public Activity getCurrentActivity() {
		// Stack.lastElement throws NoSuchElementException when the stack is empty. The
		// startActivity overloads catch that and fall back.
		return mActivityStack.lastElement();
	}

	/**
	 * 结束栈内最后一个activity
	 */
	public void finishCurrent() {
		// Not guarded: with an empty stack, this throws before finish is reached.
		Activity activity = mActivityStack.lastElement();
		finish(activity);
	}

	/**
	 * 结束指定activity
	 */
	public void finish(Activity activity) {
		if (activity == null) {
			GloHelper.logE(getClass(),"finish() null activity!!!");
			return;
		}
		// Removal and finishing are independent. An activity missing from the stack is still
		// finished, and one already finishing is only removed.
		if (mActivityStack.remove(activity))
			GloHelper.logD(getClass(), "ActivityStack remove activity success!!!");
		else GloHelper.logE(getClass(), "ActivityStack remove no activity , failed!!!");
		if (!activity.isFinishing()) {
			GloHelper.logD(getClass(), "finish activity:" + activity.getClass().getCanonicalName());
			activity.finish();
		}
	}

	/**
	 * 结束指定类名的activity
	 */
	public void finish(Class<?> cls) {
		// Only the first activity whose class is exactly cls is finished. The break also stops the
		// for-each right after finish has changed the stack it is iterating.
		for (Activity activity : mActivityStack) {
			if (activity.getClass().equals(cls)) {
				finish(activity);
				break;
			}
		}
	}

	/**
	 * 结束所有activity
	 */
	public void quitApp() {
		// finish() removes from the stack, so walk it from the end
		for (int i = mActivityStack.size() - 1; i >= 0; i--) {
			Activity act = mActivityStack.get(i);
			finish(act);
		}
		mActivityStack.clear();
		GloHelper.logD(getClass(), "quit app");
	}

	/**
	 * 判断指定类名的activity是否开启
	 */
	public boolean inCluding(Class<?> clazz) {
		// Matching uses the exact class, so a subclass of clazz does not count as open.
		boolean isOpen = false;
		for (Activity activity : mActivityStack) {
			if (activity != null&&activity.getClass().equals(clazz)) {
				isOpen = true;
				break;
			}
		}
		GloHelper.logD(getClass(), "tip: " + clazz.getCanonicalName() + " isOpen = " + isOpen);
		return isOpen;
	}

	private void openActivity(Class<?> cls) {
		// Starting from the application context is the fallback when there is no current activity;
		// the extras and animation of the failed call are dropped. Outside an activity the page
		// needs a task of its own.
		Intent intent = new Intent(Applecation.getInstance(), cls);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Applecation.getInstance().startActivity(intent);
	}

	/**
	 * Fallback that, unlike the plain overload, keeps the entity under KEY_INTENT_OBJECT.
	 */
	private void openActivity(Class<?> cls, ModelSrlzb entity) {
		Intent intent = new Intent(Applecation.getInstance(), cls);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(Comments.KEY_INTENT_OBJECT, entity);
		Applecation.getInstance().startActivity(intent);
	}

	/**
	 * 以该模式的动画开启下一页
	 */
	public void startActivity(Class<?> cls) {
		// Any exception, including the empty-stack case, sends the start through openActivity,
		// which sets neither the animation-mode extra nor the slide transition.
		try {
			Activity activity = getCurrentActivity();
			Intent intent = new Intent(activity, cls);
			intent.putExtra(Constance.ACTIVITY_START_ANIM_MODE, Constance.ACTIVITY_START_ANIM_MODE_NORMAL);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		} catch (Exception e) {
			openActivity(cls);
			return;
		}
	}

	/**
	 * 以该模式的动画开启下一页
	 */
	public void startActivity(Class<?> cls, Intent intent) {
		// The caller's intent decides the target here. cls is used only by the fallback, which
		// builds a fresh intent without the caller's extras.
		try {
			Activity activity = getCurrentActivity();
			intent.putExtra(Constance.ACTIVITY_START_ANIM_MODE, Constance.ACTIVITY_START_ANIM_MODE_NORMAL);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		} catch (Exception e) {
			openActivity(cls);
			return;
		}
	}

	/**
	 * 以 ActivityResultCode.CODE_REGULAR 为 requestCode 开启下一页
	 */
	public void startActivityForResult(Class<?> cls, Intent intent) {
		// In the fallback case the page starts with plain startActivity, so no result comes back
		// under CODE_REGULAR.
		try {
			Activity activity = getCurrentActivity();
			intent.putExtra(Constance.ACTIVITY_START_ANIM_MODE, Constance.ACTIVITY_START_ANIM_MODE_NORMAL);
			activity.startActivityForResult(intent, ActivityResultCode.CODE_REGULAR);
			activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		} catch (Exception e) {
			openActivity(cls);
			return;
		}

	}

	/**
	 * 以该模式的动画开启下一页
	 */
	public void startActivity(Class<?> clazz, ModelSrlzb entity) {
		try {
			Activity activity = getCurrentActivity();
			Intent intent = new Intent(activity, clazz);
			intent.putExtra(Comments.KEY_INTENT_OBJECT, entity);
			intent.putExtra(Constance.ACTIVITY_START_ANIM_MODE, Constance.ACTIVITY_START_ANIM_MODE_NORMAL);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		} catch (Exception e) {
			openActivity(clazz, entity);
			return;
		}

	}

	/**
	 * 以该模式的动画开启下一页
	 */
	public void startActivity(Class<?> clazz, String entity) {
		try {
			Activity activity = getCurrentActivity();
			Intent intent = new Intent(activity, clazz);
			intent.putExtra(Comments.KEY_INTENT_STRING, entity);
			intent.putExtra(Constance.ACTIVITY_START_ANIM_MODE, Constance.ACTIVITY_START_ANIM_MODE_NORMAL);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		} catch (Exception e) {
			openActivity(clazz);
			return;
		}
	}

	/**
	 * 以场景过渡动画开启下一页
	 */
	public void startActivityAnim(Class<?> clazz) {
		// Unlike startActivity, this path has no try block, so an empty stack throws here. It also
		// omits the animation-mode extra, which the pre-21 branch adds through startActivity.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Activity activity = getCurrentActivity();
			Intent intent = new Intent(activity, clazz);
			ActivityCompat.startActivity(activity, intent, ActivityOptions.makeSceneTransitionAnimation(activity).toBundle());
		} else
			startActivity(clazz);
	}

	/**
	 * 以共享元素过渡动画开启下一页
	 */
	public void startActivityAnimView(Class<?> clazz, View view, String tag) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && view != null && !TextUtils.isEmpty(tag)) {
			// The source view takes the tag as its transition name, and the destination must give
			// its shared view the same name for the transition to pair them.
			view.setTransitionName(tag);
			Activity activity = getCurrentActivity();
			Intent intent = new Intent(activity, clazz);
			ActivityCompat.startActivity(activity, intent, ActivityOptions.makeSceneTransitionAnimation(activity, view, tag).toBundle());
		} else {
			startActivity(clazz);
			GloHelper.logE(getClass(), "view==null:" + (view == null) + " tag isEmpty:" + TextUtils.isEmpty(tag) + " SDK_INT>=21?" + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP));
		}
	}

	/**
	 * 以自定义的进出动画开启下一页
	 */
	public void startActivityAnimView(Class<?> clazz, int enter, int exit) {

		// enter and exit are animation resource ids. There is no fallback, so an empty stack
		// throws.
		Activity activity = getCurrentActivity();
		Intent intent = new Intent(activity, clazz);
		ActivityCompat.startActivity(activity, intent, ActivityOptions.makeCustomAnimation(activity, enter, exit).toBundle());

	}

	/**
	 * 除了所给的activity之外，结束其它
	 */
	public void destroyOther(Activity activity) {
		Activity act;
		// activity must not be null, since equals is called on it. The others are finished but
		// stay in the stack until finish(Activity) removes them.
		for (int i = 0; i < mActivityStack.size(); i++) {
			act = mActivityStack.get(i);
			if (!activity.equals(act))
				act.finish();
		}
	}

	/**
	 * 跳转新的页面，并结束所有其它的（包括上一页，且不以动画的形式结束）
	 */
	public void startActivityDesOther(Class<?> clazz) {
		// This is a reference to the live stack, not a copy, so destroy walks whatever the stack
		// holds when it runs.
		Stack<Activity> activityStack = mActivityStack;
		startActivity(clazz);
		destroy(activityStack);
	}

	/**
	 * 结束保存在栈内的所有activity
	 */
	public void destroy(Stack<Activity> stack) {
		Activity activity;
		// Each activity is finished without being removed, so the stack keeps its entries.
		for (int i = 0; i < stack.size(); i++) {
			activity = stack.get(i);
			destroy(activity);
		}
	}

	/**
	 * 直接结束所给的activity，不带动画效果
	 */
	public void destroy(Activity av) {
		// Finishes without touching the stack and without a transition override. A null argument
		// is ignored.
		if (av != null) {
			av.finish();
		}
	}

	/**
	 * 返回系统首页
	 */
	public void gobackHome(Activity context) {
		// Opens the launcher home screen. The app's activities are left running in the background,
		// and the new-task flag lets the home intent start a task of its own.
		Intent home = new Intent(Intent.ACTION_MAIN);
		home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		home.addCategory(Intent.CATEGORY_HOME);
		context.startActivity(home);
		context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

}
