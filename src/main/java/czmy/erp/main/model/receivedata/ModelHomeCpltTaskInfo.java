/*
 * Pairs a total count, kept as text, with a list of ModelHomeTaskInfo entries; nothing ties the
 * count to the list size.
 */
package czmy.erp.main.model.receivedata;

import czmy.erp.main.model.ModelSrlzb;

import java.util.List;

/**
 * 首页仓库、任务总数
 */
public class ModelHomeCpltTaskInfo extends ModelSrlzb {

	/**
	 * 总数
	 */
	private String TotalCount;
	/**
	 * Null until setItems is called.
	 */
	private List<ModelHomeTaskInfo> Items;

	public String getTotalCount() {
		return TotalCount;
	}
	public void setTotalCount(String totalCount) {
		this.TotalCount = totalCount;
	}
	public List<ModelHomeTaskInfo> getItems() {
		return Items;
	}

	public void setItems(List<ModelHomeTaskInfo> items) {
		this.Items = items;
	}


}
