/*
 * Declares an empty public class with no fields or methods.
 */
package com.valteza.werble.Network;

public class ApiHandler {
}
