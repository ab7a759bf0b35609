/*
 * Kept at run time and allowed only on fields, so reflective code can read value() while it fills
 * an object's fields.
 */
package com.md.net;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the JSON key that Utils.parseJson reads into the annotated field.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Parse {
	String value();
}
