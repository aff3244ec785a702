/*
 * Singleton that holds the current HiderService binder, watches it for death and pings it every
 * ten seconds through MainThreadHandler. Creating the instance starts the ping loop. Every path
 * through a run posts the next one, whether the ping succeeds, throws, or the callback throws, so
 * the loop keeps going once started. A failed ping or a binder death is reported to the optional
 * BinderCallback, and setBinder moves the death watch from the old binder to the new one.
 */
package app.disguise;

import app.hider.helper.MainThreadHandler;

import android.os.IBinder;
import android.os.IInterface;

import com.calculator.app.hider.space.services.HiderService;

/**
 * 服务绑定管理类，负责管理与服务的连接状态和存活检测
 */
public class ServiceBinder {
    public static ServiceBinder instance = null; // 单例实例
    public HiderService binder = null;            // 服务业务接口
    public BinderCallback callback = null;          // 绑定状态回调

    public Runnable pingRunnable = new Runnable(){
        @Override
        public void run() {
            try{
               // With no binder set, nothing is pinged and the run only reschedules.
               if(getBinder()!=null){
                   getBinder().ping();
               }
            }
            catch (Throwable e){
                try {
                    if(callback!=null){
                        getCallback().onPingFailed();
                    }
                }
                catch (Throwable e2){
                    // Reschedules before rethrowing, so a throwing callback does not end the ping
                    // loop.
                    MainThreadHandler.postDelayed(pingRunnable,10 * 1000);
                    throw e2;
                }
                // 10 * 1000 ms keeps the same ten-second interval after a failure as after a
                // success.
                MainThreadHandler.postDelayed(pingRunnable,10 * 1000);
                return;
            }
            MainThreadHandler.postDelayed(pingRunnable,10 * 1000);
        }
    };

    public static interface BinderCallback{
        void onBinderDied();
        void onPingFailed();
    }
    public ServiceBinder(){
        MainThreadHandler.post(pingRunnable);
    }

    /**
     * 获取单例实例
     */
    public static ServiceBinder getInstance(){
        // The outer test skips the lock once the instance exists. The inner test stops two threads
        // that both saw null from each building an instance.
        if(instance == null){
            synchronized(ServiceBinder.class){
                if(instance == null){
                    instance = new ServiceBinder();
                }
            }
        }
        return instance;
    }


    public IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public void binderDied() {
            if(callback!=null){
                getCallback().onBinderDied();
            }
        }
    };

    /**
     * 设置服务业务接口
     */
    public void setBinder(HiderService binder){
        // Unlinks the previous binder first, so its later death no longer fires the callback once
        // it has been replaced. Errors here are ignored.
        IInterface previous = this.binder;
        if(previous != null){
            try {
                previous.asBinder().unlinkToDeath(deathRecipient,0);
            }
            catch (Throwable e){

            }
        }
        this.binder = binder;
        try {
            // linkToDeath throws RemoteException if the binder's process is already dead, and
            // passing null throws here too. Both are swallowed, so the binder is stored without a
            // death watch.
            binder.asBinder().linkToDeath(deathRecipient,0);
        }
        catch (Throwable e){

        }
    }

    public final BinderCallback getCallback(){
        return callback;
    }

    public HiderService getBinder(){
        return binder;
    }

    /**
     * 检查绑定是否存活
     */
    public boolean isBinderAlive(){
        // Unlike the ping loop, this reports the outcome as a return value and never notifies the
        // callback.
        if(this.binder == null){
            return false;
        }
        try {
            this.binder.ping();
        }
        catch (Throwable e){
            return false;
        }
        return true;
    }

    /**
     * 设置绑定状态回调
     */
    public void setCallback(BinderCallback callback){
        this.callback = callback;
    }
}
