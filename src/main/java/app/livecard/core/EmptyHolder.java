/*
 * Empty public class with no fields or methods beyond its default constructor.
 */
package app.livecard.core;

public class EmptyHolder {

}
