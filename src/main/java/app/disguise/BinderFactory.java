/*
 * Maps an integer type code to a service interface, taking it from one of two singleton holders.
 */
package app.disguise;

import com.calculator.app.hider.space.services.HiderService;

public class BinderFactory {
    static public final int TYPE_PRIMARY = 1;
    static public final int TYPE_SECONDARY =2;


    /**
     * 根据类型获取服务绑定对象
     * @param type 服务类型
     * @return 对应的服务绑定实例
     */
    static public HiderService getBinderByType(int type){
        // Any code other than 1 or 2 yields null, so callers must check the result.
        if(type==TYPE_PRIMARY){
            return CoreServiceConnector.getInstance().getService();
        }
        else if(type==TYPE_SECONDARY){
            return ServiceBinder.getInstance().getBinder();
        }
        else {
            return null; // 不支持的服务类型
        }
    }
}
