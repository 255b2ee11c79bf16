package czmy.erp.engine.tools;

import android.os.Handler;
import android.os.Message;

/**
 * Global click counter shared by every caller; state is static, not per control.
 */
public class ClickFreqLimit {
    //控件允许点击的次数，默认只允许点击一次，
    private static int clickTimes = 1;
    private static boolean canClick = true;
    private static final int TYPE_LOCK_CLICK_TIME = 100;

    /**
     * Handler built on the loading thread's looper; the reset runs there after the delay.
     */
    private static Handler lockTimeHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case TYPE_LOCK_CLICK_TIME:
                    // Any delayed message resets the count to 1, not just the latest one, so an
                    // earlier reset can end a later window early.
                    clickTimes = 1;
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
        // With maxClickTime 1 this returns true at once, since the count starts at 1.
        if(clickTimes < maxClickTime){
            clickTimes ++;
            Message msg = new Message();
            msg.what = TYPE_LOCK_CLICK_TIME;
            // Each allowed click schedules its own reset lockTime ms later.
            lockTimeHandler.sendMessageDelayed(msg, lockTime);
            return false;
        }else {
            return true;
        }
    }
}
