/*
 * Carries one boolean from received data. It is false until setEmpty is called and is read through
 * isEmpty.
 */
package czmy.erp.main.model.receivedata.taskinfo;

import czmy.erp.main.model.ModelSrlzb;

public class StockState extends ModelSrlzb {
    public boolean isEmpty() {
        return Empty;
    }

    public void setEmpty(boolean empty) {
        Empty = empty;
    }

    private boolean Empty;
}
