/*
 * Declares an empty final class with no fields or methods.
 */
package com.dalvivo;

public final class App_ComponentTreeDeps {
}
