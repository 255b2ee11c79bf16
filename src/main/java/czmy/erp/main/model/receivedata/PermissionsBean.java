/*
 * Holds two nullable Boolean flags with accessors and a toString; unlike the model classes it does
 * not extend ModelSrlzb, so it is not Serializable.
 */
package czmy.erp.main.model.receivedata;

/**
 * 用户权限
 */
public class PermissionsBean {

    /**
     * StockMove_Create : false
     * StockMove_Complete : true
     */
    private Boolean StockMove_Create;
    /**
     * Either flag may be null when unset; unboxing it into a primitive boolean then throws
     * NullPointerException, and toString prints null.
     */
    private Boolean StockMove_Complete;

    public Boolean getStockMove_Create() {
        return StockMove_Create;
    }

    public void setStockMove_Create(Boolean stockMove_Create) {
        StockMove_Create = stockMove_Create;
    }

    public Boolean getStockMove_Complete() {
        return StockMove_Complete;
    }

    public void setStockMove_Complete(Boolean stockMove_Complete) {
        StockMove_Complete = stockMove_Complete;
    }

    @Override
    public String toString() {
        return "PermissionsBean{" +
                "StockMove_Create=" + StockMove_Create +
                ", StockMove_Complete=" + StockMove_Complete +
                '}';
    }
}
