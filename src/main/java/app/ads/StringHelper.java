/*
 * Static helpers that build strings or throw IllegalArgumentException with a number appended. It
 * also has two interface methods: get supplies a new empty TreeMap on each call, and apply
 * delegates to b_2.J.
 */
package app.ads;

import com.applovin.impl.h5_2;

import java.util.TreeMap;

import functional.Function3;
import supply.Supplier;

public final class StringHelper implements Supplier, Function3 {
    public static StringBuilder concat3(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    /**
     * Appends the number to the caller's builder, so that builder is changed before the throw.
     */
    public static void throwWithBuilder(int i, StringBuilder sb) {
        sb.append(i);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwWithValue(long j, String prefix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(j).toString());
    }

    @Override // supply.Supplier
    public final Object get() {
        return new TreeMap();
    }

    @Override // functional.Function3
    public final Object apply(Object obj) {
        return com.applovin.impl.sdk.ad.b_2.J((h5_2) obj);
    }
}
