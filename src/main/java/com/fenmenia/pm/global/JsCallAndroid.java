/*
 * Declares no members, so implementing it adds no methods.
 */
package com.fenmenia.pm.global;

public interface JsCallAndroid {
}
