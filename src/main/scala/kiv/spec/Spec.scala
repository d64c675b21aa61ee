package kiv.spec

import kiv.expr.{Op, Type}
import kiv.proof.Seq
import kiv.prog.Declaration
import kiv.util.StatisticSpec

/** kind is "data", "generated" or "actualized"; any other kind is a basic specification. */
case class Spec(kind: String, top_sorts: List[Type], top_consts: List[Op], top_fcts: List[Op], top_prds: List[Op],
                top_axioms: List[Seq]) extends StatisticSpec {
  def basicdataspecp: Boolean = kind == "data"
  def gendataspecp: Boolean = kind == "generated"
  def actualizedspecp: Boolean = kind == "actualized"
}

case class Module(statemodulep: Boolean, implemspec: Implemspec)

case class Implemspec(decllist: List[Declaration])

trait DataASMOption
