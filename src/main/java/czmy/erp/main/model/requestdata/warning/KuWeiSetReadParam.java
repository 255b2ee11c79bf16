/*
 * Carries the MessageId that KuWeiSetReadRequest serializes as its POST data.
 */
package czmy.erp.main.model.requestdata.warning;

import czmy.erp.main.model.ModelSrlzb;

public class KuWeiSetReadParam extends ModelSrlzb {
    public String MessageId;
}
