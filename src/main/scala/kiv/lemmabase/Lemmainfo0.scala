/*
 * Pairs a lemma's name with its goal, a sequent.
 */
package kiv.lemmabase

import kiv.proof.Seq

case class Lemmainfo0(lemmaname: String, lemmagoal: Seq)
