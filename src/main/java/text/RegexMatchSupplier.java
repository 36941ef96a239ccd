/*
 * Runs the stored regex over the stored input on each call and returns MatcherSupport.findNext
 * from index 0.
 */
package text;

import java.util.regex.Matcher;

import kotlin.jvm.functions.Function0;

import matching.MatcherSupport;

public final class RegexMatchSupplier implements Function0 {
    public final Regex regex;
    public final CharSequence input;

    public RegexMatchSupplier(Regex regex, String str) {
        this.regex = regex;
        this.input = str;
    }

    @Override
    public final Object invoke() {
        Regex regex = this.regex;
        CharSequence charSequence = this.input;
        // A new matcher on every call keeps invocations independent, since a Matcher holds its
        // search position.
        Matcher matcher = regex.pattern.matcher(charSequence);
        return MatcherSupport.findNext(matcher, 0, charSequence);
    }
}
