package com.android.internal.util;

/**
 * Stand-in for the framework's hidden Predicate, which ACRA 4.9.2's IOUtils implements and
 * android-all 15 lacks.
 */
public interface Predicate<T> {
    boolean apply(T t);
}
