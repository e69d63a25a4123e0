/*
 * Builds React Native WritableMap and WritableArray values from Gson JsonWriter calls instead of
 * writing JSON text. Each beginObject or beginArray pushes a MapWriter or ArrayWriter onto a
 * stack, and names and values go to the writer on top. Ending a container pops it and puts its
 * result into the new top writer, or stores it as the product once the stack is empty. The result
 * must be read with get after every container is closed; get and close both fail while containers
 * remain open.
 */
package com.calletro.reactnative.utils.obj2rn

import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.io.Writer
import java.util.Stack

class ReactNativeWriter : JsonWriter(UNWRITABLE_WRITER) {

    /**
     * Open containers, innermost last.
     */
    private val stack = Stack<IWriter>()
    /**
     * Finished outermost container; stays null until one has been closed.
     */
    private var product: Any? = null

    override fun value(number: Long): JsonWriter {
        // A Long that fits in an Int is stored as an Int; 3_000_000_000 becomes the Double 3.0E9,
        // and values beyond 2^53 lose precision.
        if (number in Int.MIN_VALUE..Int.MAX_VALUE) {
            currentWriter().put(number.toInt())
        } else {
            currentWriter().put(number.toDouble())
        }
        return this
    }

    override fun value(number: Double): JsonWriter {
        if (number.isNaN() || number.isInfinite()) {
            throw IllegalArgumentException("RN forbids NaN and " +
                    "infinities: $number")
        }
        currentWriter().put(number)
        return this
    }

    override fun value(number: Number?): JsonWriter {
        // Every non-null Number, Int or BigDecimal alike, takes the Double path, so non-finite
        // values are rejected here too.
        return if (number == null) nullValue() else value(number.toDouble())
    }

    override fun name(name: String): JsonWriter {
        check(stack.isNotEmpty())
        currentWriter().name(name)
        return this
    }

    override fun endObject(): JsonWriter {
        check(stack.isNotEmpty())
        val removed = stack.pop()
        // A mismatched end, such as endObject after beginArray, throws after the container has
        // already been popped.
        if (removed is MapWriter) {
            if (stack.isNotEmpty()) {
                currentWriter().put(removed.get() as WritableMap)
            } else {
                product = removed.get()
            }
        } else {
            throw IllegalStateException()
        }
        return this
    }

    override fun endArray(): JsonWriter {
        check(stack.isNotEmpty())
        val removed = stack.pop()
        if (removed is ArrayWriter) {
            if (!stack.isEmpty()) {
                currentWriter().put(removed.get() as WritableArray)
            } else {
                product = removed.get()
            }
        } else {
            throw IllegalStateException()
        }
        return this
    }

    private fun currentWriter(): IWriter {
        // Throws NoSuchElementException on an empty stack, so a value written before any begin
        // call fails here.
        return stack.last()
    }

    override fun value(value: Boolean?): JsonWriter {
        if (value == null) {
            return nullValue()
        }
        currentWriter().put(value)
        return this
    }

    override fun beginArray(): JsonWriter {
        stack.add(ArrayWriter())
        return this
    }

    override fun value(value: String?): JsonWriter {
        if (value == null) {
            return nullValue()
        }
        currentWriter().put(value)
        return this
    }

    override fun beginObject(): JsonWriter {
        stack.add(MapWriter())
        return this
    }

    override fun flush() {}

    /**
     * Null Boolean, String and Number values also end up here.
     */
    override fun nullValue(): JsonWriter {
        currentWriter().putNull()
        return this
    }

    /**
     * Only checks that every container was ended, since nothing is buffered for output.
     */
    override fun close() {
        if (stack.isNotEmpty()) {
            throw IOException("Incomplete serialization")
        }
    }

    fun get(): Any? {
        if (stack.isNotEmpty()) {
            throw IllegalStateException("Expected empty stack but was " + stack.size)
        }
        return product
    }


    /**
     * Lets the ending and value methods work the same way whether the top collects map entries or
     * array elements.
     */
    interface IWriter {
        fun get(): Any
        fun name(name: String)
        fun put(value: Int)
        fun put(value: Double)
        fun put(value: Boolean)
        fun put(value: String)
        fun putNull()
        fun put(value: WritableMap)
        fun put(value: WritableArray)
    }

    companion object {
        // The result is built in memory, so the underlying writer must never be used.
        private val UNWRITABLE_WRITER: Writer = object : Writer() {
            override fun write(buffer: CharArray, offset: Int, counter: Int) {
                throw AssertionError()
            }

            override fun flush() {
                throw AssertionError()
            }

            override fun close() {
                throw AssertionError()
            }
        }
    }
}
