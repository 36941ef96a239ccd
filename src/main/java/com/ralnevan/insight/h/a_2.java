package com.ralnevan.insight.h;

import android.util.Log;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Looks up static methods by name through reflection and invokes them.
 */
public final class a_2 {
    // Maps wrapper and primitive types to their primitive type so boxed arguments match primitive parameters.
    private static final Map<Class<?>, Class<?>> a = new HashMap<>();

    static {
        a.put(Boolean.class, boolean.class);
        a.put(Byte.class, byte.class);
        a.put(Character.class, char.class);
        a.put(Short.class, short.class);
        a.put(Integer.class, int.class);
        a.put(Float.class, float.class);
        a.put(Long.class, long.class);
        a.put(Double.class, double.class);
        a.put(boolean.class, boolean.class);
        a.put(byte.class, byte.class);
        a.put(char.class, char.class);
        a.put(short.class, short.class);
        a.put(int.class, int.class);
        a.put(float.class, float.class);
        a.put(long.class, long.class);
        a.put(double.class, double.class);
    }

    /**
     * Finds a static method with four parameters on the class or one of its superclasses and invokes it.
     *
     * @param className  The Class name where the method be called from.
     * @param methodName The Method name where will be called.
     * @param args       The four parameters for calling method; an a_3 supplies its declared type and value.
     * @return The returned data from calling method, or null if the lookup or the call failed.
     */
    public static <T> T a(String className, String methodName, Object... args) {
        try {
            Class mClass = Class.forName(className);
            Method mMethod = null;
            // Exactly four arguments are used. Fewer makes args[i] throw, which ends as a null
            // result, and any beyond four are ignored.
            Class[] argsClass = new Class[4];
            for (int i = 0; i < argsClass.length; i++) {
                Object argObj = args[i];
                if (argObj == null) {
                    // A raw null leaves no type, and isAssignableFrom(null) throws, so null values
                    // need an a_3 that carries the parameter type.
                    argsClass[i] = null;
                } else if ((argObj instanceof a_3)) {
                    a_3<?> typedValue = (a_3<?>) argObj;
                    argsClass[i] = typedValue.a;
                } else {
                    argsClass[i] = argObj.getClass();
                }
            }

            while (mClass != null) {
                for (Method method : mClass.getDeclaredMethods()) {
                    // The first declared method that fits wins. getDeclaredMethods has no set
                    // order, so among fitting overloads the choice is arbitrary.
                    if (method.getName().equals(methodName)) {
                        Class[] paramTypes = method.getParameterTypes();
                        if (paramTypes != null && paramTypes.length == 4) {
                            boolean isMatch = true;
                            for (int i = 0; i < paramTypes.length; i++) {
                                if (!paramTypes[i].isAssignableFrom(argsClass[i])) {
                                    // An Integer for an int parameter fails isAssignableFrom, but
                                    // both map to int, so it matches. An Integer for a long
                                    // parameter does not match.
                                    if (a.containsKey(paramTypes[i]) && a.get(paramTypes[i]).equals(a.get(argsClass[i]))) {
                                        continue;
                                    }
                                    isMatch = false;
                                    break;
                                }
                            }
                            if (isMatch) {
                                mMethod = method;
                                break;
                            }
                        }
                    }
                }
                // Only superclasses are searched, not interfaces. Reaching the top without a match
                // ends in NoSuchMethodException.
                if (mMethod == null) {
                    if (mClass.getSuperclass() == null) {
                        throw new NoSuchMethodException();
                    } else {
                        mClass = mClass.getSuperclass();
                    }
                } else {
                    mMethod.setAccessible(true);
                    break;
                }
            }

            Object[] argsObject = new Object[4];
            for (int i = 0; i < argsObject.length; i++) {
                Object argObj = args[i];
                if (argObj != null && argObj instanceof a_3) {
                    argsObject[i] = ((a_3) argObj).b;
                } else {
                    argsObject[i] = argObj;
                }
            }
            // The target is null, so an instance method throws here. The unchecked cast to T only
            // fails at the caller.
            return (T) mMethod.invoke(null, argsObject);
        } catch (Exception e) {
            // Every Exception, including one thrown by the invoked method, is logged and turned
            // into null, so a failure looks like a null return.
            Log.w("JavaCalls", "Meet exception when call Method '" + methodName + "' in " + className, e);
        }
        return null;
    }

    /**
     * Pairs an argument value with the type used to match the method's parameter.
     *
     * @param <T> the type of the wrapped value
     */
    public static final class a_3<T> {
        public Class<? extends T> a;
        public T b;
    }
}
