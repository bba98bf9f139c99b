package valvono.plugin;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Implements an interface by recording each call made on it: the method's name and arguments. */
final class Recorder {
    final List<Object> calls = new ArrayList<>();

    <T> T of(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            List<Object> call = new ArrayList<>(Arrays.asList(method.getName()));
            call.addAll(Arrays.asList(args));
            return calls.add(call);
        }));
    }
}
