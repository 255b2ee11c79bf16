/*
 * Settings screen whose check boxes and buttons each forward one value to the KaiComManager
 * singleton as soon as they are clicked; no setting is stored or read back here. The tone,
 * vibration and continuous-scan switches pass the check box state as a boolean. The status bar,
 * key wake-up, key sound, NFC and GPS switches pass "on" or "off" instead. The two buttons send
 * the scan interval and the prefix typed into their text fields.
 */
package czmy.erp.main.ui.fragment;

import android.graphics.Color;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import czmy.erp.R;
import czmy.erp.engine.fragment.PrepareFragment;
import czmy.erp.engine.manager.KaiComManager;
import czmy.erp.engine.statusbar.StatusBarCompat;

/**
 * 广播
 */
public class BroadcastSettingFragment extends PrepareFragment {

    @BindView(R.id.interval_et)
    EditText interval_et;
    @BindView(R.id.prefixconfig_et)
    EditText prefixconfig_et;
    @Override
    protected int createView() {
        return R.layout.fragment_layout_broadcastsetting;
    }

    @Override
    protected void init() {
        StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void loadData() {

    }

    /**
     * isChecked is read after the click, when the check box has already flipped, so the value sent
     * is the state the user now sees; the switch handlers below follow the same rule.
     */
    @OnClick(R.id.sound)
    public void sound(CheckBox checkBox) {
        KaiComManager.getInstance().TurnOnOffScanMessageTone(checkBox.isChecked());
    }

    @OnClick(R.id.shock)
    public void shock(CheckBox checkBox) {
        KaiComManager.getInstance().TurnOnOffScanMessageVibrator(checkBox.isChecked());
    }

    @OnClick(R.id.conscan)
    public void conscan(CheckBox checkBox) {
        KaiComManager.getInstance().sendContinueConfig(checkBox.isChecked());
    }

    @OnClick(R.id.statusbar_switch)
    public void statusbar_switch(CheckBox checkBox) {
        KaiComManager.getInstance().setPdaStatusbar(checkBox.isChecked()?"on":"off");
    }

    @OnClick(R.id.wakeup)
    public void wakeup(CheckBox checkBox) {
        KaiComManager.getInstance().setPdaKeyWakeUp(checkBox.isChecked()?"on":"off");
    }

    @OnClick(R.id.presound)
    public void presound(CheckBox checkBox) {
        KaiComManager.getInstance().setPdaKeySound(checkBox.isChecked()?"on":"off");
    }

    @OnClick(R.id.nfcswitch)
    public void nfcswitch(CheckBox checkBox) {
        KaiComManager.getInstance().setPdaNFC(checkBox.isChecked()?"on":"off");
    }

    @OnClick(R.id.gpsswitch)
    public void gpsswitch(CheckBox checkBox) {
        KaiComManager.getInstance().setPdaGPS(checkBox.isChecked()?"on":"off");
    }

    @OnClick(R.id.interval_bt)
    public void intervalConfig(Button button) {
        int interval;
        try {
            // Integer.parseInt also rejects decimals such as "2.5" and values beyond int range, so
            // those send nothing; "200" sends 200, and "-5" parses and is sent as -5.
            interval = Integer.parseInt(interval_et.getText().toString());
        } catch (NumberFormatException e) {
            // 输入为空或不是数字时不发送
            return;
        }
        KaiComManager.getInstance().sendIntervalConfig(interval);
    }

    @OnClick(R.id.prefixconfig_bt)
    public void prefixconfig(Button button) {
        // The field text is sent exactly as typed, including an empty string.
        KaiComManager.getInstance().sendPrefixConfig(prefixconfig_et.getText().toString());
    }
}
