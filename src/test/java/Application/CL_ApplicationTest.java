/*
 * Starts the whole application on a fresh copy of the install folder and checks its start paths
 * and dialogs through the windows it opens. Each test sets parameters before it builds
 * CL_Application, then reads the results back through CL_Parameters and the controller's fields.
 * Option panes are answered by the background thread of CL_TestInstall, driven by m_answer, and
 * their messages are read from m_messages.
 */
package Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import Application.Model.CL_Parameters;

import Options.CL_StartLangDialog;
import Options.CL_StyleLangDialog;

import SplashScreen.CL_SplashScreen;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The start of the program and the jobs of its windows, on a copy of the install folder.
 */
public class CL_ApplicationTest
{
  @Before
  public void setUp() throws Exception
  {
    CL_TestInstall.reset();
    // Stores today's date, in yyyyMMdd form, as AUTOMATICDOWNLOAD before each start.
    CL_Parameters.set("AUTOMATICDOWNLOAD", new SimpleDateFormat("yyyyMMdd").format(new Date()));
  }

  @After
  public void tearDown() throws Exception
  {
    // Clearing the answer keeps the answerer off the next test's panes; the look and feel is
    // global to the JVM, so Metal is restored.
    CL_TestInstall.m_answer = null;
    for (Window w : Window.getWindows())
      w.dispose();
    UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
  }

  @Test
  public void startShowsStyleSplashAndMainWindow() throws Exception
  {
    // FIRSTSTART false skips the start language dialog; the saved style Motif must become the look
    // and feel, and the style action is named in English.
    CL_Parameters.set("FIRSTSTART", "false");
    CL_Parameters.set("STYLE", "Motif");
    new CL_Application();
    assertEquals("Motif", UIManager.getLookAndFeel().getID());
    assertTrue(CL_SplashScreen.imageLoaded);
    // Both are static fields set by the splash loader thread; the splash image is expected to be
    // 400 pixels wide.
    assertEquals(400, CL_SplashScreen.splashImage.getWidth(null));
    assertTrue(CL_Application.m_controller.isShowing());
    assertEquals("Style", CL_Application.m_controller.m_actStyle.getValue("Name"));
  }

  @Test
  public void startWithoutMarkerShowsTheStartAndExits() throws Exception
  {
    // Without the marker file, the start shows a message and calls System.exit; answer 0 closes
    // that message.
    new File(CL_TestInstall.DIR, "XML/SOUNDRECORDER.HERE").delete();
    CL_TestInstall.m_answer = 0;
    // This manager allows everything but turns System.exit into a SecurityException carrying the
    // status, so the test JVM survives and the status can be checked.
    System.setSecurityManager(new SecurityManager()
    {
      public void checkPermission(Permission _perm)
      {
      }

      public void checkExit(int _status)
      {
        throw new SecurityException("exit " + _status);
      }
    });
    try
    {
      new CL_Application();
      fail("no exit");
    }
    catch (SecurityException e)
    {
      assertEquals("exit 0", e.getMessage());
    }
    finally
    {
      System.setSecurityManager(null);
    }
    assertTrue(CL_TestInstall.m_messages.lastElement().toString().contains("soundrecorder.jar"));
  }

  @Test
  public void upgradeMergeKeepsOldValuesUnderNewNames() throws Exception
  {
    // XMLNEW holds the files of a new version: its PARAMETERS.XML renames MAC to NEWNAME with
    // value new, and LANGUAGES.XML is moved there.
    File xmlnew = new File(CL_TestInstall.DIR, "XMLNEW");
    xmlnew.mkdir();
    String sNew = new String(Files.readAllBytes(new File(CL_TestInstall.DIR, "XML/PARAMETERS.XML").toPath()), "UTF-8");
    Files.write(new File(xmlnew, "PARAMETERS.XML").toPath(), sNew.replace("<PARAMETER NAME=\"MAC\" VALUE=\"\"/>", "<PARAMETER NAME=\"NEWNAME\" VALUE=\"new\"/>").getBytes("UTF-8"));
    Files.move(new File(CL_TestInstall.DIR, "XML/LANGUAGES.XML").toPath(), new File(xmlnew, "LANGUAGES.XML").toPath());
    CL_Parameters.set("FIRSTSTART", "false");
    CL_Parameters.set("LANG", "FRA");
    new CL_Application();
    // The old LANG value survives the merge, the new parameter takes its new value, MAC is
    // dropped, LANGUAGES.XML is back and XMLNEW is removed.
    assertEquals("FRA", CL_Parameters.get("LANG"));
    assertEquals("new", CL_Parameters.get("NEWNAME"));
    assertFalse(CL_Parameters.selectAll().stream().anyMatch(p -> p.getName().equals("MAC")));
    assertTrue(new File(CL_TestInstall.DIR, "XML/LANGUAGES.XML").exists());
    assertFalse(xmlnew.exists());
  }

  @Test
  public void firstStartSavesLanguageAndOpensMainWindowInIt() throws Exception
  {
    // Choosing index 1 and pressing OK on the event thread must save FRA, clear FIRSTSTART and
    // open the main window in French.
    new CL_Application();
    CL_StartLangDialog dlg = CL_TestInstall.find(Window.getWindows(), CL_StartLangDialog.class).get(0);
    assertTrue(dlg.isShowing());
    SwingUtilities.invokeAndWait(() -> {
      CL_TestInstall.find(dlg.getContentPane().getComponents(), JComboBox.class).get(0).setSelectedIndex(1);
      CL_TestInstall.find(dlg.getContentPane().getComponents(), JButton.class).stream().filter(b -> b.getText().equals("OK")).findFirst().get().doClick();
    });
    assertEquals("FRA", CL_Parameters.get("LANG"));
    assertEquals("false", CL_Parameters.get("FIRSTSTART"));
    assertTrue(CL_Application.m_controller.isShowing());
    assertEquals("Apparence", CL_Application.m_controller.m_actStyle.getValue("Name"));
  }

  @Test
  public void styleLangDialogSavesAndAsksForRestart() throws Exception
  {
    CL_Parameters.set("FIRSTSTART", "false");
    new CL_Application();
    CL_StyleLangDialog dlg = CL_Application.m_controller.m_dlgLang;
    // Answer 0 is set before OK, so the restart message is answered and recorded; that message is
    // a JLabel, not a string.
    CL_TestInstall.m_answer = 0;
    SwingUtilities.invokeAndWait(() -> {
      CL_TestInstall.find(dlg.getContentPane().getComponents(), JComboBox.class).get(0).setSelectedIndex(1);
      CL_TestInstall.find(dlg.getContentPane().getComponents(), JComboBox.class).get(1).setSelectedItem("GTK");
      CL_TestInstall.find(dlg.getContentPane().getComponents(), JButton.class).stream().filter(b -> b.getText().equals("OK")).findFirst().get().doClick();
    });
    assertEquals("FRA", CL_Parameters.get("LANG"));
    assertEquals("GTK", CL_Parameters.get("STYLE"));
    assertEquals("Restart SoundRecorder to apply the changes.", ((JLabel) CL_TestInstall.m_messages.lastElement()).getText());
  }

  @Test
  public void chooseOutputFileAddsWavWhenNoExtension() throws Exception
  {
    CL_Parameters.set("FIRSTSTART", "false");
    new CL_Application();
    // take has no extension and must become take.wav, while take.au keeps its own; the path is
    // also saved as FILESAVE.
    for (String[] asCase : new String[][] {{"take", "take.wav"}, {"take.au", "take.au"}})
    {
      // invokeLater is used because the modal chooser would block invokeAndWait; waitFor then
      // polls up to 10 seconds (100 times 100 ms).
      SwingUtilities.invokeLater(() -> CL_Application.m_controller.m_btnSave.doClick());
      CL_TestInstall.waitFor(() -> CL_TestInstall.find(Window.getWindows(), JFileChooser.class).stream().anyMatch(c -> c.isShowing()));
      JFileChooser chooser = CL_TestInstall.find(Window.getWindows(), JFileChooser.class).stream().filter(c -> c.isShowing()).findFirst().get();
      assertEquals(6, chooser.getChoosableFileFilters().length);
      SwingUtilities.invokeAndWait(() -> {
        chooser.setSelectedFile(new File(CL_TestInstall.DIR, asCase[0]));
        chooser.approveSelection();
      });
      // An empty invokeAndWait runs after the queued events, so the code that follows the closed
      // dialog has filled the field.
      SwingUtilities.invokeAndWait(() -> {});
      assertEquals(new File(CL_TestInstall.DIR, asCase[1]).getPath(), CL_Application.m_controller.m_txtSave.getText());
      assertEquals(CL_Application.m_controller.m_txtSave.getText(), CL_Parameters.get("FILESAVE"));
    }
  }

  @Test
  public void aboutShowsNameAndVersion() throws Exception
  {
    CL_Parameters.set("FIRSTSTART", "false");
    new CL_Application();
    SwingUtilities.invokeAndWait(() -> CL_Application.m_controller.m_actAbout.actionPerformed(null));
    assertTrue(CL_Application.m_controller.m_dlgAbout.isShowing());
    assertEquals("About", CL_Application.m_controller.m_dlgAbout.getTitle());
    // find lists children first, so the name label is index 0 and the version label index 1.
    assertEquals("2024.0.0", CL_TestInstall.find(CL_Application.m_controller.m_dlgAbout.getContentPane().getComponents(), JLabel.class).get(1).getText());
  }
}
