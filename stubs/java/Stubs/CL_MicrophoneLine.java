/*
 * Stand-in, not product code: the capture line of the stand-in device. It captures the samples of
 * the sound file named by -Dmicrophone.file, converted to the opened format through AudioSystem,
 * one second of sound per second while it runs, then silence; with no file named, silence. Once it
 * is stopped, read gives what was due until then and then the end of the stream (-1).
 */
package Stubs;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.TargetDataLine;

public class CL_MicrophoneLine implements TargetDataLine
{
	private DataLine.Info m_info = null;
	private AudioFormat m_format = null;
	private AudioInputStream m_source = null;
	private volatile boolean m_bOpen = false;
	private volatile boolean m_bRunning = false;
	private long m_lStart = 0;
	private long m_lFramesBefore = 0;
	private long m_lFramesRead = 0;

	public CL_MicrophoneLine(DataLine.Info _info)
	{
		m_info = _info;
	}

	public void open() throws LineUnavailableException
	{
		open(new AudioFormat(44100, 16, 2, true, true));
	}

	public void open(AudioFormat _format, int _iBufferSize) throws LineUnavailableException
	{
		open(_format);
	}

	public synchronized void open(AudioFormat _format) throws LineUnavailableException
	{
		m_format = _format;
		String sFile = System.getProperty("microphone.file");
		try
		{
			m_source = (sFile == null) ? silence() : AudioSystem.getAudioInputStream(m_format, AudioSystem.getAudioInputStream(new File(sFile)));
		}
		catch (Exception e)
		{
			throw new LineUnavailableException(sFile + ": " + e.getMessage());
		}
		m_lFramesBefore = 0;
		m_lFramesRead = 0;
		m_bOpen = true;
	}

	// Endless silence in the opened format
	private AudioInputStream silence()
	{
		AudioFormat format = new AudioFormat(m_format.getSampleRate(), m_format.getSampleSizeInBits(), m_format.getChannels(), true, m_format.isBigEndian());
		InputStream zeros = new InputStream()
		{
			public int read() { return 0; }
			public int read(byte[] _b, int _iOff, int _iLen) { Arrays.fill(_b, _iOff, _iOff + _iLen, (byte) 0); return _iLen; }
		};
		return AudioSystem.getAudioInputStream(m_format, new AudioInputStream(zeros, format, AudioSystem.NOT_SPECIFIED));
	}

	// Frames captured since the line was opened, at one second of sound per second of running
	private synchronized long framesDue()
	{
		if (!m_bRunning) return m_lFramesBefore;
		return m_lFramesBefore + (long) ((System.nanoTime() - m_lStart) / 1e9 * m_format.getFrameRate());
	}

	public int read(byte[] _b, int _iOff, int _iLen)
	{
		int iFrameSize = m_format.getFrameSize();
		// Bytes past the last whole frame are dropped here, whereas the TargetDataLine contract
		// throws IllegalArgumentException for a length that is not a whole number of frames.
		int iFrames = _iLen / iFrameSize;
		while (m_bOpen && m_bRunning && framesDue() - m_lFramesRead < iFrames)
		{
			try {Thread.sleep(5);} catch (InterruptedException e) {break;}
		}
		synchronized (this)
		{
			int iLen = (int) Math.min(iFrames, framesDue() - m_lFramesRead) * iFrameSize;
			if (!m_bOpen || (iLen <= 0 && !m_bRunning)) return -1;
			int iDone = 0;
			try
			{
				while (iDone < iLen)
				{
					int n = m_source.read(_b, _iOff + iDone, iLen - iDone);
					if (n < 0) m_source = silence();
					else iDone += n;
				}
			}
			catch (Exception e)
			{
				throw new IllegalArgumentException(e.getMessage());
			}
			m_lFramesRead += iLen / iFrameSize;
			return iLen;
		}
	}

	public synchronized void start()
	{
		if (m_bRunning) return;
		m_lStart = System.nanoTime();
		m_bRunning = true;
	}

	public synchronized void stop()
	{
		m_lFramesBefore = framesDue();
		m_bRunning = false;
	}

	public synchronized void close()
	{
		if (m_bRunning) stop();
		m_bOpen = false;
		try {if (m_source != null) m_source.close();} catch (Exception e) {}
	}

	public boolean isOpen() { return m_bOpen; }
	public boolean isRunning() { return m_bRunning; }
	public boolean isActive() { return m_bRunning; }
	public AudioFormat getFormat() { return m_format; }
	public int available() { return m_bOpen ? (int) (framesDue() - m_lFramesRead) * m_format.getFrameSize() : 0; }
	public int getBufferSize() { return (int) m_format.getFrameRate() * m_format.getFrameSize(); }
	/**
	 * Counts the frames the caller has read, while a real line counts the frames captured since it
	 * was opened.
	 */
	public int getFramePosition() { return (int) m_lFramesRead; }
	public long getLongFramePosition() { return m_lFramesRead; }
	public long getMicrosecondPosition() { return (long) (m_lFramesRead * 1e6 / m_format.getFrameRate()); }
	public float getLevel() { return AudioSystem.NOT_SPECIFIED; }
	public void drain() {}
	/**
	 * Nothing is discarded: frames already due stay readable, unlike a real flush.
	 */
	public void flush() {}
	public DataLine.Info getLineInfo() { return m_info; }
	public Control[] getControls() { return new Control[0]; }
	public boolean isControlSupported(Control.Type _type) { return false; }
	public Control getControl(Control.Type _type) { throw new IllegalArgumentException("No controls"); }
	/**
	 * No OPEN, START, STOP or CLOSE events are ever sent to listeners, unlike a real line.
	 */
	public void addLineListener(LineListener _listener) {}
	public void removeLineListener(LineListener _listener) {}
}
