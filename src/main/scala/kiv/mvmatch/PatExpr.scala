/*
 * Declares PatExpr, an abstract class with no members of its own.
 */
package kiv.mvmatch

abstract class PatExpr
