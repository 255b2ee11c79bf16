/*
 * Describes one entry, with id, number, warehouse name and creation time as text and a package
 * count as int, plus a toString that lists every field.
 */
package czmy.erp.main.model.receivedata;

import czmy.erp.main.model.ModelSrlzb;

public class UnSendItem extends ModelSrlzb {
    private String Id;
    private String No;
    private String WarehouseName;
    private String CreationTime;
    /**
     * Primitive int, so it reads 0 until set and can never be null.
     */
    private int PackageCount;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getNo() {
        return No;
    }

    public void setNo(String no) {
        No = no;
    }

    public String getWarehouseName() {
        return WarehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        WarehouseName = warehouseName;
    }

    public String getCreationTime() {
        return CreationTime;
    }

    public void setCreationTime(String creationTime) {
        CreationTime = creationTime;
    }

    public int getPackageCount() {
        return PackageCount;
    }

    public void setPackageCount(int packageCount) {
        PackageCount = packageCount;
    }

    /**
     * Text fields are wrapped in single quotes and null prints as 'null'; e.g. Id "7", No "A1",
     * other text unset, count 2 gives UnSendItem{Id='7', No='A1', WarehouseName='null',
     * CreationTime='null', PackageCount=2}.
     */
    @Override
    public String toString() {
        return "UnSendItem{" +
                "Id='" + Id + '\'' +
                ", No='" + No + '\'' +
                ", WarehouseName='" + WarehouseName + '\'' +
                ", CreationTime='" + CreationTime + '\'' +
                ", PackageCount=" + PackageCount +
                '}';
    }
}
