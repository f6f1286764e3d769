/*
 * An empty class with no members of its own.
 */
package com.belderio.photoeditor.Bessha;

public class BogaKhaa {
}
