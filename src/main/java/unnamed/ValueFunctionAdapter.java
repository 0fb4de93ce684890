/*
 * Function1 whose invoke casts its input to KeyWithComputation and returns the result of running
 * that key's stored computation.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager;

/**
 * 取出输入对象携带的计算并执行，返回其结果
 */
public class ValueFunctionAdapter implements Function1 {

    @Override
    public Object invoke(Object input) {
        return ((LockBasedStorageManager.KeyWithComputation) input).computation.invoke();
    }
}
