/*
 * Initialises the tool web function service with the application. It looks the service up in
 * ServiceRegistry by key and, when that lookup returns null, falls back to a DefaultToolWebService
 * built on the same registry.
 */
package unnamed;

import android.app.Application;

import com.blizzard.tool.router.service.IToolWebFunctionService;

import java.util.Objects;

public final class ToolWebInitTask implements Runnable {
    public final Application application;

    public ToolWebInitTask(Application app) {
        this.application = app;
    }

    @Override
    public void run() {
        ServiceRegistry manager = ServiceRegistry.getInstance();
        Objects.requireNonNull(manager);
        IToolWebFunctionService service = (IToolWebFunctionService) manager.getService(Strings.decode(""));
        if (service == null) {
            service = new DefaultToolWebService(manager); // 未注册时使用默认实现
        }
        service.init(application);
    }
}
