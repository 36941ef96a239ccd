/*
 * Searches a text from a given start index for any of the stored characters through
 * StringUtils.indexOfAny. Returns the hit index paired with length 1, or null when the index is
 * negative.
 */
package text;

import core.Pair;

import kotlin.jvm.functions.Function2;

public final class CharArrayIndexFinder implements Function2 {
    public final char[] chars;

    public CharArrayIndexFinder(char[] cArr) {
        this.chars = cArr;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CharSequence sequence = (CharSequence) obj;
        int startIndex = ((Integer) obj2).intValue();
        int index = StringUtils.indexOfAny(sequence, chars, startIndex, false);
        if (index < 0) {
            return null;
        }
        return new Pair(Integer.valueOf(index), 1);
    }
}
