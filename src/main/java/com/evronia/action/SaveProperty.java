package com.evronia.action;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field as a saved property; the value gives the property name.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface SaveProperty {
	/**
	 * Name under which the annotated field's value is saved; read at run time because of RUNTIME
	 * retention.
	 */
	String value();
}
