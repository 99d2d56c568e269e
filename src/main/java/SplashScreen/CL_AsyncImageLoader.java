package SplashScreen;

import javax.swing.ImageIcon;

/**
 * Charge l'image du splash screen, puis le dimensionne a sa taille et le redessine.
 */
public class CL_AsyncImageLoader extends Thread
{
	private CL_SplashScreen m_splashScreen = null;
	private String m_sPath = null;

	public CL_AsyncImageLoader (CL_SplashScreen _splashScreen, String _sPath)
	{
		m_splashScreen = _splashScreen;
		m_sPath = _sPath;
	}

	@Override
	public void run ()
	{
		CL_SplashScreen.splashImage = new ImageIcon (m_sPath).getImage ();
		CL_SplashScreen.imageLoaded = true;
		m_splashScreen.positionAtCenter (CL_SplashScreen.splashImage.getWidth (null), CL_SplashScreen.splashImage.getHeight (null));
		m_splashScreen.repaint ();
	}
}
