/*
 * Keeps at most one dynamically registered broadcast receiver per string tag, all registered on
 * the application object, so a caller can listen for an action and later drop it by tag alone.
 * registerReceiver wraps the listener in a receiver, registers it for one action and stores it in
 * the map. unRegisterReceiver removes it from the map and unregisters it. The map has no locking
 * of its own.
 */
package czmy.erp.engine.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import czmy.erp.engine.application.Applecation;

import java.util.HashMap;
import java.util.Map;

/**
 * 以tag管理动态注册的广播接收者（扫码枪广播等），注册在Application上
 */
public class BroadCastReceiverManager {

    private static BroadCastReceiverManager instance;
    /**
     * Maps each tag to its receiver; an entry exists exactly while that receiver is registered.
     */
    private final Map<String, BroadcastReceiver> receivers = new HashMap<>();

    public static synchronized BroadCastReceiverManager getInstance() {
        if (instance == null) {
            instance = new BroadCastReceiverManager();
        }
        return instance;
    }

    /** 同一tag再次注册时先注销旧的接收者 */
    public void registerReceiver(String tag, String action, final OnBrodCastReceivedListener listener) {
        // Unregistering first means an overwritten map entry never leaves a registered receiver
        // that could no longer be reached.
        unRegisterReceiver(tag);
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The listener is captured as given; a null listener only fails when a broadcast
                // arrives.
                listener.received(context, intent);
            }
        };
        Context context = Applecation.getInstance();
        IntentFilter filter = new IntentFilter(action);
        // 扫码广播来自其他应用（扫描服务），需导出
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
        receivers.put(tag, receiver);
    }

    public void unRegisterReceiver(String tag) {
        // An unknown tag does nothing. Because the entry is removed before unregistering, a second
        // call for the same tag is also a no-op.
        BroadcastReceiver receiver = receivers.remove(tag);
        if (receiver != null) {
            Applecation.getInstance().unregisterReceiver(receiver);
        }
    }

    public interface OnBrodCastReceivedListener {
        void received(Context context, Intent intent);
    }
}
