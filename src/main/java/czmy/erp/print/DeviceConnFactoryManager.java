/*
 * Keeps up to four printer connections, one per id, each behind a manager that Build creates and
 * stores in a static slot array. Every public operation only queues a task on the single-thread
 * ThreadPool, so opens, sends and closes run one after another in call order, off the caller's
 * thread. The socket field is shared by those tasks: it is set only once a connect succeeds and
 * cleared by a close or a failed send.
 */
package czmy.erp.print;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Vector;

/**
 * TCP connection to an ESC/POS printer. Managers live in slots by id; socket work runs on ThreadPool.
 */
public class DeviceConnFactoryManager {

    private static final String TAG = "DeviceConnFactoryManager";
    private static final int CONNECT_TIMEOUT = 5000;
    /**
     * Indexed by Build's id, so ids run 0 to 3; any other id makes build throw
     * ArrayIndexOutOfBoundsException.
     */
    private static DeviceConnFactoryManager[] deviceConnFactoryManagers = new DeviceConnFactoryManager[4];

    public enum CONN_METHOD {
        WIFI
    }

    private String ip;
    private int port;
    private int id;
    /**
     * Written inside queued tasks; volatile makes each write visible to whichever thread reads it
     * next.
     */
    private volatile Socket socket;

    private DeviceConnFactoryManager(Build build) {
        ip = build.ip;
        port = build.port;
        id = build.id;
    }

    public static DeviceConnFactoryManager[] getDeviceConnFactoryManagers() {
        return deviceConnFactoryManagers;
    }

    /**
     * Drops any current connection before connecting. The new socket is kept only once connect
     * succeeds within CONNECT_TIMEOUT, so a failed attempt leaves socket null, and later sends log
     * and drop their data.
     */
    public void openPort() {
        ThreadPool.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                closeSocket();
                Socket s = new Socket();
                try {
                    s.connect(new InetSocketAddress(ip, port), CONNECT_TIMEOUT);
                    socket = s;
                    Log.d(TAG, "printer " + id + " connected " + ip + ":" + port);
                } catch (IOException e) {
                    Log.e(TAG, "printer " + id + " connect " + ip + ":" + port + " failed: " + e);
                }
            }
        });
    }

    public void closePort() {
        ThreadPool.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                closeSocket();
            }
        });
    }

    /**
     * Because tasks run in order, data sent right after openPort waits for the connect attempt to
     * finish. The Vector is read when the task runs, not when it is queued. A write failure closes
     * the socket, so later sends are dropped until openPort runs again.
     */
    public void sendDataImmediately(final Vector<Byte> data) {
        ThreadPool.getInstance().addTask(new Runnable() {
            @Override
            public void run() {
                if (socket == null) {
                    Log.e(TAG, "printer " + id + " not connected, data dropped");
                    return;
                }
                byte[] bytes = new byte[data.size()];
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = data.get(i);
                }
                try {
                    OutputStream out = socket.getOutputStream();
                    out.write(bytes);
                    out.flush();
                } catch (IOException e) {
                    Log.e(TAG, "printer " + id + " send failed: " + e);
                    closeSocket();
                }
            }
        });
    }

    /**
     * Called only from queued tasks. The field is cleared even when close throws.
     */
    private void closeSocket() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            socket = null;
        }
    }

    public static final class Build {
        private CONN_METHOD connMethod;
        private String ip;
        private int port;
        private int id;

        public Build setConnMethod(CONN_METHOD connMethod) {
            this.connMethod = connMethod;
            return this;
        }

        public Build setIp(String ip) {
            this.ip = ip;
            return this;
        }

        public Build setPort(int port) {
            this.port = port;
            return this;
        }

        public Build setId(int id) {
            this.id = id;
            return this;
        }

        /** Puts the new manager in slot id; the one it replaces is closed. */
        public DeviceConnFactoryManager build() {
            // The old manager's close is queued behind any tasks already queued, so its pending
            // sends still run first.
            DeviceConnFactoryManager old = deviceConnFactoryManagers[id];
            if (old != null) {
                old.closePort();
            }
            deviceConnFactoryManagers[id] = new DeviceConnFactoryManager(this);
            return deviceConnFactoryManagers[id];
        }
    }
}
