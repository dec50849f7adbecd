/*
 * Declares an empty class with no fields or methods.
 */
package me.Thomas.Thomas;

public class license{
}
