/*
 * Static helpers that build strings or throw, plus two interface methods that return a constant or
 * only cast.
 */
package app.ads;

public final class ThrowUtils implements x5.n_2.a_2, i7.g_2.a_2
{
    /**
     * Counts the decimal characters of n, including any minus sign, and adds plus; for example, n
     * = -45 and plus = 1 give 4.
     */
    public static int digitCountPlus(int n, int plus)
    {
        return String.valueOf(n).length() + plus;
    }

    public static String appendTwo(StringBuilder sb, String one, String two)
    {
        sb.append(one);
        sb.append(two);
        return sb.toString();
    }

    /**
     * The message is the five arguments joined with no separators.
     */
    public static void throwIllegalArgument(Object one, Object two, int integer, Object three, int bound)
    {
        throw new IllegalArgumentException("" + one + two + integer + three + bound);
    }

    public static void throwIllegalState(String message, Throwable cause)
    {
        throw new IllegalStateException(message, cause);
    }

    /**
     * Returns false for every input.
     */
    @Override
    public boolean evaluate(int first, int second, int third, int fourth, int fifth)
    {
        return false;
    }

    /**
     * Only casts obj, so it throws if obj is null or is not an e6.b_2.
     */
    @Override
    public void invoke(Object obj)
    {
        ((e6.b_2) obj).getClass();
    }

}
