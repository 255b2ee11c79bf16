/*
 * Holds one record of a batch number, a warehouse cell number, an item id and two quantities, each
 * as text, with plain getters and setters. It inherits Serializable through ModelSrlzb.
 */
package czmy.erp.main.model;

public class ModelPanCells extends ModelSrlzb{
	
	private String BatchNo;

	private String WarehouseCellNo;

	/**
	 * Stock and quantity are text, so arithmetic needs parsing first; Integer.parseInt throws
	 * NumberFormatException on null or non-numeric values.
	 */
	private String CurrentStock;

	private String ItemId;

	private String TellQuantity;

	public String getBatchNo() {
		return BatchNo;
	}

	public void setBatchNo(String batchNo) {
		this.BatchNo = batchNo;
	}

	public String getWarehouseCellNo() {
		return WarehouseCellNo;
	}

	public void setWarehouseCellNo(String warehouseCellNo) {
		this.WarehouseCellNo = warehouseCellNo;
	}

	public String getCurrentStock() {
		return CurrentStock;
	}

	public void setCurrentStock(String currentStock) {
		this.CurrentStock = currentStock;
	}

	public String getItemId() {
		return ItemId;
	}

	public void setItemId(String itemId) {
		this.ItemId = itemId;
	}

	public String getTellQuantity() {
		return TellQuantity;
	}

	public void setTellQuantity(String tellQuantity) {
		this.TellQuantity = tellQuantity;
	}
	
}
