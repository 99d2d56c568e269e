/*
 * Starts the desktop application from the constructor. It first checks for a marker file under the
 * default path and exits if the file is missing. It then merges a newly delivered parameter file
 * into the existing one and installs a language file. When a delivery folder is present, it cleans
 * that folder up and opens several pages in the browser. Next it applies the look and feel named
 * by STYLE, shows a splash for three seconds and may launch an upgrade thread. Finally it either
 * opens the language dialog with this instance or calls start() to build the controller, which is
 * kept in a static field.
 */
package Application;

import Application.Controller.CL_Controller;
import Application.Model.CL_Parameters;
import Application.Model.CL_Parameters3;

import Bean.CL_BeanParameter;

import Constants.CL_Constants;

import Options.CL_StartLangDialog;

import SplashScreen.CL_AsyncImageLoader;
import SplashScreen.CL_SplashScreen;

import Upgrade.CL_AutomaticUpgradeThread;

import Util.CL_File;
import Util.CL_Path;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Classe principal (lecture des fichiers et paramètres, ouvre la classe Controller)
 * 
 *
 */
public class CL_Application implements CL_Constants
  {
  /**
   * Stays null until start() runs; it is static so other code can reach the single controller.
   */
  public static CL_Controller m_controller = null;

  /**
   * Starts as "FRA", then is overwritten from the LANG parameter in the constructor and again in
   * start().
   */
  public static String m_sLang = "FRA";

  /**
   * Set from the STYLE parameter; any value other than the names tested below keeps the default
   * look and feel.
   */
  public static String m_sStyle = null;

  /**
   * Defaults to the working directory; main replaces it when exactly one argument is passed.
   */
  public static String DEFAULT_JAR = System.getProperty("user.dir");

  /**
   * Constructor
   * 
   */
  public CL_Application()
    {
    // Any exception while building the path is handled like a missing marker: a dialog shows the
    // launch command with the install path, then the process exits with status 0.
    try
      {
      File sHere = new File(CL_Path.getDefault() + "XML/SOUNDRECORDER.HERE");
      if(!sHere.exists())
        {
        JOptionPane.showMessageDialog(null, "java -jar '$INSTALL_PATH" + File.separator + "src" + File.separator + "soundrecorder.jar' '$INSTALL_PATH" + File.separator + "src" + File.separator + "'", "SoundRecorder", JOptionPane.ERROR_MESSAGE);
        System.exit(0);
        }
      }
    catch(Exception e)
      {
      JOptionPane.showMessageDialog(null, "java -jar '$INSTALL_PATH" + File.separator + "src" + File.separator + "soundrecorder.jar' '$INSTALL_PATH" + File.separator + "src" + File.separator + "'", "SoundRecorder", JOptionPane.ERROR_MESSAGE);
      System.exit(0);
      }

    // Called before any parameter file below is rewritten.
    CL_Parameters.makeBak();

    // Removes any leftover PARAMETERS3.XML so the merge below starts from a fresh copy of the
    // delivered file.
    if(new File(CL_Path.getDefault() + "XML/PARAMETERS3.XML").exists())
      {
      new File(CL_Path.getDefault() + "XML/PARAMETERS3.XML").delete();
      }

    // With both files present, the delivered file is copied to PARAMETERS3.XML. Each current
    // name/value pair is then written into that copy, and the copy replaces PARAMETERS.XML.
    if(new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML").exists())
      {
      if(new File(CL_Path.getDefault() + "XML/PARAMETERS.XML").exists())
        {
        CL_File.copy(new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML"), new File(CL_Path.getDefault() + "XML/PARAMETERS3.XML"));
        new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML").delete();

        // PARAMETERS.XML still holds the old values here, because it is only overwritten after the
        // loop.
        ArrayList<CL_BeanParameter> al = CL_Parameters.selectAll();
        for(int i = 0; i < al.size(); i++)
          {
          CL_Parameters3.updateRecord(al.get(i).getName(), al.get(i).getValue());
          }
        CL_File.copy(new File(CL_Path.getDefault() + "XML/PARAMETERS3.XML"), new File(CL_Path.getDefault() + "XML/PARAMETERS.XML"));
        }
      else
        {
        // With no existing parameter file, the delivered one is installed unchanged.
        CL_File.copy(new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML"), new File(CL_Path.getDefault() + "XML/PARAMETERS.XML"));
        new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML").delete();
        }
      }

    // Installs the delivered language file only when none exists; an existing one is never
    // replaced.
    if(!new File(CL_Path.getDefault() + "XML/LANGUAGES.XML").exists() && new File(CL_Path.getDefault() + "XMLNEW/LANGUAGES.XML").exists())
      {
      CL_File.copy(new File(CL_Path.getDefault() + "XMLNEW/LANGUAGES.XML"), new File(CL_Path.getDefault() + "XML/LANGUAGES.XML"));
      }

    // Read after the merge so the value comes from the merged file; it is appended to each browsed
    // address below.
    m_sLang = CL_Parameters.get("LANG");

    // The delivery folder is emptied before it is removed, since File.delete fails on a non-empty
    // directory.
    if(new File(CL_Path.getDefault() + "XMLNEW").exists())
      {
      new File(CL_Path.getDefault() + "XMLNEW/LANGUAGES.XML").delete();
      new File(CL_Path.getDefault() + "XMLNEW/PARAMETERS.XML").delete();
      new File(CL_Path.getDefault() + "XMLNEW").delete();

      if(new File(CL_Path.getDefault() + "advertising.jar").exists())
        {
        new File(CL_Path.getDefault() + "advertising.jar").delete();
        }

      // Each page opens in the default browser; an IO or URI error skips the remaining pages and
      // is ignored.
      if(Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
        {
        try
          {
          Desktop.getDesktop().browse(new URI("https://www.vendor.example/default.aspx?LANGUAGE=" + m_sLang));
          Desktop.getDesktop().browse(new URI("https://www.vendor.example/free-software-windows-macintosh-linux-solaris-soundrecorder/soundrecorder.aspx?LANGUAGE=" + m_sLang));
          Desktop.getDesktop().browse(new URI("https://www.vendor.example/downloads.aspx?LANGUAGE=" + m_sLang));
          Desktop.getDesktop().browse(new URI("https://e-support.vendor.example/e-commerce-e-support/e-commerce-e-support.aspx?LANGUAGE=" + m_sLang));
          Desktop.getDesktop().browse(new URI("https://redirections.vendor.example/redirections.aspx?SOFTWARE=SR0&LANGUAGE=" + m_sLang));
          }
        catch(IOException ex)
          {
          }
        catch(URISyntaxException ex)
          {
          }
        }
      }

    m_sStyle = CL_Parameters.get("STYLE");

    // "Java" lets the look and feel decorate frames and dialogs. Every other name loads a
    // UIManager class, and a failure only prints a stack trace and keeps the current look and
    // feel.
    if(m_sStyle.equals("Java"))
      {
      JFrame.setDefaultLookAndFeelDecorated(true);
      JDialog.setDefaultLookAndFeelDecorated(true);
      }
    else if(m_sStyle.equals("Windows"))
      {
      try
        {
        UIManager.setLookAndFeel("com.sun.java.swing.plaf.windows.WindowsLookAndFeel");
        }
      catch(ClassNotFoundException e1)
        {
        e1.printStackTrace();
        }
      catch(InstantiationException e1)
        {
        e1.printStackTrace();
        }
      catch(IllegalAccessException e1)
        {
        e1.printStackTrace();
        }
      catch(UnsupportedLookAndFeelException e1)
        {
        e1.printStackTrace();
        }
      }
    else if(m_sStyle.equals("Motif"))
      {
      try
        {
        UIManager.setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
        }
      catch(ClassNotFoundException e1)
        {
        e1.printStackTrace();
        }
      catch(InstantiationException e1)
        {
        e1.printStackTrace();
        }
      catch(IllegalAccessException e1)
        {
        e1.printStackTrace();
        }
      catch(UnsupportedLookAndFeelException e1)
        {
        e1.printStackTrace();
        }
      }
    else if(m_sStyle.equals("GTK"))
      {
      try
        {
        UIManager.setLookAndFeel("com.sun.java.swing.plaf.gtk.GTKLookAndFeel");
        }
      catch(ClassNotFoundException e1)
        {
        e1.printStackTrace();
        }
      catch(InstantiationException e1)
        {
        e1.printStackTrace();
        }
      catch(IllegalAccessException e1)
        {
        e1.printStackTrace();
        }
      catch(UnsupportedLookAndFeelException e1)
        {
        e1.printStackTrace();
        }
      }
    else if(m_sStyle.equals("MacOS"))
      {
      try
        {
        UIManager.setLookAndFeel("com.apple.laf.AquaLookAndFeel");
        }
      catch(ClassNotFoundException e1)
        {
        e1.printStackTrace();
        }
      catch(InstantiationException e1)
        {
        e1.printStackTrace();
        }
      catch(IllegalAccessException e1)
        {
        e1.printStackTrace();
        }
      catch(UnsupportedLookAndFeelException e1)
        {
        e1.printStackTrace();
        }
      }
    else if(m_sStyle.equals("Kunststoff"))
      {
      try
        {
        UIManager.setLookAndFeel("com.incors.plaf.kunststoff.KunststoffLookAndFeel");
        }
      catch(ClassNotFoundException e1)
        {
        e1.printStackTrace();
        }
      catch(InstantiationException e1)
        {
        e1.printStackTrace();
        }
      catch(IllegalAccessException e1)
        {
        e1.printStackTrace();
        }
      catch(UnsupportedLookAndFeelException e1)
        {
        e1.printStackTrace();
        }
      }
    else if(m_sStyle.equals("Metal"))
      {
      try
        {
        UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
        }
      catch(ClassNotFoundException e1)
        {
        e1.printStackTrace();
        }
      catch(InstantiationException e1)
        {
        e1.printStackTrace();
        }
      catch(IllegalAccessException e1)
        {
        e1.printStackTrace();
        }
      catch(UnsupportedLookAndFeelException e1)
        {
        e1.printStackTrace();
        }
      }

    // The splash is shown before the image finishes loading; CL_AsyncImageLoader receives the
    // splash and loads the image on its own thread.
    CL_SplashScreen splashScreen = new CL_SplashScreen();
    splashScreen.setUndecorated(true);
    splashScreen.positionAtCenter(1, 1);
    splashScreen.setVisible(true);

    CL_AsyncImageLoader loader = new CL_AsyncImageLoader(splashScreen, CL_Path.getDefault() + "Images/splashimage.gif");
    loader.start();

    try
      {
      // Blocks the constructor for a fixed 3000 ms, whether or not the loader has finished.
      Thread.sleep(3000);
      }
    catch(InterruptedException e)
      {
      e.printStackTrace();
      }
    splashScreen.setVisible(false);

    try
      {
      Calendar cal = Calendar.getInstance();
      // If the stored date plus 30 days is before now, the upgrade thread starts and the date is
      // reset. For example, a date 31 days old gives a day in the past, so the upgrade runs; a
      // date 29 days old does not.
      cal.setTime(DATEFORMATyyyyMMdd.parse(CL_Parameters.get("AUTOMATICDOWNLOAD")));
      cal.add(Calendar.DAY_OF_YEAR, 30);
      if(cal.getTime().before(new Date()))
        {
        new CL_AutomaticUpgradeThread(true);
        CL_Parameters.set("AUTOMATICDOWNLOAD", DATEFORMATyyyyMMdd.format(new Date()));
        }
      }
    catch(Exception e)
      {
      // A missing or unparsable date stamps today without starting an upgrade, so the next check
      // comes 30 days later.
      CL_Parameters.set("AUTOMATICDOWNLOAD", DATEFORMATyyyyMMdd.format(new Date()));
      }

    // Boolean.parseBoolean treats anything other than "true" (in any case) as false, so an absent
    // value goes straight to start().
    if(Boolean.parseBoolean(CL_Parameters.get("FIRSTSTART")))
      {
      // The dialog receives this instance; start() is not called here in this branch.
      CL_StartLangDialog startDlg = new CL_StartLangDialog(this);
      startDlg.setVisible(true);
      }
    else
      {
      start();
      }
    }

  /**
   * Lance le programme
   * 
   */
  public void start()
    {
    // LANG is read again rather than reusing the value from the constructor.
    m_sLang = CL_Parameters.get("LANG");
    m_controller = new CL_Controller();
    m_controller.setVisible(true);
    }

  public CL_Controller getController()
    {
    return m_controller;
    }

  /**
   * Programme principal
   * 
   * @param args
   *          (On peut passer le chemin du soundrecorder.jar en 1er argument)
   */
  public static void main(String[] args)
    {
    // Lowers the priority of the main thread, which then runs the whole constructor sequence.
    Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
    // Only exactly one argument is used; no arguments or several leave DEFAULT_JAR as the working
    // directory.
    if(args.length == 1)
      {
      DEFAULT_JAR = args[0];
      }
    new CL_Application();
    }
  }
