/*
 * Declares an empty final class with no fields or methods.
 */
package it.app3.android.libs;

public final class LibraryMarker
{
}
