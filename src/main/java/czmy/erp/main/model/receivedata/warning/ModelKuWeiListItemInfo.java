/*
 * Describes one stock warning entry for a warehouse cell. All fields are public, with no
 * accessors, and are read and written directly. The entry names the warehouse and cell, the batch
 * and product, and the current stock next to the warning quantity. It also holds a creation time,
 * a message id and a flag for whether the entry may be marked read.
 */
package czmy.erp.main.model.receivedata.warning;

import czmy.erp.main.model.ModelSrlzb;

public class ModelKuWeiListItemInfo extends ModelSrlzb {
    public String WarehouseId;
    public String WarehouseNo;
    public String WarehouseName;
    public String WarehouseCellId;
    public String WarehouseCellNo;
    public String BatchNo;
    public String ProductId;
    public String ProductNo;
    public String ProductName;
    public String ProductSpecText;
    public String ProductColorText;
    /**
     * Both counts are ints, so a missing value reads as 0, not null.
     */
    public int CurrentStock;
    public int WarnQuantity;
    public String CreationTime;
    public String MessageId;
    public boolean CanSetRead;

    @Override
    public String toString() {
        // Every value is wrapped in single quotes, including the ints and the boolean, for example
        // CurrentStock='5' and CanSetRead='true'. A null string prints as 'null'.
        return "ModelKuWeiListItemInfo{" +
                "WarehouseId='" + WarehouseId + '\'' +
                ", WarehouseNo='" + WarehouseNo + '\'' +
                ", WarehouseName='" + WarehouseName + '\'' +
                ", WarehouseCellId='" + WarehouseCellId + '\'' +
                ", WarehouseCellNo='" + WarehouseCellNo + '\'' +
                ", BatchNo='" + BatchNo + '\'' +
                ", ProductId='" + ProductId + '\'' +
                ", ProductNo='" + ProductNo + '\'' +
                ", ProductName='" + ProductName + '\'' +
                ", ProductSpecText='" + ProductSpecText + '\'' +
                ", ProductColorText='" + ProductColorText + '\'' +
                ", CurrentStock='" + CurrentStock + '\'' +
                ", WarnQuantity='" + WarnQuantity + '\'' +
                ", CreationTime='" + CreationTime + '\'' +
                ", MessageId='" + MessageId + '\'' +
                ", CanSetRead='" + CanSetRead + '\'' +
                '}';
    }
}
