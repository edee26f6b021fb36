@file:JvmName("b_2")

package d.m.b

/**
 * Shared empty array returned for every empty collection, so callers must not write to it.
 */
@JvmField
val a: Array<Any?> = arrayOfNulls<Any>(0)

/**
 * Creates a new, mutable array containing the elements of the given collection.
 */
fun a(collection: Collection<*>): Array<Any?> {
    // size is only a hint; the iterator decides the final length in case the collection changes
    // meanwhile.
    val size = collection.size
    if (size == 0)
        return a
    val iter = collection.iterator()
    if (!iter.hasNext())
        return a

    var result = arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
        result[i++] = iter.next()
        if (i >= result.size) {
            if (!iter.hasNext())
                return result

            // Grows by about half: i = 10 gives (31 ushr 1) = 15.
            var newSize = (i * 3 + 1) ushr 1
            // i * 3 + 1 overflowed, so cap the size at Int.MAX_VALUE - 2.
            if (newSize <= i) {
                // overflow
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        }
        else if (!iter.hasNext()) {
            // shrinking, no need to check for overflow
            return result.copyOf(i)
        }
    }
}

/**
 * Fills the given array with the elements of the collection if they fit (null-terminating it when
 * there is room left), or returns a new array of the same component type holding the elements.
 */
fun b(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        // Only the first slot is cleared when empty.
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    val iter = collection.iterator()
    if (!iter.hasNext()) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }

    @Suppress("UNCHECKED_CAST")
    var result: Array<Any?> = if (size <= array.size) array else (java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>)
    var i = 0
    while (true) {
        result[i++] = iter.next()
        if (i >= result.size) {
            if (!iter.hasNext()) return result

            var newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                // overflow
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        }
        else if (!iter.hasNext()) {
            // A reused array is null-terminated after the last element; a new one is trimmed to i.
            if (result === array) {
                array[i] = null // null-terminate
                return array
            }
            else {
                return result.copyOf(i)
            }
        }
    }
}
