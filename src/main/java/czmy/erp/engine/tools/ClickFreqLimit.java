package czmy.erp.engine.tools;

import android.os.Handler;
import android.os.Message;

/**
 * Global click counter shared by every caller; state is static, not per control.
 */
public class ClickFreqLimit {
    //控件允许点击的次数，默认只允许点击一次，
    private static int clickTimes = 0;
    private static boolean canClick = true;
    private static final int TYPE_LOCK_CLICK_TIME = 100;

    /**
     * Handler built on the loading thread's looper; the reset runs there after the delay.
     */
    private static Handler lockTimeHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TYPE_LOCK_CLICK_TIME:
                    // Only the reset of the latest allowed click is pending, so the window runs
                    // from that click.
                    clickTimes = 0;
                    break;
            }
        }
    };

    /**
     * 用于限制连续点击
     * @param lockTime 距离点击次数重置的时间
     * @param maxClickTime 最大点击次数
     * @return 返回true表示已达到最大点击次数，返回false表示未达到
     */
    public static boolean clickComplete(long lockTime,int maxClickTime){
        // The count starts at 0, so maxClickTime clicks are allowed before the limit.
        if(clickTimes < maxClickTime){
            clickTimes ++;
            Message msg = new Message();
            msg.what = TYPE_LOCK_CLICK_TIME;
            // Each allowed click moves the reset to lockTime ms after it.
            lockTimeHandler.removeMessages(TYPE_LOCK_CLICK_TIME);
            lockTimeHandler.sendMessageDelayed(msg, lockTime);
            return false;
        }else {
            return true;
        }
    }
}
