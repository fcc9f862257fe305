// Stand-in for androidx.hilt (hilt-common alpha): the @Assisted parameter marker, not served in this version.
package androidx.hilt;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.CLASS)
public @interface Assisted {
}
