package unnamed;

import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager;

/**
 * 取出输入对象携带的计算并执行，返回其结果
 */
public class ValueFunctionAdapter implements ValueFunction {

    @Override
    public Object invoke(Object input) {
        return ((LockBasedStorageManager.oo0o0o0O) input).OoO00.invoke();
    }
}
