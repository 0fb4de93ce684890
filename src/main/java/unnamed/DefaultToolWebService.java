/*
 * init creates, or simply opens, the app-private tool_web directory through getDir, then registers
 * this instance in the registry. The registry must therefore be supplied at construction, before
 * init runs.
 */
package unnamed;

import android.app.Application;

import com.blizzard.tool.router.service.IToolWebFunctionService;

/**
 * The tool-web service used when none is registered: init readies the web pages' storage folder
 * for the Application and registers the service, so that the next lookup finds it.
 */
public final class DefaultToolWebService implements IToolWebFunctionService {
    public final ServiceRegistry registry;

    public DefaultToolWebService(ServiceRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void init(Application application) {
        application.getDir("tool_web", Application.MODE_PRIVATE);
        registry.register(Strings.decode(""), this);
    }
}
