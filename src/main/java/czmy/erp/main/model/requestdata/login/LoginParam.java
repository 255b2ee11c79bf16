/*
 * Login request with user name, password, tenant id and a type. The first three can be read back,
 * but Type is set-only. The object is filled one field at a time, so any field that is not set
 * stays null.
 */
package czmy.erp.main.model.requestdata.login;

import czmy.erp.main.model.ModelSrlzb;

/**
 * 登录参数
 */
public class LoginParam extends ModelSrlzb {

    private String UserName;
    private String Password;
    private String TenantId;
    private String Type;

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

    public void setType(String type) {
        Type = type;
    }
}
