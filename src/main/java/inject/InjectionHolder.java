/*
 * Abstract subtype of InjectionBase that adds no members or behavior of its own.
 */
package inject;

public abstract class InjectionHolder extends InjectionBase {}
