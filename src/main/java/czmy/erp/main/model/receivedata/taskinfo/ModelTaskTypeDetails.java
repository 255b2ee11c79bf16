/*
 * Holds one detail row of a task as plain string fields: product, batch, warehouse cell and
 * quantity values, plus the ids of the related pick, count, receive, move and push records. Every
 * value goes in through a setter and comes out through the matching getter, with no checks or
 * conversions. The row also keeps two lists of cell objects, ModelPanCells and ModelCells, and a
 * per-row sortReason flag. compareTo reads that flag, so a caller must set the same flag on every
 * row before sorting a list of them.
 */
package czmy.erp.main.model.receivedata.taskinfo;

import android.support.annotation.NonNull;

import czmy.erp.main.model.ModelPanCells;
import czmy.erp.main.model.ModelSrlzb;

import java.util.List;

public class ModelTaskTypeDetails extends ModelSrlzb implements Comparable<ModelTaskTypeDetails> {
    /**
     * Stays "-1" until setType is called; nothing in this class reads it besides the getter.
     */
    private String Type = "-1"; //用来标示该任务的种类

    public String getWarehouseId() {
        return WarehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        WarehouseId = warehouseId;
    }

    private String WarehouseId;

    /**
     * The setter stores the caller's list itself and the getter returns that same reference, so
     * changes made through either side show up in both. The same holds for Cells.
     */
    private List<ModelPanCells> panCells;


    public List<ModelPanCells> getPanCells() {
        return panCells;
    }

    public void setPanCells(List<ModelPanCells> panCells) {
        this.panCells = panCells;
    }

    public List<ModelCells> getCells() {
        return Cells;
    }

    public void setCells(List<ModelCells> cells) {
        Cells = cells;
    }

    private List<ModelCells> Cells;
    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    private String Id;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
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

    public String getProductSpecText() {
        return ProductSpecText;
    }

    public void setProductSpecText(String productSpecText) {
        ProductSpecText = productSpecText;
    }

    public String getProductUnitText() {
        return ProductUnitText;
    }

    public void setProductUnitText(String productUnitText) {
        ProductUnitText = productUnitText;
    }

    public String getProductColorText() {
        return ProductColorText;
    }

    public void setProductColorText(String productColorText) {
        ProductColorText = productColorText;
    }

    public String getProductCoverImage() {
        return ProductCoverImage;
    }

    public void setProductCoverImage(String productCoverImage) {
        ProductCoverImage = productCoverImage;
    }

    public String getProductBarcode() {
        return ProductBarcode;
    }

    public void setProductBarcode(String productBarcode) {
        ProductBarcode = productBarcode;
    }

    public String getBatchNo() {
        return BatchNo;
    }

    public void setBatchNo(String batchNo) {
        BatchNo = batchNo;
    }

    public String getWarehouseAreaId() {
        return WarehouseAreaId;
    }

    public void setWarehouseAreaId(String warehouseAreaId) {
        WarehouseAreaId = warehouseAreaId;
    }

    public String getWarehouseCellId() {
        return WarehouseCellId;
    }

    public void setWarehouseCellId(String warehouseCellId) {
        WarehouseCellId = warehouseCellId;
    }

    public String getWarehouseCellNo() {
        return WarehouseCellNo;
    }

    public void setWarehouseCellNo(String warehouseCellNo) {
        WarehouseCellNo = warehouseCellNo;
    }

    /**
     * Quantity and the other counts below are kept as text, so any arithmetic needs the caller to
     * parse them first and handle text that is not a number.
     */
    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    public String getIsComplete() {
        return IsComplete;
    }

    public void setIsComplete(String isComplete) {
        IsComplete = isComplete;
    }

    public String getPickId() {
        return PickId;
    }

    public void setPickId(String pickId) {
        PickId = pickId;
    }

    public String getMarkCompleteTime() {
        return MarkCompleteTime;
    }

    public void setMarkCompleteTime(String markCompleteTime) {
        MarkCompleteTime = markCompleteTime;
    }

    public String getIsMarkComplete() {
        return IsMarkComplete;
    }

    public void setIsMarkComplete(String isMarkComplete) {
        IsMarkComplete = isMarkComplete;
    }

    public String getPanDianId() {
        return PanDianId;
    }

    public void setPanDianId(String panDianId) {
        PanDianId = panDianId;
    }

    public String getBatchId() {
        return BatchId;
    }

    public void setBatchId(String batchId) {
        BatchId = batchId;
    }

    public String getTellQuantity() {
        return TellQuantity;
    }

    public void setTellQuantity(String tellQuantity) {
        TellQuantity = tellQuantity;
    }

    public String getCurrentStock() {
        return CurrentStock;
    }

    public void setCurrentStock(String currentStock) {
        CurrentStock = currentStock;
    }

    public String getReceiveId() {
        return ReceiveId;
    }

    public void setReceiveId(String receiveId) {
        ReceiveId = receiveId;
    }

    public String getReceivedQuantity() {
        return ReceivedQuantity;
    }

    public void setReceivedQuantity(String receivedQuantity) {
        ReceivedQuantity = receivedQuantity;
    }

    public String getMoveId() {
        return MoveId;
    }

    public void setMoveId(String moveId) {
        MoveId = moveId;
    }

    public String getOutWarehouseCellId() {
        return OutWarehouseCellId;
    }

    public void setOutWarehouseCellId(String outWarehouseCellId) {
        OutWarehouseCellId = outWarehouseCellId;
    }

    public String getOutWarehouseCellNo() {
        return OutWarehouseCellNo;
    }

    public void setOutWarehouseCellNo(String outWarehouseCellNo) {
        OutWarehouseCellNo = outWarehouseCellNo;
    }

    public String getInWarehouseCellId() {
        return InWarehouseCellId;
    }

    public void setInWarehouseCellId(String inWarehouseCellId) {
        InWarehouseCellId = inWarehouseCellId;
    }

    public String getInWarehouseCellNo() {
        return InWarehouseCellNo;
    }

    public void setInWarehouseCellNo(String inWarehouseCellNo) {
        InWarehouseCellNo = inWarehouseCellNo;
    }

    public String getPushId() {
        return PushId;
    }

    public void setPushId(String pushId) {
        PushId = pushId;
    }

    public String getPushedQuantity() {
        return PushedQuantity;
    }

    public void setPushedQuantity(String pushedQuantity) {
        PushedQuantity = pushedQuantity;
    }

    private String ProductNo;
    private String ProductName;
    private String ProductSpecText;
    private String ProductUnitText;
    private String ProductColorText;
    private String ProductCoverImage;
    private String ProductBarcode;
    private String BatchNo;
    private String WarehouseAreaId;
    private String WarehouseCellId;
    private String WarehouseCellNo;
    private String Quantity;
    private String IsComplete;
    private String PickId;
    private String MarkCompleteTime;
    private String IsMarkComplete;
    private String PanDianId;
    private String BatchId;
    private String TellQuantity;
    private String CurrentStock;
    private String ReceiveId;
    private String ReceivedQuantity;
    private String MoveId;
    private String OutWarehouseCellId;
    private String OutWarehouseCellNo;
    private String InWarehouseCellId;
    private String InWarehouseCellNo;
    private String PushId;
    private String PushedQuantity;

    /**
     * The flag belongs to each row, and compareTo reads it only from the row it is called on.
     */
    public boolean getSortReason() {
        return sortReason;
    }

    public void setSortReason(boolean sortReason) {
        this.sortReason = sortReason;
    }

    //如果true，表示 按仓位号排序，如果false，表示按商品名称排序
    private boolean sortReason = false;


    /**
     * A list with mixed sortReason flags can compare a pair one way and the reverse pair the other
     * way, so sorting gives no stable order.
     */
    @Override
    public int compareTo(@NonNull ModelTaskTypeDetails o) {
        // The choice comes only from this.sortReason and ignores o's flag. In either branch, a
        // null WarehouseCellNo or ProductName on either row throws NullPointerException, because
        // String.compareTo and compareToIgnoreCase both throw when either side is null.
        if (this.sortReason) {
            //按 仓位号排序
            return this.WarehouseCellNo.compareTo(o.WarehouseCellNo);
        } else {
            //按商品名称排序 ，忽略大小写
            return this.ProductName.compareToIgnoreCase(o.ProductName);
        }
    }
}
