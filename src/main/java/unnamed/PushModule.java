/*
 * Holds one process-wide Params object, created eagerly with the instance, so every caller of
 * getInstance().getParams() reads and changes the same launch activity class. That class stays
 * null until setLaunchActivityClass is called.
 */
package unnamed;

/** The push module's settings; the app start sets the activity a push opens. */
public final class PushModule {
    private static final PushModule INSTANCE = new PushModule();
    private final Params params = new Params();

    private PushModule() {
    }

    public static PushModule getInstance() {
        return INSTANCE;
    }

    public Params getParams() {
        return params;
    }

    public static final class Params {
        private Class<?> launchActivityClass;

        public Class<?> getLaunchActivityClass() {
            return launchActivityClass;
        }

        public void setLaunchActivityClass(Class<?> launchActivityClass) {
            this.launchActivityClass = launchActivityClass;
        }
    }
}
