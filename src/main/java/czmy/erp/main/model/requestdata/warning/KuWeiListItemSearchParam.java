/*
 * Carries the keyword that KuWeiListItemInfoRequest serializes as its POST data.
 */
package czmy.erp.main.model.requestdata.warning;

import czmy.erp.main.model.ModelSrlzb;

public class KuWeiListItemSearchParam extends ModelSrlzb {
    public String Keyword;
}
