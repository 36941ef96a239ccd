/*
 * Finds, from a start index, the earliest index in a text where one of the candidate strings
 * begins. It returns that index paired with the matched candidate's length, or null. A one-element
 * list is searched with a single StringUtils.indexOf call. Otherwise every index from the clamped
 * start through the range's end is tried in turn against all candidates in list order, so at a
 * given index the earlier-listed candidate wins.
 */
package text;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import core.Pair;

import errors.Errors;

import kotlin.jvm.functions.Function2;

import ranges.IntProgression;
import ranges.IntRange;

public final class StringListMatchFinder implements Function2 {
    public final List strings;

    public StringListMatchFinder(List list) {
        this.strings = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CharSequence sequence = (CharSequence) obj;
        // A null start index throws NullPointerException on unboxing.
        int startIndex = (Integer) obj2;
        Collection candidates = (Collection) this.strings;
        Pair match;
        found: {
            if (candidates.size() == 1) {
                // A single candidate is searched for directly
                Iterable iterable = (Iterable) candidates;
                Object single;
                if (iterable instanceof List) {
                    List list = (List) iterable;
                    int size = list.size();
                    if (size == 0) {
                        Failures.noSuchElement("List is empty.");
                        return null;
                    }
                    if (size != 1) {
                        com.facebook.appevents.r_2.c("List has more than one element.");
                        return null;
                    }
                    single = list.get(0);
                } else {
                    Iterator iterator = iterable.iterator();
                    if (!iterator.hasNext()) {
                        Failures.noSuchElement("Collection is empty.");
                        return null;
                    }
                    single = iterator.next();
                    if (iterator.hasNext()) {
                        com.facebook.appevents.r_2.c("Collection has more than one element.");
                        return null;
                    }
                }
                String candidate = (String) single;
                // Only this branch delegates the whole search, and its hit is kept as the index
                // plus the candidate itself.
                int index = StringUtils.indexOf(sequence, candidate, startIndex, false, 4);
                // A negative index means no occurrence, which leaves the result null.
                if (index >= 0) {
                    Integer position = index;
                    match = new Pair<>(position, candidate);
                } else {
                    match = null;
                }
            } else {
                // A negative start is clamped to 0. A start past the range's last index leaves the
                // loops unentered and the result null. Example: start -3 on abc begins the scan at
                // index 0.
                startIndex = startIndex < 0 ? 0 : startIndex;
                IntProgression range = new IntRange(startIndex, sequence.length(), 1);
                // Strings are compared with String.regionMatches, which is case-sensitive. Other
                // char sequences go through StringUtils.regionMatches with a trailing false.
                boolean isString = sequence instanceof String;
                int step = range.step;
                int last = range.last;
                if (isString) {
                    // The loop exits after testing index last, which step 1 always reaches.
                    if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                        while (true) {
                            Iterator iterator = ((Iterable) candidates).iterator();
                            Object next;
                            String candidate;
                            // Takes the first candidate in list order whose whole text matches at
                            // startIndex. A candidate running past the end of the text does not
                            // match, and an empty one matches at once with length 0. Example: with
                            // candidates ab and a on xab from 0, index 0 matches neither and index
                            // 1 matches ab first, giving (1, 2).
                            do {
                                if (!iterator.hasNext()) {
                                    next = null;
                                    break;
                                }
                                next = iterator.next();
                                candidate = (String) next;
                            } while (!candidate.regionMatches(0, (String) sequence, startIndex, candidate.length()));
                            String matched = (String) next;
                            // A hit leaves the labelled block at once with match set, skipping the
                            // later indices.
                            if (matched != null) {
                                Integer position = startIndex;
                                match = new Pair<>(position, matched);
                                break found;
                            }
                            if (startIndex == last) {
                                break;
                            }
                            startIndex += step;
                        }
                        match = null;
                    } else {
                        match = null;
                    }
                } else if (step > 0 && startIndex <= last || step < 0 && last <= startIndex) {
                    while (true) {
                        Iterator iterator = ((Iterable) candidates).iterator();
                        Object next;
                        String candidate;
                        do {
                            if (!iterator.hasNext()) {
                                next = null;
                                break;
                            }
                            next = iterator.next();
                            candidate = (String) next;
                        } while (!StringUtils.regionMatches(candidate, 0, sequence, startIndex, candidate.length(), false));
                        String matched = (String) next;
                        if (matched != null) {
                            Integer position = startIndex;
                            match = new Pair<>(position, matched);
                            break found;
                        }
                        if (startIndex == last) {
                            break;
                        }
                        startIndex += step;
                    }
                    match = null;
                } else {
                    match = null;
                }
            }
        }
        // Result is the match position paired with the matched length
        if (match != null) {
            Object position = match.first;
            // Only the length of the matched candidate survives, so two candidates of equal length
            // give the same result at the same index.
            Integer length = ((String) match.second).length();
            return new Pair<>(position, length);
        }
        return null;
    }
}
