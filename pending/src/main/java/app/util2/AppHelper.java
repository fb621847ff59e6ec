/*
 * Collects unrelated static helpers that keep no state between calls. They cover Compose string
 * and state lookups, range and index checks, Bundle and JSON-text helpers, hex conversion,
 * overflow-checked long arithmetic, currency formatting, a key lookup over parallel hash and key
 * arrays, and a runner for a suspending lambda. The single eager instance serves the three
 * implemented interfaces: one method does nothing, one returns a new concurrent sorted map, and
 * one returns an int read through a static chain.
 */
package app.util2;

import app.platform.h2_2;
import app.platform.v0_2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.i_2;
import androidx.compose.runtime.ParcelableSnapshotMutableIntState;

import b2.s_2;

import bj.u1_2;
import bj.z_2;

import com.google.android.gms.internal.measurement.la_2;
import com.belmenix.app.entities.domain.IwSession;

import di.b0_2;

import i2.h_2;

import ig.k0_2;
import ig.w_2;

import java.io.UnsupportedEncodingException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.ConcurrentModificationException;
import java.util.Currency;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListMap;

import k0.f0_2;
import k0.q1_2;
import k0.y0_2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import r8.j2_2;
import r8.l2_2;

import s.m_2;
import s.p1_2;
import s.u_2;

import ub.j_2;

import vg.e0_2;

import w.q_2;

import w1.y_2;

import wj.t_2;

public final class AppHelper implements s_2, j2_2, j_2 {
    public static c1.a_2 dataCache;
    public static final AppHelper instance = new AppHelper();
    public static h2_2 store;
    public static v0_2 settings;

    private AppHelper() {
    }

    /**
     * The application context is read and then dropped, so an instance built here holds nothing
     * from the Context.
     */
    public AppHelper(Context context) {
        context.getApplicationContext();
    }

    /**
     * Invokes block with receiver and coroutine after e0_2.d(2, block). If block returns
     * COROUTINE_SUSPENDED, that marker is returned unchanged and coroutine.j0 is not called.
     * Otherwise coroutine.j0 takes the result: a state equal to fj.c_2.e also yields the marker,
     * an rj.t_2 state has its field a rethrown, and any other state passes through fj.c_2.n.
     */
    public static final Object runSuspendBlock(t_2 coroutine, t_2 receiver, Function2 block) {
        try {
            Object result;
            try {
                e0_2.d(2, block);
                result = block.invoke(receiver, coroutine);
            } catch (Throwable th) {
                result = new rj.t_2(th, false);
            }
            Object returnValue = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (result != returnValue) {
                Object state = coroutine.j0(result);
                if (state != fj.c_2.e) {
                    if (state instanceof rj.t_2) {
                        throw ((rj.t_2) state).a;
                    }
                    returnValue = fj.c_2.n(state);
                }
            }
            return returnValue;
        } catch (Throwable th) {
            // Every throwable, checked or not, is rethrown unchanged through sneakyThrow, so
            // callers need no throws clause.
            throw sneakyThrow(th);
        }
    }

    @Override
    public void a() {
    }

    @Override
    public Object d() {
        // Each call builds a new empty map, so two callers never share one.
        return new ConcurrentSkipListMap();
    }

    @Override
    public Object x() {
        List flagList = l2_2.a;
        return (int) la_2.b.x().f();
    }

    public static final String getStringResource(int id, k0.j_2 composer) {
        f0_2.b composerTrace = f0_2.a_5;
        String string = s4.a_2.C(composer).getString(id);
        // Fails with a NullPointerException naming the call if getString gives null, rather than
        // returning null to a caller typed non-null.
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(id)");
        return string;
    }

    public static final String getFormattedString(int id, Object[] formatArgs, k0.j_2 composer) {
        f0_2.b composerTrace = f0_2.a_5;
        // A null formatArgs throws at formatArgs.length before any lookup.
        String string = s4.a_2.C(composer).getString(id, Arrays.copyOf(formatArgs, formatArgs.length));
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(id, *formatArgs)");
        return string;
    }

    public static String stripDashes(String str) {
        // "--" is tested before "-", so "--name" becomes "name" rather than "-name". Only one
        // prefix is removed: "---x" becomes "-x". Null stays null.
        return str == null ? null : str.startsWith("--") ? str.substring(2, str.length()) : str.startsWith("-") ? str.substring(1, str.length()) : str;
    }

    public static void requireInRange(xk.c_2 field, int value, int lowerBound, int upperBound) {
        // Both bounds are inclusive: with bounds 1 and 5, the value 5 passes and 6 throws xk.k_2
        // with field.t(), the value and both bounds.
        if (value < lowerBound || value > upperBound) {
            throw new xk.k_2(field.t(), Integer.valueOf(value), Integer.valueOf(lowerBound), Integer.valueOf(upperBound));
        }
    }

    public static void requireTypeInRange(xk.d_2.a_2 fieldType, int value, int lowerBound, int upperBound) {
        // Applies the same inclusive check as requireInRange but reports fieldType directly.
        if (value < lowerBound || value > upperBound) {
            throw new xk.k_2(fieldType, Integer.valueOf(value), Integer.valueOf(lowerBound), Integer.valueOf(upperBound));
        }
    }

    /**
     * Writes every key and value in double quotes without escaping them, and writes null values as
     * the bare literal null. Order follows HashMap iteration; for example {"a":"1","b":null}. An
     * empty map gives {}. A key or value that is not a String throws ClassCastException.
     */
    public static void appendJsonMap(StringBuilder sb2, HashMap map) {
        sb2.append("{");
        Iterator it = map.keySet().iterator();
        boolean first = true;
        while (it.hasNext()) {
            String str = (String) it.next();
            // Puts a comma before every entry except the first, so the output never has a trailing
            // comma.
            if (!first) {
                sb2.append(",");
            }
            String str2 = (String) map.get(str);
            sb2.append("\"").append(str).append("\":");
            if (str2 == null) {
                sb2.append("null");
            } else {
                sb2.append("\"").append(str2).append("\"");
            }
            first = false;
        }
        sb2.append("}");
    }

    public static Object getBundleValueOfType(Bundle bundle, String str, Class cls, Object obj) {
        // A missing key and a key stored with null both fall back to obj.
        Object obj2 = bundle.get(str);
        if (obj2 == null) {
            return obj;
        }
        // isAssignableFrom accepts subclasses of cls. An Integer stored where cls is Long fails
        // and throws IllegalStateException naming the key and both class names.
        if (cls.isAssignableFrom(obj2.getClass())) {
            return obj2;
        }
        throw new IllegalStateException(String.format("Invalid conditional user property field type. '%s' expected [%s] but was [%s]", new Object[]{str, cls.getCanonicalName(), obj2.getClass().getCanonicalName()}));
    }

    public static void putBundleValue(Bundle bundle, Object obj) {
        // Always uses the key "value": a Double is stored as a double and a Long as a long, while
        // any other type, Integer and Float included, is stored as its toString text. A null obj
        // throws at toString.
        if (obj instanceof Double) {
            bundle.putDouble("value", ((Number) obj).doubleValue());
        } else if (obj instanceof Long) {
            bundle.putLong("value", ((Number) obj).longValue());
        } else {
            bundle.putString("value", obj.toString());
        }
    }

    // Packs two floats into one long, the first in the high 32 bits.
    public static final long packFloats(float width, float height) {
        int ignored = z0.f_2.d;
        // The mask stops sign extension of height's bits from filling the high half. For example,
        // -1f has bits 0xBF800000, and without the mask those bits would set all 32 high bits and
        // overwrite width.
        return (((long) Float.floatToIntBits(width)) << 32) | (((long) Float.floatToIntBits(height)) & 4294967295L);
    }

    /**
     * Uses the value cached in placeable.A0().g() when the line is a key there. Otherwise it asks
     * the child from n0() for the line's position. When the child does not have the line,
     * Integer.MIN_VALUE is returned; when it does, the child's offset taken from F0() is added to
     * the position.
     */
    public static final int calculateAlignmentLine(p1.e0_2 placeable, n1.a_2 alignmentLine) {
        int offset;
        p1.e0_2 child = placeable.n0();
        if (!(child != null)) {
            throw new IllegalStateException(("Child of " + placeable + " cannot be null when calculating alignment line").toString());
        }
        if (placeable.A0().g().containsKey(alignmentLine)) {
            Integer num = (Integer) placeable.A0().g().get(alignmentLine);
            // A key present with a null value also yields Integer.MIN_VALUE, the same marker used
            // when the child lacks the line.
            return num != null ? num.intValue() : Integer.MIN_VALUE;
        }
        int position = child.F(alignmentLine);
        if (position == Integer.MIN_VALUE) {
            return Integer.MIN_VALUE;
        }
        // child.f and placeable.g are set only around the L0() call and are cleared as soon as it
        // returns normally.
        child.f = true;
        placeable.g = true;
        placeable.L0();
        child.f = false;
        placeable.g = false;
        // For n1.j_2 lines the offset comes from h_2.c on the packed value; for any other line it
        // is the high 32 bits. For example, packed 0x0000000A00000014 gives 10.
        if (alignmentLine instanceof n1.j_2) {
            offset = h_2.c(child.F0());
        } else {
            long packed = child.F0();
            int ignored = h_2.c;
            offset = (int) (packed >> 32);
        }
        return offset + position;
    }

    public static final void checkElementIndex(int index, List list) {
        int size = list.size();
        // Valid indices are 0 to size-1, so an index equal to size throws, and an empty list
        // rejects every index.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(androidx.appcompat.app.c0_2.d("Index ", index, " is out of bounds. The list has ", size, " elements."));
        }
    }

    public static final void checkSubListRange(int fromIndex, int toIndex, List list) {
        int size = list.size();
        // The checks run in a fixed order: bounds out of order throws IllegalArgumentException
        // before either bound is tested against 0 or size. Equal indices pass, so fromIndex ==
        // toIndex == size is an accepted empty range.
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException(androidx.appcompat.app.c0_2.d("Indices are out of order. fromIndex (", fromIndex, ") is greater than toIndex (", toIndex, ")."));
        }
        if (fromIndex < 0) {
            throw new IndexOutOfBoundsException(androidx.appcompat.app.d0_2.j("fromIndex (", fromIndex, ") is less than 0."));
        }
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is more than than the list size (" + size + ")");
        }
    }

    public static final void initCapacity(p.b_2 map, int capacity) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        // Both arrays are replaced with new arrays of length capacity and their old contents are
        // dropped. map.c is left unchanged.
        map.a = new int[capacity];
        map.b = new Object[capacity];
    }

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 255 maps negative bytes to 0–255, so (byte)-1 gives "ff". Single digits
            // get a leading zero, so 10 gives "0a".
            String hexString = Integer.toHexString(bytes[i] & 255);
            if (hexString.length() == 1) {
                builder.append('0');
            }
            builder.append(hexString);
        }
        return builder.toString();
    }

    public static final float resolveFloatValue(u_2 spec, float initialVelocity) {
        Intrinsics.checkNotNullParameter(spec, "<this>");
        // Passes m_2(0) as the start and the initial velocity wrapped in m_2 to e() on the spec
        // resolved with p1_2.a_5, then reads field a of the returned m_2.
        return ((m_2) spec.a(p1_2.a_5).e(new m_2(0.0f), new m_2(initialVelocity))).a;
    }

    public static byte[] hexStringToBytes(String hex) {
        // Null, empty and undecodable input all return an empty array rather than null.
        if (TextUtils.isEmpty(hex)) {
            return new byte[0];
        }
        String upperCase;
        try {
            upperCase = hex.toUpperCase(Locale.ENGLISH);
        } catch (Throwable th) {
            fh.y0_2.g("HexUtil", "hex string toUpperCase exception : " + th.getMessage());
            return new byte[0];
        }
        // length/2 truncates, so an odd-length string drops its last character: "1aF" gives the
        // single byte 0x1A.
        byte[] result = new byte[upperCase.length() / 2];
        try {
            byte[] bytes = upperCase.getBytes("UTF-8");
            for (int i = 0; i < result.length; i++) {
                // The high digit is shifted left 4 and cast to byte, and XOR fills the low nibble.
                // For "A5": 10<<4 is 160, cast to byte gives 0xA0, and XOR with 5 gives 0xA5. A
                // non-hex character makes Byte.decode throw NumberFormatException.
                result[i] = (byte) (((byte) (Byte.decode("0x" + new String(new byte[]{bytes[i * 2]}, "UTF-8")).byteValue() << 4)) ^ Byte.decode("0x" + new String(new byte[]{bytes[(i * 2) + 1]}, "UTF-8")).byteValue());
            }
        } catch (UnsupportedEncodingException | NumberFormatException e) {
            fh.y0_2.g("HexUtil", "hex string 2 byte array exception : " + e.getMessage());
            return new byte[0];
        }
        return result;
    }

    /**
     * Keeps a Boolean state, starting at false, in one composer slot. A q_2 effect is rebuilt
     * whenever composer.J reports that the source or the state changed, or when its slot is still
     * empty, and is then handed to y0_2.d with interactionSource as the key. The three composer.e
     * calls are each closed by one composer.G, and that pairing must hold.
     */
    public static final q1_2 rememberBooleanState(w.k_2 interactionSource, k0.j_2 composer, int changedFlags) {
        Intrinsics.checkNotNullParameter(interactionSource, "<this>");
        composer.e(-1692965168);
        f0_2.b composerTrace = f0_2.a_5;
        composer.e(-492369756);
        Object remembered = composer.f();
        k0.j_2.a_2.a empty = k0.j_2.a_2.a;
        if (remembered == empty) {
            remembered = i_2.C(Boolean.FALSE);
            composer.C(remembered);
        }
        composer.G();
        q1_2 state = (q1_2) remembered;
        composer.e(511388516);
        // The bitwise | makes composer.J run for both arguments even when the first already
        // reports a change.
        boolean changed = composer.J(interactionSource) | composer.J(state);
        Object effect = composer.f();
        if (changed || effect == empty) {
            effect = new q_2(interactionSource, state, null);
            composer.C(effect);
        }
        composer.G();
        y0_2.d(interactionSource, (Function2) effect, composer);
        composer.G();
        return state;
    }

    // Binary search for the hash, then a scan over neighbours with the same hash for the key.
    // Returns the bitwise complement of the insertion point when the key is absent.
    public static final int indexOf(p.b_2 map, Object key, int hash) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        int size = map.c;
        if (size == 0) {
            // -1 is ~0, the insertion point 0, which matches the contract for an absent key.
            return -1;
        }
        int index;
        try {
            int[] hashes = map.a;
            index = b0_2.d(map.c, hash, hashes);
        } catch (IndexOutOfBoundsException unused) {
            throw new ConcurrentModificationException();
        }
        if (index < 0 || Intrinsics.areEqual(key, map.b[index])) {
            return index;
        }
        int end = index + 1;
        while (end < size && map.a[end] == hash) {
            if (Intrinsics.areEqual(key, map.b[end])) {
                return end;
            }
            end++;
        }
        for (int i = index - 1; i >= 0 && map.a[i] == hash; i--) {
            if (Intrinsics.areEqual(key, map.b[i])) {
                return i;
            }
        }
        // end stops just past the run of equal hashes. For example, with hashes [3,5,5,7], hash 5
        // and the key absent, end is 3 and the method returns ~3, which is -4.
        return ~end;
    }

    public static final boolean isNonBlockingDispatcher(bj.f0_2 dispatcher) {
        Intrinsics.checkNotNullParameter(dispatcher, "<this>");
        u1_2 immediate = dispatcher.X0();
        // True when X0() is a dj.h_2, or when it is a z_2 whose b1() is a dj.h_2.
        return immediate instanceof dj.h_2 || ((immediate instanceof z_2) && (((z_2) immediate).b1() instanceof dj.h_2));
    }

    public static final boolean isProcessCanceled(Throwable th) {
        Class<?> cls = th.getClass();
        // Walks th's class and every superclass, comparing canonical names with one fixed name.
        // Subclasses therefore match, and no compile-time reference to that class is needed.
        do {
            if (Intrinsics.areEqual(cls.getCanonicalName(), "com.intellij.openapi.progress.ProcessCanceledException")) {
                return true;
            }
            cls = cls.getSuperclass();
        } while (cls != null);
        return false;
    }

    public static boolean equalsNullSafe(Object left, Object right) {
        // Two nulls, or the same reference, are equal. Exactly one null is unequal. Otherwise
        // left.equals decides.
        if (left == right) {
            return true;
        }
        if (left != null && right != null) {
            return left.equals(right);
        }
        return false;
    }

    public static final String formatCurrency(double d, IwSession iwSession) {
        Intrinsics.checkNotNullParameter(iwSession, "iwSession");
        String currency = iwSession.getAccountCurrency();
        if (currency == null) {
            // A session without an account currency falls back to the euro sign, which
            // formatCurrencyCode maps to EUR.
            currency = "\u20ac";
        }
        return formatCurrencyCode(d, currency);
    }

    public static final String formatCurrencyCode(double d, String currencyCode) {
        Intrinsics.checkNotNullParameter(currencyCode, "currencyCode");
        NumberFormat currencyInstance = NumberFormat.getCurrencyInstance();
        // The currency format uses the default locale, so symbol placement and separators vary by
        // device. A code that Currency.getInstance does not recognise throws
        // IllegalArgumentException.
        currencyInstance.setCurrency(Intrinsics.areEqual(currencyCode, "\u20ac") ? Currency.getInstance("EUR") : Currency.getInstance(currencyCode));
        String formatted = currencyInstance.format(d);
        Intrinsics.checkNotNullExpressionValue(formatted, "format(...)");
        return formatted;
    }

    public static final long centerOf(long size) {
        return ak.b_2.b(z0.f_2.d(size) / 2.0f, z0.f_2.b(size) / 2.0f);
    }

    public static final float getCursorXForOffset(y_2 layout, int offset, boolean isStart, boolean handlesCrossed) {
        Intrinsics.checkNotNullParameter(layout, "<this>");
        // The branches reduce to isStart XOR handlesCrossed. A start handle that is not crossed,
        // or an end handle that is crossed, uses the exact offset, and the other two cases use the
        // offset before it.
        boolean useExactOffset = (isStart && handlesCrossed) || (isStart && !handlesCrossed);
        if (!isStart || handlesCrossed) {
            if (!isStart && handlesCrossed) {
                useExactOffset = true;
            } else {
                useExactOffset = false;
            }
        }
        // The offset before is clamped at 0, so offset 0 still reads position 0.
        boolean sameDirection = layout.a(useExactOffset ? offset : Math.max(offset - 1, 0)) == layout.n(offset);
        w1.f_2 paragraphs = layout.b;
        paragraphs.c(offset);
        String text = paragraphs.a.a;
        int length = text.length();
        ArrayList infos = paragraphs.h;
        // An offset equal to the text length takes the last paragraph entry, and any other offset
        // goes through g8.a_2.h.
        w1.i_2 info = (w1.i_2) infos.get(offset == length ? a5.e_2.g0(infos) : g8.a_2.h(offset, infos));
        return info.a.v(info.b(offset), sameDirection);
    }

    public static final s.p_2 animateVector(s.q1_2 spec, long playTimeMillis, s.p_2 start, s.p_2 end, s.p_2 startVelocity) {
        Intrinsics.checkNotNullParameter(spec, "<this>");
        Intrinsics.checkNotNullParameter(start, "start");
        Intrinsics.checkNotNullParameter(end, "end");
        Intrinsics.checkNotNullParameter(startVelocity, "startVelocity");
        // Milliseconds are turned into nanoseconds, so 16 ms reaches spec.d as 16,000,000.
        return spec.d(playTimeMillis * 1000000, start, end, startVelocity);
    }

    public static final ParcelableSnapshotMutableIntState createIntState(int value) {
        int ignored = k0.b_2.a_5;
        return new ParcelableSnapshotMutableIntState(value);
    }

    public static long addExact(long left, long right) {
        long sum = left + right;
        // Addition overflows only when both operands share a sign and the sum's sign differs from
        // it. Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE, both tests fail, and the method throws.
        if ((left ^ sum) >= 0 || (left ^ right) < 0) {
            return sum;
        }
        throw new ArithmeticException("The calculation caused an overflow: " + left + " + " + right);
    }

    public static long subtractExact(long left, long right) {
        long difference = left - right;
        // Subtraction overflows only when the operands' signs differ and the result's sign differs
        // from left. Long.MIN_VALUE - 1 wraps to Long.MAX_VALUE, both XORs are negative, and the
        // method throws.
        if ((left ^ difference) >= 0 || (left ^ right) >= 0) {
            return difference;
        }
        throw new ArithmeticException("The calculation caused an overflow: " + left + " - " + right);
    }

    public static int toIntExact(long value) {
        // Both ends are inclusive, so 2147483647 converts and 2147483648 throws.
        if (-2147483648L <= value && value <= 2147483647L) {
            return (int) value;
        }
        throw new ArithmeticException(androidx.appcompat.app.e0_2.g("Value cannot fit in an int: ", value));
    }

    public static final Object resolveEnumSelection(Set available, Enum preferred, Enum fallback, Object current, boolean singleSelection) {
        Enum chosen;
        // With single selection, chosen is preferred if it is available, else fallback if that is
        // available, else null. The result is null when chosen is preferred and current equals
        // fallback; otherwise current, or chosen when current is null. For example, with {A,B},
        // preferred A, fallback B and current B, the result is null; with current null, it is A.
        if (singleSelection) {
            if (available.contains(preferred)) {
                chosen = preferred;
            } else {
                chosen = available.contains(fallback) ? fallback : null;
            }
            return (Intrinsics.areEqual(chosen, preferred) && Intrinsics.areEqual(current, fallback)) ? null : current == null ? chosen : current;
        }
        // A non-null current is combined with available through k0_2.C and w_2.W1 before w_2.K1;
        // otherwise available goes to w_2.K1 directly.
        return w_2.K1((Iterable) (current != null ? w_2.W1(k0_2.C(available, current)) : available));
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable, checked ones included,
        // is rethrown unchanged. The RuntimeException return type lets callers write throw
        // sneakyThrow(th).
        throw (T) thrown;
    }
}
