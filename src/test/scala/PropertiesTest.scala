/*
 * Checks how GlobalProperties lays a kivrc file over built-in defaults, and how single property
 * objects turn values back into strings. The first test points the kivrc system property at a
 * temporary file and re-initialises the settings. Its finally block clears the property and
 * re-initialises again, so later tests see the defaults again.
 */
import java.awt.{Color, Font, Toolkit}
import java.nio.file.Files

import jkiv.GlobalProperties
import jkiv.gui.kivrc.{ColProp, FontProp, GeometryProp}
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test

class PropertiesTest {
  @Test def kivrcOverridesDefaults(): Unit = {
    val kivrc = Files.createTempFile("kivrc", "")
    // The FG line names 'mine' rather than a hex value, so its expected colour 0a0b0c comes from
    // the earlier 'mine' line; '*' leaves the window position open.
    Files.writeString(kivrc, "color.UnitSummaryPanel.BG=102030\nmine=0a0b0c\ncolor.UnitSummaryPanel.FG=mine\n" +
      "font.Header=Serif-bold-italic-14\ngeometry.UnitWindow=800x600+*+*-1920-1080\n")
    System.setProperty("kivrc", kivrc.toString)
    try {
      GlobalProperties.initStatic(true)
      assertEquals(new Color(0x102030), GlobalProperties.getColor("UnitSummaryPanel.BG"))
      assertEquals(new Color(0x0a0b0c), GlobalProperties.getColor("UnitSummaryPanel.FG"))
      assertEquals(Color.white, GlobalProperties.getColor("UnitSummaryPanel.TheoremBase.BG"))
      assertEquals(new Font("Serif", Font.BOLD + Font.ITALIC, 14), GlobalProperties.getFont("Header"))
      assertEquals(new Font("Dialog", Font.BOLD, 12), GlobalProperties.getFont("Label"))
      val screen = Toolkit.getDefaultToolkit.getScreenSize
      val geometry = GlobalProperties.getGeometry("UnitWindow")
      // With '*' for x, the window is centred: on a 1920-pixel screen, x = (1920 - 800) / 2 = 560.
      assertEquals((800, 600, (screen.width - 800) / 2), (geometry.width, geometry.height, geometry.x))
    } finally {
      System.clearProperty("kivrc")
      GlobalProperties.initStatic(true)
    }
  }

  @Test def propertiesReadBackAsStrings(): Unit = {
    val col = new ColProp("color.X", "0aff00")
    col.setColor(new Color(1, 2, 30))
    // setColor(1, 2, 30) reads back as hex 01021e, while the default string stays 0aff00 and
    // isDefault turns false.
    assertEquals(("01021e", "0aff00", false), (col.valueAsString, col.defaultValueAsString, col.isDefault))
    for (style <- List("plain", "bold", "italic", "bold-italic"))
      assertEquals("Serif-" + style + "-12", new FontProp("font.X", "Serif-" + style + "-12").valueAsString)
    val font = new FontProp("font.X", "Serif-plain-12")
    font.setProperty(new Font("Dialog", Font.BOLD, 14))
    assertEquals(("Dialog-bold-14", "Serif-plain-12"), (font.valueAsString, font.defaultValueAsString))
    val geometry = new GeometryProp("geometry.X", "700x500+*+40-1920-1080", "")
    geometry.setFromString("800x600+10+*-1920-1080")
    assertEquals(("800x600+10+*-1920-1080", "700x500+*+40-1920-1080"), (geometry.valueAsString, geometry.defaultValueAsString))
    assertEquals(800, geometry.getGeometry.width)
  }
}
