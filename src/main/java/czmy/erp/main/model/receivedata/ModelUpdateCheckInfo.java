/*
 * Carries version-check values as text, each stored and returned unchanged: the outdate flag,
 * current and new version labels, release time, file size and two location strings. No parsing or
 * validation happens here, so callers interpret each value themselves.
 */
package czmy.erp.main.model.receivedata;

import czmy.erp.main.model.ModelSrlzb;

/**
 * 版本更新检查信息
 */
public class ModelUpdateCheckInfo extends ModelSrlzb {

    /**
     * Being a String, the flag needs a text comparison such as "true".equals(getOutdate()), which
     * also yields false when it was never set.
     */
    private String Outdate;//参数true 或者 false  true为强制更新  false 有更新
    private String CurrentVersionDisplay;
    private String NewVersionDisplay;
    private String ReleaseTimeDisplay;
    /**
     * ApkPath and InstallUrl are separate values; setting one does not fill the other.
     */
    private String ApkPath;
    private String ApkSizeDisplay;
    private String InstallUrl;

    public String getOutdate() {
        return Outdate;
    }

    public void setOutdate(String outdate) {
        this.Outdate = outdate;
    }

    public String getCurrentVersionDisplay() {
        return CurrentVersionDisplay;
    }

    public void setCurrentVersionDisplay(String currentVersionDisplay) {
        this.CurrentVersionDisplay = currentVersionDisplay;
    }

    public String getNewVersionDisplay() {
        return NewVersionDisplay;
    }

    public void setNewVersionDisplay(String newVersionDisplay) {
        this.NewVersionDisplay = newVersionDisplay;
    }

    public String getReleaseTimeDisplay() {
        return ReleaseTimeDisplay;
    }

    public void setReleaseTimeDisplay(String releaseTimeDisplay) {
        this.ReleaseTimeDisplay = releaseTimeDisplay;
    }

    public String getApkPath() {
        return ApkPath;
    }

    public void setApkPath(String apkPath) {
        this.ApkPath = apkPath;
    }

    public String getApkSizeDisplay() {
        return ApkSizeDisplay;
    }

    public void setApkSizeDisplay(String apkSizeDisplay) {
        this.ApkSizeDisplay = apkSizeDisplay;
    }

    public String getInstallUrl() {
        return InstallUrl;
    }

    public void setInstallUrl(String installUrl) {
        this.InstallUrl = installUrl;
    }
}
