/*
 * Read-only header of a stock-count order. Every flag and count here is text, so it must be parsed
 * before it is used as a boolean or in arithmetic.
 */
package czmy.erp.main.model.receivedata.taskinfo;

import czmy.erp.main.model.ModelSrlzb;

/**
 * 盘点单头信息；HideCurrentStock、TellCount、TotalCount 均为文本
 */
public class ModelPanHeadInfo extends ModelSrlzb {

    private String Id;
    private String No;
    private String Title;
    private String DateDisplay;
    private String HideCurrentStock;
    private String TellCount;
    private String TotalCount;

    public String getId() {
        return Id;
    }

    public String getNo() {
        return No;
    }

    public String getTitle() {
        return Title;
    }

    public String getDateDisplay() {
        return DateDisplay;
    }

    /**
     * Text, not a boolean; a caller such as setHideCurrentStock, which takes a boolean, needs it
     * converted first.
     */
    public String getHideCurrentStock() {
        return HideCurrentStock;
    }

    public String getTellCount() {
        return TellCount;
    }

    public String getTotalCount() {
        return TotalCount;
    }
}
