/*
 * Compares objects by casting both to String and using natural lexicographic order.
 */
package app.ads;

import java.util.Comparator;

public final class StringComparator implements Comparator
{
    @Override
    public final int compare(Object first, Object second)
    {
        return ((String)first).compareTo((String)second);
    }
}
