/*
 * Wraps a broadcast receiver that forwards three intent actions to a ScreenStateListener as
 * screen-on, screen-off or other events. Setting a listener registers the receiver and then
 * reports the current state by querying PowerManager, so the caller gets a first event without
 * waiting for a broadcast. The receiver built in the constructor is the one that register and
 * unregister both use.
 */
package app.disguise;

import app.tile.config.StringDecryptor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

/**
 * 监听屏幕状态，并通过广播接收器把事件转发给监听者。
 */
public class ScreenStateMonitor{

    public ScreenStateListener listener;
    public Context context;
    public ScreenStateReceiver receiver;

    public void unregister() {
        // The platform throws IllegalArgumentException for a receiver that was never registered,
        // so call this only after setListener or register.
        context.unregisterReceiver(receiver);
    }

    /**
     * 获取当前屏幕状态。
     */
    public final void dispatchScreenState(){
        // isScreenOn gives the interactive state at this moment. With no listener set, the result
        // is simply discarded.
        PowerManager pm = context.getSystemService(PowerManager.class);
        boolean isScreenOn = pm.isScreenOn();
        if(isScreenOn){ //屏幕当前是点亮的状态
            if(listener != null){
                listener.onScreenOn();
            }
        }else{ //屏幕当前是关闭的状态
            if(listener != null){
                listener.onScreenOff();
            }
        }
    }

    /**
     * 设置屏幕状态监听接口
     * @param listener  当设置成功后，会立即通过 listener 返回屏幕当前状态。
     *                  后续屏幕状态变化也会通过这个 listener 返回。
     */
    public void setListener(ScreenStateListener listener) {
        this.listener = listener;
        // Registering before the dispatch means a state change that follows the initial report
        // still reaches the listener.
        register();
        dispatchScreenState();
    }

    /**
     * 注册广播接收器
     */
    public final void register(){
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        filter.addAction(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        filter.addAction(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
        context.registerReceiver(receiver, filter);
    }

    public ScreenStateMonitor(Context context){
        this.context = context;
        receiver = new ScreenStateReceiver();
    }

    /**
     * 广播接收器
     */
    public class ScreenStateReceiver extends BroadcastReceiver {

        /**
         * Holds the last action received and is overwritten on every broadcast.
         */
        public String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            // Each broadcast decrypts the three action strings again. An action matching none of
            // them is ignored.
            if(StringDecryptor.decrypt(new byte[]{}, new byte[]{}).equals(action)){
                listener.onScreenOn();
            }else if(StringDecryptor.decrypt(new byte[]{}, new byte[]{}).equals(action)){
                listener.onScreenOff();
            } else if (StringDecryptor.decrypt(new byte[]{}, new byte[]{}).equals(action)) {
                listener.onOtherAction();
            }
        }
    }

    public static interface ScreenStateListener{
        void onOtherAction();
        void onScreenOn();
        void onScreenOff();
    }

}
