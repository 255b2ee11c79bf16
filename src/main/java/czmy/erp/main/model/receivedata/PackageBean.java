/*
 * A package of an outbound order, with its number and scan status. The status is plain text
 * compared as a string rather than an enum or a flag, and both fields can be changed through
 * setters after parsing.
 */
package czmy.erp.main.model.receivedata;

import czmy.erp.main.model.ModelSrlzb;

/**
 * 出库单的一个包裹：编号与扫描状态（"已扫描" / "未扫描"）
 */
public class PackageBean extends ModelSrlzb {

    private String PackageNo;
    private String PackageStatus;

    public String getPackageNo() {
        return PackageNo;
    }

    public void setPackageNo(String packageNo) {
        PackageNo = packageNo;
    }

    public String getPackageStatus() {
        return PackageStatus;
    }

    public void setPackageStatus(String packageStatus) {
        PackageStatus = packageStatus;
    }
}
