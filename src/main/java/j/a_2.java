/*
 * Static helpers for date-time, functional and concurrent types. They compose two consumers or
 * predicates, read fields and answer queries for eras, dates, date-times and zoned date-times, and
 * look up a chronology by id. They also order values, do floor division and modulus and
 * overflow-checked long arithmetic, store into a null slot by compare-and-swap, build immutable
 * entries and key=value text, and walk a concurrent map. The methods do not call each other. F
 * reads the static maps a and b of j$.time.chrono.a_2 and calls its i to register chronologies.
 */
package j$.com.android.tools.r8;

import j$.time.ZoneOffset;
import j$.time.chrono.b0_2;
import j$.time.chrono.e_2;
import j$.time.chrono.h0_2;
import j$.time.chrono.j_2;
import j$.time.chrono.m_2;
import j$.time.chrono.n_2;
import j$.time.chrono.p_2;
import j$.time.chrono.w_2;
import j$.time.temporal.q_2;
import j$.time.temporal.r_2;
import j$.util.Objects;
import j$.util.concurrent.ConcurrentHashMap;
import j$.util.concurrent.l_2;
import j$.util.concurrent.t_2;
import j$.util.function.b_2;
import j$.util.function.f_2;
import j$.util.function.g_2;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.DoubleConsumer;
import java.util.function.LongConsumer;
import java.util.function.Predicate;

import sun.misc.Unsafe;

public abstract class a_2 {
    /**
     * Each composition helper down to c null-checks only its second operand. A null second operand
     * throws NullPointerException before anything is built, while the first is passed on
     * unchecked.
     */
    public static t_2 d(Consumer consumer, Consumer after) {
        Objects.requireNonNull(after);
        return new t_2(3, consumer, after);
    }

    public static b_2 e(DoubleConsumer doubleConsumer, DoubleConsumer doubleConsumer2) {
        Objects.requireNonNull(doubleConsumer2);
        return new b_2(doubleConsumer, doubleConsumer2);
    }

    public static f_2 f(LongConsumer longConsumer, LongConsumer longConsumer2) {
        Objects.requireNonNull(longConsumer2);
        return new f_2(longConsumer, longConsumer2);
    }

    public static g_2 b(Predicate predicate, Predicate predicate2) {
        Objects.requireNonNull(predicate2);
        return new g_2(predicate, predicate2, 0);
    }

    public static g_2 p(Predicate predicate, Predicate predicate2) {
        Objects.requireNonNull(predicate2);
        return new g_2(predicate, predicate2, 1);
    }

    public static t_2 c(BiConsumer biConsumer, BiConsumer biConsumer2) {
        Objects.requireNonNull(biConsumer2);
        return new t_2(1, biConsumer, biConsumer2);
    }

    /**
     * INSTANT_SECONDS is refused because get() returns an int, as the message says. OFFSET_SECONDS
     * comes from g().a, and every other built-in field is read through o().i. Fields of other
     * types go to r_2.a.
     */
    public static int k(j_2 zonedDateTime, q_2 field) {
        if (!(field instanceof j$.time.temporal.a_2)) {
            return r_2.a(zonedDateTime, field);
        }
        switch ((j$.time.temporal.a_2) field) {
            case INSTANT_SECONDS:
                throw new j$.time.temporal.t_2("Invalid field 'InstantSeconds' for get() method, use getLong() instead");
            case OFFSET_SECONDS:
                return zonedDateTime.g().a;
            default:
                return zonedDateTime.o().i(field);
        }
    }

    /**
     * ERA gives the era's getValue(), and a field of another type computes its value from the era
     * via n. Any other built-in field throws the unsupported-field error.
     */
    public static long m(n_2 era, q_2 field) {
        if (field == j$.time.temporal.a_2.ERA) {
            return era.getValue();
        }
        if (!(field instanceof j$.time.temporal.a_2)) {
            return field.n(era);
        }
        throw new j$.time.temporal.t_2(j$.time.b_2.a("Unsupported field: ", field));
    }

    /**
     * Looks the id up in map a, then in map b. On a miss while ISO is absent, it registers the
     * built-in chronologies and loops to look again. A miss with ISO already present goes on to
     * ServiceLoader, which matches each provider's h() or m() against the id.
     */
    public static m_2 F(String id) {
        ConcurrentHashMap registered = j$.time.chrono.a_2.a;
        Objects.requireNonNull(id, "id");
        while (true) {
            ConcurrentHashMap byId = j$.time.chrono.a_2.a;
            m_2 chronology = (m_2) byId.get(id);
            if (chronology == null) {
                chronology = (m_2) j$.time.chrono.a_2.b.get(id);
            }
            if (chronology != null) {
                return chronology;
            }
            // ISO is registered last, so its presence means registration has already run and
            // repeating it could not help.
            if (byId.get("ISO") != null) {
                break;
            }
            // Register the built-in chronologies, ISO last, then look up again
            p_2 hijrah = p_2.l;
            hijrah.getClass();
            j$.time.chrono.a_2.i(hijrah, "Hijrah-umalqura");
            w_2 japanese = w_2.c;
            japanese.getClass();
            j$.time.chrono.a_2.i(japanese, "Japanese");
            b0_2 minguo = b0_2.c;
            minguo.getClass();
            j$.time.chrono.a_2.i(minguo, "Minguo");
            h0_2 thaiBuddhist = h0_2.c;
            thaiBuddhist.getClass();
            j$.time.chrono.a_2.i(thaiBuddhist, "ThaiBuddhist");
            Iterator iterator;
            try {
                iterator = Arrays.asList(new j$.time.chrono.a_2[0]).iterator();
            } catch (Throwable th) {
                throw new ServiceConfigurationError(th.getMessage(), th);
            }
            while (iterator.hasNext()) {
                m_2 provided = (j$.time.chrono.a_2) iterator.next();
                // ISO is left out here because it is registered after this loop.
                if (!provided.h().equals("ISO")) {
                    j$.time.chrono.a_2.i(provided, provided.h());
                }
            }
            j$.time.chrono.t_2 iso = j$.time.chrono.t_2.c;
            iso.getClass();
            j$.time.chrono.a_2.i(iso, "ISO");
        }
        for (m_2 chronology : ServiceLoader.load(m_2.class)) {
            if (id.equals(chronology.h()) || id.equals(chronology.m())) {
                return chronology;
            }
        }
        j$.time.f_2.h(id, "Unknown chronology: ");
        return null;
    }

    /**
     * For an era, ERA is the only supported built-in field. Other field types decide through i,
     * and a null field gives false.
     */
    public static boolean o(n_2 era, q_2 field) {
        if (field instanceof j$.time.temporal.a_2) {
            return field == j$.time.temporal.a_2.ERA;
        }
        return field != null && field.i(era);
    }

    /**
     * The chronology comes from query r_2.b. A temporal that answers null is treated as ISO.
     */
    public static m_2 w(j$.time.temporal.n_2 temporal) {
        Objects.requireNonNull(temporal, "temporal");
        m_2 chronology = (m_2) temporal.p(r_2.b);
        j$.time.chrono.t_2 iso = j$.time.chrono.t_2.c;
        return (m_2) (chronology != null ? chronology : Objects.requireNonNull(iso, "defaultObj"));
    }

    public static int l(n_2 era, q_2 field) {
        return field == j$.time.temporal.a_2.ERA ? era.getValue() : r_2.a(era, field);
    }

    public static Object t(n_2 era, j$.time.format.a_2 query) {
        return query == r_2.c ? j$.time.temporal.b_2.ERAS : r_2.c(era, query);
    }

    /**
     * Queries are compared by identity, so only the shared constants of r_2 get these answers.
     * This type answers null to r_2.a, r_2.e and r_2.d, and any other query object runs itself
     * through a.
     */
    public static Object r(e_2 dateTime, j$.time.format.a_2 query) {
        if (query == r_2.a || query == r_2.e || query == r_2.d) {
            return null;
        }
        if (query == r_2.g) {
            return dateTime.b();
        }
        if (query == r_2.b) {
            return dateTime.a();
        }
        return query == r_2.c ? j$.time.temporal.b_2.NANOS : query.a(dateTime);
    }

    public static boolean n(j$.time.chrono.b_2 date, q_2 field) {
        if (field instanceof j$.time.temporal.a_2) {
            return ((j$.time.temporal.a_2) field).isDateBased();
        }
        return field != null && field.i(date);
    }

    /**
     * Counts f().x() whole days of 86400 seconds, adds b().O(), then subtracts the offset's field
     * a. Example: x() = 1, O() = 3600 and offset a = 3600 give 86400 + 3600 - 3600 = 86400. A null
     * offset throws before any arithmetic.
     */
    public static long u(e_2 dateTime, ZoneOffset zoneOffset) {
        Objects.requireNonNull(zoneOffset, "offset");
        return (dateTime.b().O() + (dateTime.f().x() * 86400)) - zoneOffset.a;
    }

    public static long v(j_2 zonedDateTime) {
        return (zonedDateTime.b().O() + (zonedDateTime.f().x() * 86400)) - zonedDateTime.g().a;
    }

    /**
     * Unlike r, this type answers r_2.e and r_2.a with v(), and r_2.d with g(), instead of null.
     */
    public static Object s(j_2 zonedDateTime, j$.time.format.a_2 query) {
        if (query == r_2.e || query == r_2.a) {
            return zonedDateTime.v();
        }
        if (query == r_2.d) {
            return zonedDateTime.g();
        }
        if (query == r_2.g) {
            return zonedDateTime.b();
        }
        if (query == r_2.b) {
            return zonedDateTime.a();
        }
        return query == r_2.c ? j$.time.temporal.b_2.NANOS : query.a(zonedDateTime);
    }

    /**
     * Orders by f() through A, then by b() through C. Only when both tie does it compare the h()
     * strings of each a().
     */
    public static int h(e_2 dateTime, e_2 other) {
        int result = dateTime.f().A(other.f());
        if (result == 0 && (result = dateTime.b().C(other.b())) == 0) {
            return dateTime.a().h().compareTo(other.a().h());
        }
        return result;
    }

    public static Object q(j$.time.chrono.b_2 date, j$.time.format.a_2 query) {
        if (query == r_2.a || query == r_2.e || query == r_2.d || query == r_2.g) {
            return null;
        }
        if (query == r_2.b) {
            return date.a();
        }
        return query == r_2.c ? j$.time.temporal.b_2.DAYS : query.a(date);
    }

    public static j$.time.temporal.m_2 a(j$.time.chrono.b_2 date, j$.time.temporal.m_2 temporal) {
        return temporal.c(date.x(), j$.time.temporal.a_2.EPOCH_DAY);
    }

    /**
     * Ties on B() fall through to field d of b(), then to o() via z, then to the h() string of
     * v(), then to that of a(). The d difference is returned as is, so callers should rely only on
     * its sign.
     */
    public static int i(j_2 zonedDateTime, j_2 zonedDateTime2) {
        int compare = Long.compare(zonedDateTime.B(), zonedDateTime2.B());
        if (compare != 0) {
            return compare;
        }
        int nanoDiff = zonedDateTime.b().d - zonedDateTime2.b().d;
        if (nanoDiff != 0) {
            return nanoDiff;
        }
        int localCompare = zonedDateTime.o().z(zonedDateTime2.o());
        if (localCompare != 0) {
            return localCompare;
        }
        int compareTo = zonedDateTime.v().h().compareTo(zonedDateTime2.v().h());
        if (compareTo == 0) {
            return zonedDateTime.a().h().compareTo(zonedDateTime2.a().h());
        }
        return compareTo;
    }

    public static int g(j$.time.chrono.b_2 date, j$.time.chrono.b_2 other) {
        int compare = Long.compare(date.x(), other.x());
        return compare == 0 ? date.a().h().compareTo(other.a().h()) : compare;
    }

    /**
     * Stores value only into a null slot. A failed compare-and-swap is retried while the slot
     * still reads null, and false comes back once another writer has stored something.
     */
    public static boolean A(Unsafe unsafe, Object obj, long offset, l_2 value) {
        while (true) {
            if (unsafe.compareAndSwapObject(obj, offset, null, value)) {
                return true;
            }
            if (unsafe.getObject(obj, offset) != null) {
                return false;
            }
        }
    }

    /**
     * Floor modulus: (dividend ^ divisor) >> 63 | 1 is -1 only when the signs differ, and then a
     * nonzero remainder is moved into the divisor's sign. Example: B(-7, 3): -7 % 3 = -1, the
     * signs differ, so -1 + 3 = 2.
     */
    public static long B(long dividend, long divisor) {
        long remainder = dividend % divisor;
        if (remainder != 0) {
            return ((((dividend ^ divisor) >> 63) | 1L) < 0L) ? remainder + divisor : remainder;
        }
        return 0L;
    }

    /**
     * Floor division: the truncated quotient drops by one when there is a remainder and the signs
     * differ. Example: C(-7, 3): -7 / 3 = -2 with remainder -1, the signs differ, so the result is
     * -3.
     */
    public static long C(long dividend, long divisor) {
        long quotient = dividend / divisor;
        return (dividend - (divisor * quotient) == 0 || (((dividend ^ divisor) >> 63) | 1L) >= 0L) ? quotient : quotient - 1;
    }

    /**
     * Overflow can only happen when the signs differ, and it then shows as the difference's sign
     * differing from the minuend's. Example: D(Long.MIN_VALUE, 1) wraps to Long.MAX_VALUE and
     * throws ArithmeticException.
     */
    public static long D(long minuend, long subtrahend) {
        long difference = minuend - subtrahend;
        if (!(((subtrahend ^ minuend) >= 0) | ((minuend ^ difference) >= 0))) {
            throw new ArithmeticException();
        }
        return difference;
    }

    /**
     * The leading-zero counts of value, ~value, factor and ~factor are summed. Above 65 the
     * product is returned at once, at 64 or 65 it is checked by dividing back, and below 64 the
     * call throws. Example: x(3, 4) sums 62 + 0 + 61 + 0 = 123 and returns 12.
     */
    public static long x(long value, int factor) {
        long wideFactor = factor;
        int numberOfLeadingZeros = Long.numberOfLeadingZeros(value) + Long.numberOfLeadingZeros(~value) + Long.numberOfLeadingZeros(wideFactor) + Long.numberOfLeadingZeros(~wideFactor);
        if (numberOfLeadingZeros > 65) {
            return value * wideFactor;
        }
        if (numberOfLeadingZeros >= 64 && ((wideFactor != Long.MIN_VALUE) | (value >= 0))) {
            long product = value * wideFactor;
            if (value == 0 || product / value == wideFactor) {
                return product;
            }
        }
        throw new ArithmeticException();
    }

    /**
     * Operands of different signs cannot overflow. Otherwise the sum must keep the augend's sign.
     * Example: y(Long.MAX_VALUE, 1) wraps negative and throws ArithmeticException.
     */
    public static long y(long augend, long addend) {
        long sum = augend + addend;
        if (!(((addend ^ augend) < 0) | ((augend ^ sum) >= 0))) {
            throw new ArithmeticException();
        }
        return sum;
    }

    public static Map.Entry z(Object obj, Object obj2) {
        return new AbstractMap.SimpleImmutableEntry(Objects.requireNonNull(obj), Objects.requireNonNull(obj2));
    }

    /**
     * A null object, or one whose toString() returns null, is written as the text null. Both parts
     * are copied around '=' into one exactly sized char array. Example: E("a", null) gives a=null.
     */
    public static String E(Object obj, Object obj2) {
        String keyText;
        if (obj == null) {
            keyText = "null";
        } else {
            keyText = obj.toString();
            if (keyText == null) {
                keyText = "null";
            }
        }
        int length = keyText.length();
        String valueText;
        if (obj2 == null) {
            valueText = "null";
        } else {
            valueText = obj2.toString();
            if (valueText == null) {
                valueText = "null";
            }
        }
        int length2 = valueText.length();
        char[] cArr = new char[length + length2 + 1];
        keyText.getChars(0, length, cArr, 0);
        cArr[length] = '=';
        valueText.getChars(0, length2, cArr, length + 1);
        return new String(cArr);
    }

    /**
     * A null consumer throws before iteration starts. Key and value are both read before the
     * consumer runs, so a read failure skips that entry without calling the consumer.
     */
    public static void j(ConcurrentMap concurrentMap, BiConsumer biConsumer) {
        Objects.requireNonNull(biConsumer);
        for (Map.Entry entry : (Set<Map.Entry>) concurrentMap.entrySet()) {
            Object key;
            Object value;
            try {
                key = entry.getKey();
                value = entry.getValue();
            } catch (IllegalStateException e) {
                // the entry was removed meanwhile
                continue;
            }
            biConsumer.accept(key, value);
        }
    }
}
