/*
 * Read-only task entry for the home list, filled only by deserialization. Every field is a String,
 * including the task type code, so compare Type as text such as "1", not as a number.
 */
package czmy.erp.main.model.receivedata;

import czmy.erp.main.model.ModelSrlzb;

/**
 * 首页任务条目；Type 为任务类型 1 收货 2 入库 3 移库 4 盘点 5 拣货
 */
public class ModelHomeTaskInfo extends ModelSrlzb {

	private String Id;
	private String Type;
	private String Title;
	private String SubTitle;
	private String DanTime;
	private String WarehouseName;

	public String getId() {
		return Id;
	}

	public String getType() {
		return Type;
	}

	public String getTitle() {
		return Title;
	}

	public String getSubTitle() {
		return SubTitle;
	}

	public String getDanTime() {
		return DanTime;
	}

	public String getWarehouseName() {
		return WarehouseName;
	}
}
