/*
 * Serializable holder for one text value, UserData, set and read without any checks.
 */
package czmy.erp.main.model.jpush;

import czmy.erp.main.model.ModelSrlzb;

public class ModelExtraExtra extends ModelSrlzb {

    private String UserData;

    public String getUserData() {
        return UserData;
    }

    public void setUserData(String userData) {
        UserData = userData;
    }
}
