/*
 * Read-only tenant entry. LoginSpinnerAdapter shows getName as the row label, and getTenantId
 * identifies the chosen tenant.
 */
package czmy.erp.main.model.receivedata.login;

import czmy.erp.main.model.ModelSrlzb;

/**
 * 账号所属的租户
 */
public class ModelTenantAccount extends ModelSrlzb {

    private String TenantId;
    private String Name;

    public String getTenantId() {
        return TenantId;
    }

    public String getName() {
        return Name;
    }
}
