/*
 * Holds string constants naming the login store and its keys for the login user and saved user
 * info.
 */
package czmy.erp.engine.constanse;

public class ConfigSp {
    public static final String NAME_LOGIN = "name_login";
    public static final String KEY_LOGIN_USER = "key_login_user";
    /**
     * 保存用户信息
     */
    public static final String KEY_LOGIN_USER_INFO = "key_login_user_info";
}
