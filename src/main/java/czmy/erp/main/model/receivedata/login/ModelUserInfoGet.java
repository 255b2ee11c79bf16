/*
 * Read-only user profile holding just the user id, which has no setter.
 */
package czmy.erp.main.model.receivedata.login;

import czmy.erp.main.model.ModelSrlzb;

/**
 * 当前登录用户的资料
 */
public class ModelUserInfoGet extends ModelSrlzb {

    private String Id;

    public String getId() {
        return Id;
    }
}
