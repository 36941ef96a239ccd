/*
 * Orders AdData items ascending by sortKey using its compareTo; any other element type fails the
 * cast.
 */
package app.ads;

import ads.server.AdData;

import java.util.Comparator;

public final class ItemComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        AdData item1 = (AdData) o1;
        AdData item2 = (AdData) o2;

        return item1.sortKey.compareTo(item2.sortKey);
    }
}
