/*
 * A callback that casts each value it receives to String, appends it to the list given at
 * construction, and returns d0_2.a.
 */
package app.files;

import java.util.ArrayList;

import kp.d0_2;

import zp.k_2;

public final class ListAppender implements k_2 {

  public final ArrayList list;

  public ListAppender(ArrayList arraylist) {
    this.list = arraylist;
  }

  @Override
  public final Object invoke(Object line) {
    String line1 = (String) line;
    this.list.add(line1);
    return d0_2.a;
  }
}
