/*
 * Subclassing TypeToken keeps the HashMap<Long, String> type arguments readable at runtime for
 * Gson.
 */
package com.selvelix.pregnancytrackerapp22.apputils;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class SharedPrefUtils$getStringHashMap$type$1 extends TypeToken<HashMap<Long, String>> {
    SharedPrefUtils$getStringHashMap$type$1() {
    }
}
