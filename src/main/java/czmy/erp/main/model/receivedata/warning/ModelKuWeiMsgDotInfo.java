/*
 * Carries a single unread counter, an int that is 0 unless assigned.
 */
package czmy.erp.main.model.receivedata.warning;

import czmy.erp.main.model.ModelSrlzb;

public class ModelKuWeiMsgDotInfo extends ModelSrlzb {
    public int UnreadCount;
}
