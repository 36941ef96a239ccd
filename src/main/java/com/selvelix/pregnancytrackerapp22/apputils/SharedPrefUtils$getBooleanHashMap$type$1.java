/*
 * Subclassing TypeToken keeps the HashMap<Long, Boolean> type arguments readable at runtime for
 * Gson.
 */
package com.selvelix.pregnancytrackerapp22.apputils;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class SharedPrefUtils$getBooleanHashMap$type$1 extends TypeToken<HashMap<Long, Boolean>> {
    SharedPrefUtils$getBooleanHashMap$type$1() {
    }
}
