/*
 * Request body for a password change. It exposes setters only, so client code cannot read the
 * values back from it, and any field left unset stays null.
 */
package czmy.erp.main.model.requestdata.login;

import czmy.erp.main.model.ModelSrlzb;

/**
 * 修改密码：旧密码与新密码
 */
public class KeywordChangeParam extends ModelSrlzb {

    private String OldPassword;
    private String NewPassword;

    public void setOldPassword(String oldPassword) {
        OldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        NewPassword = newPassword;
    }
}
