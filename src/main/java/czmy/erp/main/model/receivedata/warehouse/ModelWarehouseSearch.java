/*
 * Describes one warehouse cell search result: the cell's id and number, one product's number and
 * name, and the product's batches in that cell. The batch entries reuse ModelBatchInfo from the
 * request-data package, so changes to that type affect both sent and received data.
 */
package czmy.erp.main.model.receivedata.warehouse;

import czmy.erp.main.model.ModelSrlzb;
import czmy.erp.main.model.requestdata.warehouse.ModelBatchInfo;

import java.util.List;

public class ModelWarehouseSearch extends ModelSrlzb {
    private String CellId;

    public String getCellId() {
        return CellId;
    }

    public void setCellId(String cellId) {
        CellId = cellId;
    }

    public String getCellNo() {
        return CellNo;
    }

    public void setCellNo(String cellNo) {
        CellNo = cellNo;
    }

    public String getProductNo() {
        return ProductNo;
    }

    public void setProductNo(String productNo) {
        ProductNo = productNo;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public List<ModelBatchInfo> getBatchList() {
        return BatchList;
    }

    public void setBatchList(List<ModelBatchInfo> batchList) {
        BatchList = batchList;
    }

    private String CellNo;
    private String ProductNo;
    private String ProductName;
    /**
     * The setter keeps the passed list itself, so later edits to that list show through
     * getBatchList. The list is null until set.
     */
    private List<ModelBatchInfo> BatchList;
}
