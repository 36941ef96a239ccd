/*
 * Subclassing TypeToken keeps the HashMap<String, String> type arguments readable at runtime for
 * Gson.
 */
package com.selvelix.pregnancytrackerapp22.apputils;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public final class SharedPrefUtils$getStringKeyHashMap$type$1 extends TypeToken<HashMap<String, String>> {
    SharedPrefUtils$getStringKeyHashMap$type$1() {
    }
}
