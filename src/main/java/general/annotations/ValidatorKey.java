/*
 * Runtime-retained annotation carrying an integer code, zero unless given.
 */
package general.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ValidatorKey {
	
	public int code() default 0;

}
