/*
 * Login result. Token and UserId have only getters, so they come from the parsed response alone,
 * while user name, password, tenant id and the logged-in flag have setters so the client can fill
 * them in afterwards.
 */
package czmy.erp.main.model.receivedata.login;

import czmy.erp.main.model.ModelSrlzb;

/**
 * 登录返回的 Token 与用户 Id；账号、密码、租户和登录状态由客户端保存，用于再次登录
 */
public class ModelLogin extends ModelSrlzb {

    private String Token;
    private String UserId;
    private String UserName;
    private String Password;
    private String TenantId;
    /**
     * A primitive boolean, so it reads false until setLogined(true) is called, even if the
     * response leaves it out.
     */
    private boolean Logined;

    public String getToken() {
        return Token;
    }

    public String getUserId() {
        return UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getTenantId() {
        return TenantId;
    }

    public void setTenantId(String tenantId) {
        TenantId = tenantId;
    }

    public boolean isLogined() {
        return Logined;
    }

    public void setLogined(boolean logined) {
        Logined = logined;
    }
}
