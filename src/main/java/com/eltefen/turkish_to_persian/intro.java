/*
 * An empty public class; it declares no members of its own.
 */
package com.eltefen.turkish_to_persian;

public class intro {
}
