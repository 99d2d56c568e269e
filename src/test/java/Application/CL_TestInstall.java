package Application;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Vector;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper: a copy of the install folder set as DEFAULT_JAR for the test JVM, and an answerer
 * of the option panes the program shows.
 */
public class CL_TestInstall
{
  public static final File DIR;

  // Value given to each option pane that shows, none when null
  public static volatile Object m_answer = null;

  // Answer that closes the pane's window instead
  public static final Object CLOSE = "close";

  // Messages of the option panes answered
  public static final Vector<Object> m_messages = new Vector<Object>();

  static
  {
    try
    {
      DIR = Files.createTempDirectory("install").toFile();
      CL_Application.DEFAULT_JAR = DIR.getPath();
      reset();
    }
    catch (Exception e)
    {
      throw new IllegalStateException(e);
    }
    Thread answerer = new Thread(() -> {
      while (true)
      {
        Object answer = m_answer;
        for (JOptionPane pane : find(Window.getWindows(), JOptionPane.class))
        {
          if (answer != null && pane.isShowing())
          {
            m_messages.add(pane.getMessage());
            Window w = SwingUtilities.getWindowAncestor(pane);
            SwingUtilities.invokeLater(() -> {if (answer == CLOSE) w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING)); else pane.setValue(answer);});
          }
        }
        try {Thread.sleep(100);} catch (InterruptedException e) {return;}
      }
    });
    answerer.setDaemon(true);
    answerer.start();
  }

  // Lays the install folder of the repository anew
  public static void reset() throws Exception
  {
    Path src = Paths.get("src/main/install");
    try (Stream<Path> paths = Files.walk(src))
    {
      for (Path p : (Iterable<Path>) paths::iterator)
      {
        Path to = DIR.toPath().resolve(src.relativize(p).toString());
        if (Files.isDirectory(p))
          Files.createDirectories(to);
        else
          Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  // The components of a class under the given roots, children first
  public static <T> ArrayList<T> find(Component[] _roots, Class<T> _class)
  {
    ArrayList<T> al = new ArrayList<T>();
    for (Component c : _roots)
    {
      if (c instanceof Container)
        al.addAll(find(((Container) c).getComponents(), _class));
      if (_class.isInstance(c))
        al.add(_class.cast(c));
    }
    return al;
  }

  public static void waitFor(BooleanSupplier _condition) throws InterruptedException
  {
    for (int i = 0; i < 100 && !_condition.getAsBoolean(); i++)
      Thread.sleep(100);
  }
}
