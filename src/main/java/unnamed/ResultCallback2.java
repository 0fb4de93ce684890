package unnamed;

public interface ResultCallback2 {
    void notifyResult(boolean success, String message);
}
