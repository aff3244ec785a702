/*
 * Keeps a binding to CoreService alive and holds its HiderService interface for callers. Creating
 * the singleton posts pingTask to the main thread, where it binds when no interface is held or
 * when a ping throws, then reposts itself every 10 seconds. The connection callback stores the
 * interface on connect and clears it on disconnect, scheduling an extra check after 1 second.
 * bindService first drops any held interface before binding again.
 */
package app.disguise;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.hider.helper.MainThreadHandler;
import app.tile.config.StringDecryptor;

import com.calculator.app.hider.space.PrivacyApplication;
import com.calculator.app.hider.space.services.CoreService;
import com.calculator.app.hider.space.services.HiderService;

//用于链接主服务
public class CoreServiceConnector {
    public static CoreServiceConnector instance;

    public HiderService service = null;
    public Runnable pingTask = new Runnable() {  //定时检测主服务连接状态
        @Override
        public void run() {
            try {
                if (getService() == null) {
                    // No interface is held yet, so bind; the connection callback fills service
                    // later.
                    CoreServiceConnector.this.bindService(CoreServiceConnector.this.connection, true);
                } else
                    getService().ping();
            } catch (Throwable ignored) {
                try {
                    // A thrown ping means the binder is unusable, so rebind.
                    CoreServiceConnector.this.bindService(CoreServiceConnector.this.connection, true);
                } catch (Throwable e) {
                    // Reschedule before rethrowing so the periodic check keeps running even when
                    // binding itself throws.
                    MainThreadHandler.postDelayed(pingTask, 10000);
                    throw e;
                }
            }
            // Normal path: run the next check in 10 seconds.
            MainThreadHandler.postDelayed(pingTask, 10000);
        }
    };

    public static CoreServiceConnector getInstance() {    //单例模式
        if (instance == null) {
            synchronized (CoreServiceConnector.class) {
                if (instance == null) {
                    instance = new CoreServiceConnector();
                }
            }
        }
        return instance;
    }

    public CoreServiceConnector() {

        // The periodic check starts as soon as the singleton is created.
        MainThreadHandler.post(pingTask);  //投递任务
    }

    /**
     * Returns true only when an interface is held and a ping succeeds; any throwable counts as not
     * alive.
     */
    public boolean isServiceAlive() {
        if (service == null) {
            return false;
        }
        try {
            service.ping();
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }

    public ServiceConnection connection = new ServiceConnection() {  //设置主服务链接状态
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            CoreServiceConnector.this.service = HiderService.HiderServiceStub.asInterface(service);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            CoreServiceConnector.this.service = null;
            // Check again after 1 second instead of waiting out the 10-second interval.
            MainThreadHandler.postDelayed(pingTask, 1000);   //重新投递任务
        }
    };

    public void bindService(ServiceConnection connection, boolean fallback) {   //重新绑定
        unbindService();  //确保断开
        Intent intent = new Intent(PrivacyApplication.getInstance(), CoreService.class);  //创建连接Intent
        // The fallback flag reaches the service as a boolean extra.
        intent.putExtra(StringDecryptor.decrypt(new byte[]{}, new byte[]{}), fallback);
        PrivacyApplication.appContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);  //进行绑定
    }

    public HiderService getService() {
        return service;
    }

    public void unbindService() {  //断开主服务
        if (getService() != null) {
            try {  //忽略解绑异常
                // Unbinding is attempted only while an interface is held, and any exception it
                // throws is ignored.
                PrivacyApplication.getInstance().unbindService(connection);
            } catch (Exception ignored) {
            }
        }
        // Cleared in every case so getService returns null until the next onServiceConnected.
        service = null;
    }

}
