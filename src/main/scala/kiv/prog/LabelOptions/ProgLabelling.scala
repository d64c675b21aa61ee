package kiv.prog.LabelOptions

/**
  * Options for labelling programs with numbers. There are three reasons for state labels:
  * (1) The program contains a call/demod
  * (2) The program contains an invariant
  * (3) The program relies on the previous state labels
  */

sealed abstract class LabelOptions(val labelAll:Boolean,
                   val labelInv:Boolean,
                   val labelCall:Boolean) {
  /**
    * Given the option, do we have state labels in atomic programs?
    */
  def inAtomics : Boolean = labelAll || labelInv || labelCall
}
/**
  * Ignore state labels for the program
  */
case object OnlyTL extends LabelOptions(false, false, false)
/**
  * Preserve all state labels
  */
case object Complete extends LabelOptions(true, true, true)
/**
  * Only labels around invariants in the program
  */
case object Invariants extends LabelOptions(false, true, false)
/**
  * Only labels around call/demods in the program
  */
case object Calls extends LabelOptions(false, false, true)
/**
  * Preserves the labels relevant for preserving correctness. There are three reasons for state labels:
  * (1) The program contains a call/demod
  * (2) The program contains an invariant
  * (3) The program relies on the previous state labels
  */
case object RelevantDL extends LabelOptions(false, true, true)
