/*
 * An empty final class that declares no fields, methods or constructors of its own.
 */
package net.quadetec.quadetec;

public final class App_ComponentTreeDeps {

}
