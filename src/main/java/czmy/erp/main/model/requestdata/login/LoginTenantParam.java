/*
 * Carries only credentials and no tenant id. Both fields are set-only and stay null until they are
 * set.
 */
package czmy.erp.main.model.requestdata.login;

import czmy.erp.main.model.ModelSrlzb;

/**
 * 按账号密码查询租户
 */
public class LoginTenantParam extends ModelSrlzb {

    private String UserName;
    private String Password;

    public void setUserName(String userName) {
        UserName = userName;
    }

    public void setPassword(String password) {
        Password = password;
    }
}
