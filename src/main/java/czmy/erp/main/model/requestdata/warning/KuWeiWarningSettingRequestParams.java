/*
 * POST body for KuWeiSetWarningRequest; WarnQuantity is 0 until setRequestWarnQuantity assigns it.
 */
package czmy.erp.main.model.requestdata.warning;

import czmy.erp.main.model.ModelSrlzb;

public class KuWeiWarningSettingRequestParams extends ModelSrlzb {
    public String WarehouseCellNo;
    public String BatchNo;
    public String ProductId;
    public int WarnQuantity;
}
