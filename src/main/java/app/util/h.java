/*
 * Adds nothing to d.h; its private constructor means no instance exists, so callers use d.h.a.
 */
package app.util;

/**
 * The same "no value" result as d.h, under the name that these files import.
 */
public final class h extends d.h {
    private h() {
    }
}
