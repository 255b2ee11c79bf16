/*
 * Read-only batch entry with its id, number and stock. The stock is text, so parse it before
 * comparing or adding quantities.
 */
package czmy.erp.main.model.requestdata.warehouse;

import czmy.erp.main.model.ModelSrlzb;

/**
 * 库位中的一个批次及其当前库存（文本）
 */
public class ModelBatchInfo extends ModelSrlzb {
    private String BatchId;
    private String BatchNo;
    private String CurrentStock;

    public String getBatchId() {
        return BatchId;
    }

    public String getBatchNo() {
        return BatchNo;
    }

    public String getCurrentStock() {
        return CurrentStock;
    }
}
