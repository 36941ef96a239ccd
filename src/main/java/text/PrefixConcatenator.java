/*
 * Prepends the stored prefix to non-blank strings and does not prefix blank ones.
 */
package text;

import functions.UnaryFunction;

public final class PrefixConcatenator implements UnaryFunction {
    public final String prefix;

    public PrefixConcatenator(String str) {
        this.prefix = str;
    }

    @Override
    public final Object invoke(Object obj) {
        String updated = (String) obj;
        // A blank input shorter than the prefix becomes the prefix, and a longer or equal one is
        // returned as is. Example: prefix ab with an input of one space gives ab.
        if (StringUtils.isBlank(updated)) {
            if (updated.length() < prefix.length()) {
                return prefix;
            }
        } else {
            return prefix.concat(updated);
        }
        return updated;
    }
}
