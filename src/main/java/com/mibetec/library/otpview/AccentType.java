/*
 * Marks values as accent types; kept in source only, absent from compiled classes.
 */
package com.mibetec.library.otpview;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE) public @interface AccentType {
}
