/*
 * Splash window that paints a shared static image with a yellow year-style label taken from the
 * version string. Nothing is drawn until other code has set splashImage and flipped imageLoaded,
 * because both are static. A repaint is forced whenever the window gains or loses focus.
 */
package SplashScreen;

import Constants.CL_Constants;

import Util.CL_Path;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

import javax.swing.JFrame;

public class CL_SplashScreen extends JFrame implements CL_Constants
{
	private static final long serialVersionUID = -5734243938589578280L;

	/**
	 * Set from outside. paint reads splashImage only while imageLoaded is true.
	 */
	public static Image splashImage = null;
	public static boolean imageLoaded = false;
	
	public CL_SplashScreen ()
	{
		super ();
		setTitle ("SoundRecorder");
		setIconImage (Toolkit.getDefaultToolkit().getImage (CL_Path.getDefault() + "Images/splashimage.gif"));
		setUndecorated (false);
		setResizable (false);
		addWindowFocusListener (new WindowFocusListener ()
		{
			@Override
			public void windowGainedFocus (WindowEvent arg0)
			{
				repaint ();
			}
			@Override
			public void windowLostFocus (WindowEvent arg0)
			{
				repaint ();
			}
		});
	}
	
	/**
	 * Centers the window on the screen. For a 1920x1080 screen and a 400x300 window, the bounds
	 * become (760, 390, 400, 300).
	 */
	public void positionAtCenter (int width, int height)
	{
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize ();
		setBounds ((screenSize.width - width) / 2, (screenSize.height - height) / 2, width, height);
	}
	
	public void paint (Graphics g)
	{
		if (imageLoaded)
		{
			g.drawImage (splashImage, 0, 0, null);
		
			g.setColor (Color.YELLOW);
			g.setFont (FONT_ARIAL_PLAIN_62);
			// The text before the first dot gives "2024". It is drawn 160 px left of the image's
			// right edge and 50 px below its vertical middle.
			g.drawString ("2024.0.0".substring (0 ,"2024.0.0".indexOf (".")), splashImage.getWidth (null) - 160, splashImage.getHeight (null) / 2 + 20 + 30);
		}
	}

	public void update (Graphics g)
	{
		paint (g);
	}
}
