/*
 * Builds dynamic proxies for an interface and forwards each call, through DelegatingHandler, to a
 * Delegate by invoking the matching method found by name and parameter types. createProxy returns
 * null when no handler is given; the handler redoes its reflective lookup on every call.
 */
package app.util.proxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import q9.Delegate;

public final class ProxyFactory {
    @Nullable
    public static <T> T createProxy(
            @NonNull final Class<T> clazz,
            @Nullable final InvocationHandler invocationHandler
    ) {
        // Proxy.newProxyInstance requires clazz to be an interface visible from ProxyFactory's
        // class loader, or it throws IllegalArgumentException.
        return invocationHandler == null
                ? null
                : clazz.cast(Proxy.newProxyInstance(
                        ProxyFactory.class.getClassLoader(),
                        new Class<?>[]{ clazz },
                        invocationHandler
                ));
    }

    public static final class DelegatingHandler
            implements InvocationHandler {

        public final Delegate delegate;

        public DelegatingHandler(@NonNull final Delegate delegateImpl) {
            this.delegate = delegateImpl;
        }
        @Override
        public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {
            final Delegate impl = this.delegate;
            try {
                final ClassLoader classLoader = Delegate.class.getClassLoader();
                // The declaring class is reloaded by name through Delegate's class loader, and the
                // looked-up method is then invoked on delegate.
                final Class<?> localClass = Class.forName(method.getDeclaringClass().getName(), true, classLoader);
                final Class<?>[] paramTypes = method.getParameterTypes();
                final String name = method.getName();
                final Method implMethod = localClass.getDeclaredMethod(name, paramTypes);
                return implMethod.invoke(impl, args);
            } catch (final InvocationTargetException e) {
                // Rethrows the delegate's own exception unwrapped, so callers see the original
                // error rather than the reflection wrapper.
                throw e.getTargetException();
            } catch (final ReflectiveOperationException e) {
                // Other lookup or access failures go to a_2.f with the method, and the call yields
                // null.
                com.selnodex.ui.internal.mapping.viewconfig.a_2.f("Reflection failed for method ", method, e);
                return null;
            }
        }
    }
}
