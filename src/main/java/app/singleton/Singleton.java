/*
 * Keeps one instance per subclass in a shared static map and creates it through reflection on the
 * first request. Because getInstance is synchronized, concurrent first calls through it create
 * only one instance per class.
 */
package app.singleton;

import java.util.HashMap;
import java.util.Map;

/**
 * 单例模式基类
 */
public abstract class Singleton {
    /**
     * 单例管理器，支持多种类型的单例
     */
    public static final class InstanceHolder {
        /**
         * Keyed by the concrete class, so each subclass gets its own instance.
         */
        private static Map<Class<? extends Singleton>, Singleton> instances = new HashMap<>();
        private InstanceHolder() {}
        
        public static Map getInstances() {
            return instances;
        }
    }

    /**
     * 获取单例实例
     *
     * @param clazz 需要获取的实例的类
     * @return 返回指定类的单例实例
     */
    public static synchronized <E extends Singleton> Singleton getInstance(Class<E> clazz) {
        // 如果实例已经存在，则直接返回
        if (InstanceHolder.getInstances().containsKey(clazz)) {
            return (Singleton) InstanceHolder.getInstances().get(clazz);
        } else {
            // 如果实例不存在，则创建新的实例
            Singleton insatnce = null;
            try {
                // newInstance needs an accessible no-argument constructor. If it throws either
                // caught exception, the stack trace is printed, nothing is stored and null is
                // returned, so the next call tries again.
                insatnce = clazz.newInstance();
                InstanceHolder.getInstances().put(clazz, insatnce);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
            return insatnce;
        }
    }
}
