/*
 * Marks methods only; source retention means the marker is discarded at compile time.
 */
package com.valteza.werble.Util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.SOURCE)
public @interface AnimateMethod { }
