/*
 * Casts its input to String and returns a_2.b applied to it, so a non-String input throws
 * ClassCastException. andThen and compose delegate to Function$_CC's default implementations.
 */
package app.text.transform;

import j$.util.function.Function$_CC;

import java.util.function.Function;

public final class StringFunction implements Function {

    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object obj) {
        return com.mbridge.msdk.config.dynamic.binddata.wrapper.a_2.b((String) obj);
    }

    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
