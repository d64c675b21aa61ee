/*
 * Declares PatternEntry, a marker trait with no members.
 */
package kiv.heuristic

trait PatternEntry
