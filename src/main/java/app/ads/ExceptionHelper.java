/*
 * String helpers and two interface methods: one returns a new object, the other only casts.
 */
package app.ads;

import java.util.ArrayDeque;

public final class ExceptionHelper implements x5.n_2.a_2, oi.h_2
{
    /**
     * Appends n and then str, and returns the whole builder text, including any earlier content.
     */
    public static String concatIntAndString(int n, String str, StringBuilder sb2)
    {
        sb2.append(n);
        sb2.append(str);
        return sb2.toString();
    }

    /**
     * Always throws a ta.a_2 whose message ends with " at path " and the path.
     */
    public static void throwWithPath(StringBuilder sb, Object path)
    {
        sb.append(" at path ");
        sb.append(path);
        throw new ta.a_2(sb.toString());
    }

    @Override
    public Object a()
    {
        // Each call returns a new, empty deque.
        return new ArrayDeque();
    }

    /**
     * Only casts obj, so it throws if obj is null or is not an e6.b_2.
     */
    @Override
    public void invoke(Object obj)
    {
        ((e6.b_2)obj).getClass();
    }

}
