/*
 * Records sound from an audio input line into a file, from a small Swing window. The constructor
 * builds a help menu, an On/Off button, a progress bar that shows elapsed time, and a path field
 * with browse and open-folder buttons. Pressing On checks the path's suffix, confirms any
 * overwrite and starts soundThread. soundThread opens a 44.1 kHz stereo line and streams it into
 * the file with AudioSystem.write, while timeThread ticks the progress bar once a second. Pressing
 * Off, or closing the window, stops and closes the shared targetDataLine, which ends the stream;
 * soundThread's finally block then resets the flags and controls.
 */
package Application.Controller;

import Application.CL_Application;
import Application.Model.CL_Parameters;
import Application.Model.CL_Translations;

import Constants.CL_Constants;

import Help.CL_AboutDialog;

import Options.CL_StyleLangDialog;

import Upgrade.CL_AutomaticUpgradeThread;

import Util.CL_AWT;
import Util.CL_Delete;
import Util.CL_File;
import Util.CL_Filter;
import Util.CL_OptionPane;
import Util.CL_OptionSavePane;
import Util.CL_Path;

import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.TargetDataLine;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.plaf.basic.BasicProgressBarUI;

/** CL_Controller class is the main window: it records the sound input into an audio file.
 */
public class CL_Controller extends JFrame implements CL_Constants
{
  /** Static serialVersionUID */
  public static final long serialVersionUID = -10419193344196380L;

  /**
   * Points at this instance once the constructor runs; the save listener uses it as the parent of
   * the file dialog, because inside an anonymous listener this would be the listener.
   */
  public CL_Controller m_controller = null;
  
  /**
   * Capture line shared across threads: soundThread assigns it and nulls it in its finally block,
   * while the Off button and window handler stop and close it. It is volatile so each thread sees
   * the current line.
   */
  private volatile TargetDataLine targetDataLine = null;
  public JButton onOff = null;
  public JProgressBar progressBar = null;
  /**
   * Position of the progress bar, from 0 to 100; reset to 0 at each start and wrapped by
   * incProgressBar.
   */
  public int count = 0;
  /**
   * True while a recording is requested: set by On just before soundThread starts, cleared by Off
   * and by soundThread's cleanup.
   */
  public volatile boolean m_bLecture = false;

  public FileOutputStream fileOutputStream = null;
  /**
   * Target file taken from the path field at each start; used here for the overwrite check and
   * delete.
   */
  public File m_filSave = null;
  public JTextField m_txtSave = null;
  public JButton m_btnSave = null;
  public JButton m_btnGo = null;
  

  public JMenu m_mnuHelp = null;
  public FileAction m_actStyle = null;
  public FileAction m_actAbout = null;
  public FileAction m_actLastVersion = null;
  public FileAction m_actEuropeSoftwares = null;
  public JMenuBar m_menuBar = new JMenuBar();
  /**
   * Both dialogs are built once here and only shown later by FileAction.
   */
  public CL_StyleLangDialog m_dlgLang = null;
  public CL_AboutDialog m_dlgAbout = null;

  // Create the GUI
  public CL_Controller()
  {
    this.setFont(FONT_ARIAL_PLAIN_13);
    this.setTitle("SoundRecorder");
  
    // Logo
    this.setIconImage(Toolkit.getDefaultToolkit().getImage(CL_Path.getDefault() + "Images/splashimage.gif"));

    m_controller = this;
    
    m_dlgLang = new CL_StyleLangDialog(this);
    m_dlgAbout = new CL_AboutDialog();
    
    this.setJMenuBar(m_menuBar);
    this.m_mnuHelp = CL_AWT.createMenu12("?");
    this.m_menuBar.add(m_mnuHelp);
    
    // Each label is looked up by numeric ID in the current language and also used as the tooltip.
    // The label doubles as the key that FileAction.actionPerformed dispatches on.
    this.m_actStyle = new FileAction(CL_Translations.translateByID(1, CL_Application.m_sLang), null, CL_Translations.translateByID(1, CL_Application.m_sLang));
    this.m_actAbout = new FileAction(CL_Translations.translateByID(5, CL_Application.m_sLang), null, CL_Translations.translateByID(5, CL_Application.m_sLang));
    this.m_actLastVersion = new FileAction(CL_Translations.translateByID(17, CL_Application.m_sLang), null, CL_Translations.translateByID(17, CL_Application.m_sLang));
    // The website entry uses its own address as label, tooltip and dispatch key, so it is not
    // translated.
    this.m_actEuropeSoftwares = new FileAction("https://www.soundmaker.example/", null, "https://www.soundmaker.example/");
    
    this.m_actStyle.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/style.png"));
    this.m_actAbout.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/about.png"));
    this.m_actLastVersion.putValue(Action.SMALL_ICON, new ImageIcon(CL_Path.getDefault() + "Images/download.png"));
    
    CL_AWT.createMenuItem12(m_mnuHelp, this.m_actEuropeSoftwares);
    m_mnuHelp.addSeparator();
    CL_AWT.createMenuItem12(m_mnuHelp, this.m_actStyle);
    m_mnuHelp.addSeparator();
    CL_AWT.createMenuItem12(m_mnuHelp, this.m_actLastVersion);
    m_mnuHelp.addSeparator();
    CL_AWT.createMenuItem12(m_mnuHelp, this.m_actAbout);    
    
    // Stop the capture and exit on window close
    this.addWindowListener(new WindowHandler());
    
    this.onOff = CL_AWT.createButton60("On/Off");
    onOff.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) 
      {
        if (m_bLecture)
        {
          // Clearing m_bLecture before closing lets soundThread notice an Off that arrives before
          // it has opened the line. Closing the line ends the stream, so AudioSystem.write returns
          // and soundThread's finally block resets the window.
          m_bLecture = false;
          if ((targetDataLine != null) && (targetDataLine.isOpen()))
          {
            targetDataLine.stop();
            targetDataLine.close();
          }
          onOff.setEnabled(true);
          onOff.setBackground(Color.RED);
          m_btnSave.setEnabled(true);
          m_txtSave.setEnabled(true);
        }
        else if (!m_isSoundWorking)
        {
          // Reached only when no soundThread is still running; a click while an old thread is
          // finishing does nothing.
          m_filSave = new File(m_txtSave.getText());
          m_txtSave.setBackground(Color.WHITE);
          // The suffix test is case-insensitive and has no dot, so "Take.WAV" passes. Any other
          // ending turns the field red and nothing starts. The same suffixes pick the file type in
          // soundThread.
          if (!m_txtSave.getText().toLowerCase().endsWith("au")
           && !m_txtSave.getText().toLowerCase().endsWith("aifc")
           && !m_txtSave.getText().toLowerCase().endsWith("aiff")
           && !m_txtSave.getText().toLowerCase().endsWith("snd")
           && !m_txtSave.getText().toLowerCase().endsWith("wav"))
          {
            m_txtSave.setBackground(Color.RED);
            return;
          }
          else if (m_filSave.exists())
          {
            m_txtSave.setBackground(Color.WHITE);
            // For an existing file, No leaves the controls editable and aborts. Yes deletes the
            // file first, so the new recording starts from an empty file.
            if (JOptionPane.YES_OPTION != CL_OptionPane.showConfirmDialog(CL_Application.m_controller, CL_AWT.createLabel(CL_Translations.translateByID(15, CL_Application.m_sLang) + " (" + m_filSave.getName() + ")"), "SoundRecorder", JOptionPane.YES_NO_OPTION))
            {
              m_btnSave.setEnabled(true);
              m_txtSave.setEnabled(true);
              return;
            }
            else
            {
              m_filSave.delete();
              m_btnSave.setEnabled(false);
              m_txtSave.setEnabled(false);
            }
          }
          // Stores the accepted path under FILESAVE, which the constructor and the save dialog
          // read back as their default.
          CL_Parameters.set("FILESAVE", m_txtSave.getText());
          
          // Start time in milliseconds, which incProgressBar subtracts to show elapsed time.
          m_lStart = new Date().getTime();
          count = 0;
          progressBar.setString("00:00:00");
          m_btnSave.setEnabled(false);
          m_txtSave.setEnabled(false);
          onOff.setBackground(Color.GREEN);
          // The flag is set before the thread starts, so an immediate second click takes the stop
          // branch.
          m_bLecture = true;
          new soundThread().start();
        }
      }
    });
    // Red means idle and green means recording; soundThread's finally block restores red.
    onOff.setBackground(Color.RED);
    
    JPanel pnl = new JPanel();
    pnl.setLayout(new GridBagLayout());
    GridBagConstraints c = new GridBagConstraints();
    // GridBagLayout copies the constraints on each add, so c is reused and mutated between adds.
    // Fields such as gridwidth carry over to later components until they are set again.
    c.fill = GridBagConstraints.NONE;
    c.ipadx = 10;
    c.ipady = 10;
    
    // Blank labels in columns 0 and 4 act as side margins around the button and the bar.
    c.gridx = 0;
    c.gridy = 0;
    pnl.add(new JLabel("   "), c);
    c.gridx = 4;
    c.gridy = 0;
    pnl.add(new JLabel("   "), c);

    c.gridx = 1;
    c.gridy = 0;
    pnl.add(onOff, c);
    c.gridx = 2;
    c.gridy = 0;
    c.gridwidth = 3;
    JPanel ppb = new JPanel();
    ppb.setLayout(new GridBagLayout());
    GridBagConstraints cppb = new GridBagConstraints();
    cppb.fill = GridBagConstraints.NONE;
    cppb.ipadx = 10;
    cppb.ipady = 10;

    progressBar = new JProgressBar(0, 100);
    progressBar.setValue(0);
    progressBar.setFont(FONT_ARIAL_BOLD_13);
    progressBar.setStringPainted(true);
    progressBar.setString("00:00:00");
    progressBar.setPreferredSize(new Dimension(385, 23));
    // Black selection colours keep the time text black whether it lies over the filled or the
    // empty part of the bar.
    progressBar.setUI(new BasicProgressBarUI()
    {
      protected Color getSelectionBackground()
      {
        return Color.BLACK;
      }

      protected Color getSelectionForeground()
      {
        return Color.BLACK;
      }
    });
    cppb.gridx = 0;
    cppb.gridy = 0;
    ppb.add(progressBar, cppb);
    pnl.add(ppb, c);
    
    c.gridx = 1;
    c.gridy = 5;
    c.gridwidth = 5;
    pnl.add(CL_AWT.createLabel450B(CL_Translations.translateByID(7, CL_Application.m_sLang)), c);

    c.gridx = 1;
    c.gridy = 6;
    c.gridwidth = 4;
    
    
    JPanel pnlBrowse = new JPanel();
    pnlBrowse.add(m_txtSave = CL_AWT.createTextField300());
    // The default path comes from the FILESAVE parameter. If that is empty, SoundRecorder.wav in
    // the file chooser's starting directory is used.
    m_txtSave.setText(CL_Parameters.get("FILESAVE"));
    if (m_txtSave.getText().equals(""))
      m_txtSave.setText(new JFileChooser().getCurrentDirectory().getPath() + File.separator + "SoundRecorder.wav");
      
    pnlBrowse.add(m_btnSave = CL_AWT.createButton120(CL_Translations.translateByID(3, CL_Application.m_sLang)));
    pnlBrowse.add(m_btnGo = CL_AWT.createButton50(">>"));
    m_btnGo.addActionListener(new ActionListener()
    { 
      public void actionPerformed(ActionEvent e) 
      {  
        if (Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
        {
          try
          {
            // Opens the folder that contains the current path, with a relative path resolved
            // against the working directory. Failures are only printed, and nothing happens if the
            // desktop cannot open folders.
            Desktop.getDesktop().open(new File(new File(m_txtSave.getText()).getAbsoluteFile().getParent()));
          }
          catch (IOException e1)
          {
            e1.printStackTrace();
          }
        }
      }
    });
    pnl.add(pnlBrowse, c);
    
    m_btnSave.addActionListener(new ActionListener()
    { 
      public void actionPerformed(ActionEvent e) 
      {  
        if (e.getSource() == m_btnSave)
        {
          ArrayList<CL_Filter> alOUT = new ArrayList<CL_Filter>();
          alOUT.add(new CL_Filter("aiff", "aiff - Audio AIFF"));
          alOUT.add(new CL_Filter("aifc", "aifc - Audio AIFC"));
          alOUT.add(new CL_Filter("au", "au - Audio AU"));
          alOUT.add(new CL_Filter("snd", "snd - Audio SND"));
          alOUT.add(new CL_Filter("wav", "wav - Audio WAVE"));
          // The dialog starts at the stored FILESAVE path and offers the five formats that
          // soundThread can write.
          File file = CL_OptionSavePane.showSaveDialogFileWithFilters(m_controller, new JFileChooser(), alOUT, CL_Translations.translateByID(14, CL_Application.m_sLang), CL_Translations.translateByID(6, CL_Application.m_sLang), new File(CL_Parameters.get("FILESAVE")));
          if (file != null)
          {
            // A name chosen without an extension gets .wav appended, so it passes the suffix check
            // on start.
            if (CL_File.getExtension(file) == null)
              m_txtSave.setText(file.getPath() + ".wav");
            else
              m_txtSave.setText(file.getPath());
            CL_Parameters.set("FILESAVE", m_txtSave.getText());
            m_txtSave.setBackground(Color.WHITE);
          }
        }
      }
    });
    
    
    this.getContentPane().add(pnl);
    this.pack();
    this.setResizable(false);
    
    // Display centered on the screen
    this.setLocationRelativeTo(null);
  }
  
  // Stops the capture line and exits when the window is closed
  class WindowHandler extends WindowAdapter
  {
    public void windowClosing(WindowEvent e)
    {
      // Closes any open capture line, then exits the JVM whether or not soundThread has finished
      // writing.
      if ((targetDataLine != null) && (targetDataLine.isOpen()))
      {
        targetDataLine.stop();
        targetDataLine.close();
      }
      System.exit(0);
    }
  }
  
  /** Permet de creer un bouton autrement qu'avec "new JButton". Permet le support des menus deroulants dans la barre de menu
   * @see Application.Controller.CL_Controller
   */
  public class FileAction extends AbstractAction
  {
    /** Static serialVersionUID */
    public static final long serialVersionUID = -5401948103402060774L;
    
    /**
     * Dispatch key compared with the NAME value of the four menu actions; setName changes only
     * this key, not the displayed name.
     */
    public String m_strName = null;
    
    FileAction(String _strName, String _strTooltip)
    {
      super(_strName);
      m_strName = _strName;
      if (_strTooltip!= null)
        this.putValue(Action.SHORT_DESCRIPTION, _strTooltip);
    }
    
    /**
     * Adds an optional accelerator key to the name and tooltip set by the two-argument
     * constructor.
     */
    FileAction(String _strName, KeyStroke _keyStroke, String _strTooltip)
    {
      this(_strName, _strTooltip);

      if (_keyStroke != null)
        this.putValue(Action.ACCELERATOR_KEY, _keyStroke);
      if (_strTooltip!= null)
        this.putValue(Action.SHORT_DESCRIPTION, _strTooltip);
    }
    
    public void setName(String _strName)
    {
      m_strName = _strName;
    }
    
    public void actionPerformed(ActionEvent e)
    {
      // Picks the behaviour by comparing this action's key with each menu action's name in turn:
      // About, the style/language dialog, the website, then the upgrade check. If two labels were
      // equal the earlier branch wins, and an unmatched key does nothing.
      if (m_strName.equals(m_actAbout.getValue(Action.NAME)))
        m_dlgAbout.setVisible(true);
      else if (m_strName.equals(m_actStyle.getValue(Action.NAME)))
        m_dlgLang.setVisible(true);
      else if (m_strName.equals(m_actEuropeSoftwares.getValue(Action.NAME)))
      {
        if (Desktop.getDesktop().isSupported(Desktop.Action.BROWSE))
        {
          try
          {
            // Opens the website in the browser with the current language appended as a query
            // parameter. This happens only when the desktop supports browsing, and errors are only
            // printed.
            Desktop.getDesktop().browse(new URI("https://www.soundmaker.example/default.aspx?LANGUAGE="+CL_Application.m_sLang));
          }
          catch (IOException e1)
          {
            e1.printStackTrace();
          }
          catch (URISyntaxException e1)
          {
            e1.printStackTrace();
          }
        }
      }
      else if (m_strName.equals(m_actLastVersion.getValue(Action.NAME)))
      {
        // Constructed with false; the object is neither stored nor started here.
        new CL_AutomaticUpgradeThread(false);
      }
    }
  }  
  
  /**
   * True from the start of soundThread.run until the end of its finally block. The On branch
   * refuses to start while it is set, and timeThread loops on it.
   */
  public boolean m_isSoundWorking = false;
  
  class soundThread extends Thread 
  {
    soundThread()
    {
      this.setPriority(Thread.MIN_PRIORITY);
    }
    
    public void run()
    {
      // Set before timeThread starts, so its loop does not exit at once.
      m_isSoundWorking = true;
      progressBar.setForeground(Color.GREEN);
      new timeThread().start();
      try
      {
        // Asks for 44.1 kHz, 16-bit stereo PCM, with the same format used for the line lookup and
        // the open call. If no matching input line exists, getLine throws and the catch shows the
        // message.
        DataLine.Info dataLineInfo = new DataLine.Info(TargetDataLine.class, getAudioFormat());
        targetDataLine = (TargetDataLine) AudioSystem.getLine(dataLineInfo);
        targetDataLine.open(getAudioFormat());
        targetDataLine.start();
        // Off pressed before the line was there: the recording ends at once
        if (!m_bLecture)
          targetDataLine.close();
        
        // Reads from the line until it is closed. AudioSystem.write blocks on this stream, so the
        // thread stays here for the whole recording.
        AudioInputStream ais = new AudioInputStream(targetDataLine);

        // The five suffixes do not overlap, so exactly one write runs for a path that passed the
        // check in the On handler.
        if (m_txtSave.getText().toLowerCase().endsWith("au"))
          AudioSystem.write(ais, AudioFileFormat.Type.AU, new File(m_txtSave.getText()));
        if (m_txtSave.getText().toLowerCase().endsWith("aifc"))
          AudioSystem.write(ais, AudioFileFormat.Type.AIFC, new File(m_txtSave.getText()));
        if (m_txtSave.getText().toLowerCase().endsWith("aiff"))
          AudioSystem.write(ais, AudioFileFormat.Type.AIFF, new File(m_txtSave.getText()));
        if (m_txtSave.getText().toLowerCase().endsWith("snd"))
          AudioSystem.write(ais, AudioFileFormat.Type.SND, new File(m_txtSave.getText()));
        if (m_txtSave.getText().toLowerCase().endsWith("wav"))
          AudioSystem.write(ais, AudioFileFormat.Type.WAVE, new File(m_txtSave.getText()));
      }
      catch (Exception e)
      {
        // Any failure, from a missing line to an unwritable file, is shown with its message; the
        // cleanup runs either way.
        CL_OptionPane.showMessageDialog(null, CL_AWT.createLabel(e.getMessage()), "SoundRecorder", JOptionPane.ERROR_MESSAGE);
      }
      finally
      {
        if ((targetDataLine != null) && (targetDataLine.isOpen()))
        {
          targetDataLine.stop();
          targetDataLine.close();
        }
        // Nulling the line and clearing both flags returns the window to idle. m_isSoundWorking is
        // cleared last, which ends timeThread's loop and lets On start again.
        targetDataLine = null;
        m_bLecture = false;
        onOff.setEnabled(true);
        onOff.setBackground(Color.RED);
        m_btnSave.setEnabled(true);
        m_txtSave.setEnabled(true);
        progressBar.setForeground(Color.RED);
        m_isSoundWorking = false;
      }
    }   
  }
  
  /**
   * Ticks the progress bar about once a second while soundThread runs. It is started by
   * soundThread and stops itself within a second after m_isSoundWorking clears.
   */
  class timeThread extends Thread 
  {
    timeThread()
    {
      this.setPriority(Thread.MIN_PRIORITY);
    }
    
    public void run()
    {
      while (m_isSoundWorking)
      {
        incProgressBar();
        
        // Interruptions are ignored; the loop condition is the only exit.
        try{Thread.sleep(1000);}
        catch (Exception e){}
      }
    }   
  }

  /**
   * Wall-clock milliseconds at the last start, set by the On handler.
   */
  public long m_lStart = 0;

  /**
   * count steps through 1 to 100, then wraps to 0 on the next call. At one tick per second the bar
   * fills roughly every 100 seconds, while the text shows the true elapsed time.
   */
  public void incProgressBar()
  {
    progressBar.setForeground(Color.GREEN);
    
    count++;
    if (count > 100)
      count = 0;
    progressBar.setValue(count);
    progressBar.setString(lTos(new Date().getTime() - m_lStart));
  }
  
  private String lTos(long _l)
  {
    // Worked example: 3,725,000 ms gives h = 1, m = 62 - 60 = 2 and s = 3725 - 120 - 3600 = 5, so
    // "01:02:05". Integer division drops the leftover milliseconds.
    long h = _l / 1000 / 60 / 60;
    long m = (_l / 1000 / 60) - (h * 60);
    long s = (_l / 1000) - (m * 60) - (h * 60 * 60);
    
    return addZero(h) + ":" + addZero(m) + ":" + addZero(s);
  }

  /**
   * Pads 0 to 9 to two digits; larger values, such as hours past 99, are returned unpadded.
   */
  private String addZero(long _l)
  {
    if (_l < 10)
      return "0" + _l;
    else
      return "" + _l;
  }
  
  /**
   * Frame size is channels * bytes per sample = 2 * 2 = 4 bytes, and the frame rate equals the
   * sample rate. The recording therefore adds 176,400 bytes of audio per second.
   */
  public AudioFormat getAudioFormat()
  {
    float         sampleRate = 44100;
    int           sampleSizeInBits = 16;
    int           channels = 2;
    boolean       bigEndian = true;
    return new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, sampleRate, sampleSizeInBits, channels, channels * (sampleSizeInBits/8), sampleRate, bigEndian);
  }
  
  /**
   * Writes a UTF-8 HTML page that shows the image at _s with _w by _h pixels. The page name drops
   * the last four characters of _s, so "shot.png" becomes "shot.html"; a path shorter than four
   * characters throws StringIndexOutOfBoundsException.
   */
  public void createHTML(String _s, int _w, int _h)
  {
    File file = new File(_s.substring(0, _s.length() - 4) + ".html");
    // Any existing page is deleted and then created again before writing.
    if (file.exists())
      CL_Delete.delete(file);
      
    OutputStreamWriter osw = null; 
    FileOutputStream fos = null;
    try
    {
      file.createNewFile();
      fos = new FileOutputStream(file);
      osw = new OutputStreamWriter(fos, "UTF-8");
      
      osw.write("<html>");
      osw.write("<head>");
      osw.write("<meta http-equiv='Content-Type' content='text/html; charset=utf-8' />");
      osw.write("<title>" + file.getName() + "</title>");
      osw.write("</head>");
      osw.write("<body>");
      // The image is referenced by bare file name, so the page finds it only when both files sit
      // in the same folder.
      osw.write("<img src='" + new File(_s).getName() + "' width='" + _w + "' height='" + _h + "' />");
      osw.write("</body>");
      osw.write("</html>");
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
    finally
    {
      // The writer is closed before the stream it wraps, and close errors are ignored.
      if (osw != null)
      {
        try{osw.close();}catch (Exception e){}
      }
      osw= null;
      if (fos != null)
      {
        try{fos.close();}catch (Exception e){}
      }
      fos = null;
    }
  }
}
