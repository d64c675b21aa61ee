package kiv.latex

object LatexSym {
  private val commands = Map('∧' -> "\\land ", '∨' -> "\\lor ", '→' -> "\\rightarrow ", '⊢' -> "\\vdash ",
    '\\' -> "\\textbackslash{}", '~' -> "\\textasciitilde{}", '^' -> "\\textasciicircum{}")

  /** s with LaTeX's special characters escaped and the printer's logical symbols as commands. */
  def latex(s: String): String =
    s.flatMap(c => commands.getOrElse(c, if ("{}$&#_%".contains(c)) "\\" + c else c.toString))
}
