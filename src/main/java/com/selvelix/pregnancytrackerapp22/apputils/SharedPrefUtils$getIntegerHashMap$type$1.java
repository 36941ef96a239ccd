/*
 * Subclassing TypeToken keeps the HashMap<Long, Integer> type arguments readable at runtime for
 * Gson.
 */
package com.selvelix.pregnancytrackerapp22.apputils;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class SharedPrefUtils$getIntegerHashMap$type$1 extends TypeToken<HashMap<Long, Integer>> {
    SharedPrefUtils$getIntegerHashMap$type$1() {
    }
}
