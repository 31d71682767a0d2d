package cn.com.elrotor.composebase.autoservice;

import java.util.Iterator;
import java.util.ServiceLoader;

/** Finds a service's implementation through ServiceLoader; null when none is registered. */
public class VocServiceLoader {
    public static <T> T load(Class<T> service) {
        Iterator<T> providers = ServiceLoader.load(service, VocServiceLoader.class.getClassLoader()).iterator();
        return providers.hasNext() ? providers.next() : null;
    }
}
