package com.renteto.parents.api.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Declares the environment status of an API type.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface ApiPointer {
    /**
     * Defaults to OnLine. CLASS retention keeps this status out of runtime reflection.
     */
    ApiStatus status() default ApiStatus.OnLine;
}
