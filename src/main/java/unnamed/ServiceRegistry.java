/*
 * Keeps one shared name-to-service map in a ConcurrentHashMap, so services can be registered and
 * looked up from different threads. Registering a name again replaces the earlier service.
 */
package unnamed;

import com.blizzard.tool.router.service.ILaunchModuleService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The services of the app by name; get() and getInstance() are the same registry. */
public final class ServiceRegistry {
    public static final String LAUNCH_MODULE = "launch_module";
    private static final ServiceRegistry INSTANCE = new ServiceRegistry();
    final Map<String, Object> services = new ConcurrentHashMap<>();

    public static ServiceRegistry get() {
        return INSTANCE;
    }

    public static ServiceRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * ConcurrentHashMap rejects null, so a null name or service throws NullPointerException.
     */
    public void register(String name, Object service) {
        services.put(name, service);
    }

    public Object getService(String name) {
        return services.get(name);
    }

    /**
     * Returns null when nothing is registered under LAUNCH_MODULE; a service of another type
     * throws ClassCastException here.
     */
    public ILaunchModuleService launchModule() {
        return (ILaunchModuleService) getService(LAUNCH_MODULE);
    }
}
