/*
 * Persists the logged-in account and the user profile as objects in one shared-preference file
 * under two separate keys, and reads them back. Both update methods post the write through a new
 * Handler, so the caller must be on a thread with a Looper, and the write runs later on that
 * thread. A get called right after an update can therefore still return the old value. Reads never
 * return null: a missing entry yields a freshly constructed empty model.
 */
package czmy.erp.main.utils;

import android.content.Context;
import android.os.Handler;

import czmy.erp.engine.constanse.ConfigSp;
import czmy.erp.engine.manager.SharedPreferenceManager;
import czmy.erp.engine.tools.GloHelper;
import czmy.erp.main.model.receivedata.login.ModelLogin;
import czmy.erp.main.model.receivedata.login.ModelUserInfoGet;

public class UserTools {


    /*
	 * 更新登录账号信息
	 */
    public static void updateUserLogin(final Context context, final ModelLogin userInfo) {
        // The write is deferred to the calling thread's message queue, not done inline; context
        // and userInfo are captured as final so the Runnable can use them later.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                SharedPreferenceManager.HandleSharedPre.putObject2Sp(context, ConfigSp.NAME_LOGIN, ConfigSp.KEY_LOGIN_USER, userInfo);
                GloHelper.logE("ddd", GloHelper.parseObject2JsonString(userInfo));
            }
        });
    }

    public static ModelLogin getUserLoginInfo(Context context) {
        ModelLogin user = SharedPreferenceManager.HandleSharedPre
                .getBeanFromSp(context, ConfigSp.NAME_LOGIN,
                        ConfigSp.KEY_LOGIN_USER, "", ModelLogin.class);
        // An empty model is returned instead of null, so callers can read fields without a null
        // check but cannot tell "never logged in" from an empty record.
        if (user == null) {
            user = new ModelLogin();
        }
        return user;
    }
    /*
       * 保存用户信息
       */

    public static void updateUserInfo(final Context context, final ModelUserInfoGet userInfo) {
        // Same deferred write as the login update, but under the user-info key, so the two records
        // are stored and replaced independently.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                SharedPreferenceManager.HandleSharedPre.putObject2Sp(context, ConfigSp.NAME_LOGIN, ConfigSp.KEY_LOGIN_USER_INFO, userInfo);
            }
        });
    }

    /**
     * 获取用户信息
     */
    public static ModelUserInfoGet getUserInfo(Context context) {
        ModelUserInfoGet user = SharedPreferenceManager.HandleSharedPre
                .getBeanFromSp(context, ConfigSp.NAME_LOGIN,
                        ConfigSp.KEY_LOGIN_USER_INFO, "", ModelUserInfoGet.class);
        if (user == null) {
            user = new ModelUserInfoGet();
        }
        return user;
    }


}
