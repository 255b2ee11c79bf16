/*
 * Holds eight request strings, from DeviceId to Debug, each with a plain getter and setter that
 * store and return the value unchanged. A nested JianInfoParam carries an Id and a TenantId the
 * same way. No field has a default, so every getter returns null until its setter has run, and
 * nothing here checks or derives one value from another.
 */
package czmy.erp.main.model.requestdata;

import czmy.erp.main.model.ModelSrlzb;

public class Auth extends ModelSrlzb {
    private String DeviceId;
    private String RandomKey;
    private String AppId;
    private String AppVersion;
    private String OSVersion;
    private String Token;
    /**
     * Sign is never computed in this class; a caller must set it, and nothing here links it to the
     * other fields.
     */
    private String Sign;
    /**
     * Debug is held as a String, not a boolean, so any text is stored as given with no parsing.
     */
    private String Debug;

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public String getRandomKey() {
        return RandomKey;
    }

    public void setRandomKey(String randomKey) {
        RandomKey = randomKey;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String appId) {
        AppId = appId;
    }

    public String getAppVersion() {
        return AppVersion;
    }

    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }

    public String getOSVersion() {
        return OSVersion;
    }

    public void setOSVersion(String OSVersion) {
        this.OSVersion = OSVersion;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getSign() {
        return Sign;
    }

    public void setSign(String sign) {
        Sign = sign;
    }

    public String getDebug() {
        return Debug;
    }

    public void setDebug(String debug) {
        Debug = debug;
    }

    /**
     * Being static, JianInfoParam can be built without an Auth instance and shares none of Auth's
     * fields.
     */
    public static class JianInfoParam extends ModelSrlzb {
        private String Id;
        private String TenantId;

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getTenantId() {
            return TenantId;
        }

        public void setTenantId(String tenantId) {
            TenantId = tenantId;
        }
    }
}
