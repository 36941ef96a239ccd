/*
 * Static string and map helpers, plus Decoder and Function3 methods: create returns a new empty
 * ArrayList on each call, and invoke does nothing.
 */
package app.ads;

import formatting.TimeFormatter;
import functions.Function3;
import results.ResultHost;

import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.HashMap;

public final class TestSuiteUtils implements ResultHost.Decoder, Function3 {
   public static StringBuilder concatStrings(String a, String b, String c, String d, String e) {
      return new StringBuilder(a).append(b).append(c).append(d).append(e);
   }

   public static StandardOpenOption createNewOption() {
      return StandardOpenOption.CREATE_NEW;
   }

   /**
    * Both ints are autoboxed. If key1 equals key2, the second value replaces the first.
    */
   public static void putPair(int intVal, HashMap map, String key1, int intVal2, String key2) {
      map.put(key1, intVal);
      map.put(key2, intVal2);
   }

   /**
    * append(Object) goes through String.valueOf, so a null time is written as "null" before the
    * suffix.
    */
   public static void appendFormattedTime(long millis, String suffix, StringBuilder builder) {
      Object time = TimeFormatter.format(millis);
      builder.append(time);
      builder.append(suffix);
   }

   @Override
   public Object create() {
      return new ArrayList();
   }

   @Override
   public void invoke(Object value) {
      // The received value is ignored.
   }
}
