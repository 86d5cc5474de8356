/*
 * Marker interface with no methods; implementing it asks nothing of a class.
 */
package com.valteza.werble.Listeners;

public interface MyListener {
}
