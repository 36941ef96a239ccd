/*
 * Base decoder whose per-element reads ignore the descriptor and index and pass the call on to the
 * matching single-value read. Subclasses therefore supply the primitive reads: int, long, short
 * and byte are abstract, while float, double, boolean, char, string and r(descriptor) throw until
 * overridden. Starting a structure or an inline element returns this same decoder, and ending one,
 * b(descriptor), does nothing. The class also declares many abstract members for windows, paths,
 * typefaces, serializer lookup and lifecycle that every concrete subclass must implement.
 */
package ui.serial

import android.graphics.Path
import android.graphics.Typeface
import android.view.View
import android.view.Window

import cr.b_2
import cr.l_2
import cr.m_2

import er.e_2

import fr.a_2
import fr.c_2

import gr.a2_2

import listing.x_2

import p.e0_2

import util.text.f_2

import ye.i_2

abstract class AbstractDecoder : c_2, a_2 {

    constructor()

    /**
     * Hands itself to the deserializer, which drives the reads defined here.
     */
    override fun A(deserializer: b_2): Any {
        return deserializer.deserialize(this)
    }

    override fun b(descriptor: e_2) {}

    override fun B(descriptor: e_2, index: Int): Long {
        return k()
    }

    /**
     * The element's own descriptor from g(index) goes to e, which returns this, so inline elements
     * are read by the same decoder.
     */
    override fun C(descriptor: a2_2, index: Int): c_2 {
        return e(descriptor.g(index))
    }

    override fun D(): Boolean = true

    override fun d(descriptor: e_2): a_2 {
        return this
    }

    override fun e(descriptor: e_2): c_2 {
        return this
    }

    override fun f(descriptor: e_2, index: Int): Float {
        return t()
    }

    abstract override fun h(): Int

    override fun i(descriptor: e_2, index: Int): Boolean {
        return v()
    }

    override fun j(descriptor: a2_2, index: Int): Byte {
        return E()
    }

    abstract override fun k(): Long

    /**
     * Ignores previousValue and always decodes a fresh value.
     */
    override fun l(descriptor: e_2, index: Int, deserializer: b_2, previousValue: Any?): Any {
        return A(deserializer)
    }

    override fun m(descriptor: a2_2, index: Int): Short {
        return s()
    }

    override fun n(descriptor: a2_2, index: Int): Double {
        return u()
    }

    override fun o(descriptor: a2_2, index: Int): Char {
        return w()
    }

    override fun p(descriptor: e_2, index: Int): Int {
        return h()
    }

    override fun q(descriptor: e_2, index: Int, deserializer: b_2, previousValue: Any?): Any? {
        // D() is always true here, so a value is always decoded. Only a subclass that overrides
        // D() to false gets null, and then only when the descriptor's b() is false.
        return if (deserializer.getDescriptor().b() || D()) A(deserializer) else null
    }

    /**
     * Throws for every call unless a subclass overrides it.
     */
    override fun r(descriptor: e_2): Int = throwUntypedError()

    abstract override fun s(): Short

    override fun t(): Float = throwUntypedError()

    override fun u(): Double = throwUntypedError()

    override fun v(): Boolean = throwUntypedError()

    override fun w(): Char = throwUntypedError()

    override fun x(descriptor: e_2, index: Int): String {
        return z()
    }

    override fun z(): String = throwUntypedError()

    fun throwUntypedError(): Nothing {
        // The runtime class in the message shows which concrete decoder is missing the override.
        throw l_2("${this::class} can't retrieve untyped values")
    }

    abstract override fun E(): Byte

    /**
     * Subclasses must implement this window-styling hook, which takes the two e0_2 values, the
     * window, an optional decor view and two boolean switches.
     */
    abstract fun applyWindowStyle(mask: e0_2, flags: e0_2, window: Window, decorView: View?, isSecureFlagSet: Boolean, forbidPerDisplayDensity: Boolean)

    abstract fun begin()

    abstract fun end()

    abstract fun decodeValue(value: q8.a_2, continuation: f_2): Any?

    abstract fun readFloat(state: i_2): Float

    abstract fun isReady(): Boolean

    abstract fun attachListener(listener: x_2)

    abstract fun applyTypeface(typeface: Typeface?, isMono: Boolean)

    abstract fun createPolymorphicSerializer(baseClass: gq.c_2, type: List<*>): cr.c_2<*>?

    abstract fun findDeserializer(name: String, baseClass: gq.c_2): b_2<Any>?

    abstract fun findSerializer(baseClass: gq.c_2, value: Any?): m_2<Any>?

    open fun onWindowAttached(window: Window) {}

    abstract fun createRectPath(x: Float, y: Float, h: Float, v: Float): Path

    abstract fun release()

    abstract fun reset()

    abstract fun applyScale(state: i_2, density: Float)

    abstract fun setCount(count: Int)

    abstract fun setOffset(offset: Int)

    /**
     * Ignores variant and builds the same state as the no-argument constructor.
     */
    constructor(variant: Int)
}
