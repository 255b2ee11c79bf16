package czmy.erp.main.model.requestdata.warehouse;

import czmy.erp.main.model.ModelSrlzb;

/**
 * Wraps a single No string with a plain getter and setter; null until set.
 */
public class ModelWarehouseSearchParams extends ModelSrlzb {

    private String No;

    public String getNo() {
        return No;
    }

    public void setNo(String no) {
        No = no;
    }
}
