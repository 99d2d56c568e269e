/*
 * Writes edited copies of audio files: cut keeps a leading span, fadeIN ramps the first 600000
 * bytes up, and fadeOUT ramps the last 600000 bytes down. Each method reads the input through
 * AudioSystem, builds a new AudioInputStream in the input's own format and writes it to the output
 * file in the input's file type. Errors of any kind are shown in a message dialog rather than
 * thrown, and the streams are closed in finally.
 */
package Util;

import Constants.CL_Constants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.JOptionPane;

/**
 * Class to manage audio files
 */
public class CL_Audio
implements CL_Constants 
{
	
	
	
	public static void cut(File _fIN, File _fOUT, long _lTime)
	{
		AudioInputStream inIN = null;
		AudioInputStream AIS = null;
	    try
	    {
	        AudioFileFormat baseFileFormat = AudioSystem.getAudioFileFormat(_fIN);
	        inIN = AudioSystem.getAudioInputStream(_fIN);
	        // The length argument counts frames, so it is seconds times frame rate: 10 seconds at
	        // 44100 frames per second keeps 441000 frames.
	        AIS = new AudioInputStream(inIN, inIN.getFormat(),(long) (_lTime * baseFileFormat.getFormat().getFrameRate()));
	        AudioSystem.write(AIS, baseFileFormat.getType(), _fOUT);
	    }
	    catch (Exception e)
	    {
	    	JOptionPane.showMessageDialog(null, e.getMessage());
	    }
	    finally
	    {
			if (inIN != null)
			{
				try {
					inIN.close();
				} catch (Exception e) {
					/* Ignore */
				}
				inIN = null;
			}
			if (AIS != null)
			{
				try {
					AIS.close();
				} catch (Exception e) {
					/* Ignore */
				}
				AIS = null;
			}
	    }
	}
	
	public static void fadeIN (File _fIN, File _fOUT) {
		AudioInputStream inIN = null;
		ByteArrayOutputStream baos = null;
	    try
	    {
	        AudioFileFormat baseFileFormat = AudioSystem.getAudioFileFormat(_fIN);
	        inIN = AudioSystem.getAudioInputStream(_fIN);
	        baos = new ByteArrayOutputStream ();
	        byte[] buffer=new byte[1024];
	        // Bytes left at the start; the ramp branch runs until at least 600000 bytes have been
	        // consumed from this point.
	        long lAvailable = inIN.available();
	        int cnt = 0;
	        while (cnt!=-1) {
	        	if (inIN.available()<=lAvailable-600000)
	        	{
		            cnt=inIN.read(buffer,0,buffer.length);
		            if(cnt>0) baos.write(buffer,0,cnt);
	        	}
	        	else
	        	{
	        		byte[] buffer2 = new byte[600000];
	        		cnt = inIN.read(buffer2,0, buffer2.length);
	        		float fadeIncrement = (float)1.0/buffer2.length;
	        		int iSize = Math.max(1, baseFileFormat.getFormat().getSampleSizeInBits() / 8);
	        		for (int i=cnt-iSize; i>=0; i-=iSize) {
	                    // The sample at byte i is scaled by i/600000 and truncated, so a sample of
	                    // 300 at i=300000 becomes 150, and the first sample becomes 0.
	                    scale(buffer2, i, iSize, baseFileFormat.getFormat().isBigEndian(), i * fadeIncrement);
	        		}
	        		if(cnt>0) baos.write(buffer2,0,cnt);
	        	}
	        }
	        baos.close();
	        baos.flush();
	        InputStream is = new ByteArrayInputStream(baos.toByteArray());
	        // The frame count comes from the original stream, so the output declares the same
	        // length as the input.
	        AudioInputStream AIS = new AudioInputStream(is, baseFileFormat.getFormat(), inIN.getFrameLength());
	        AudioSystem.write(AIS, baseFileFormat.getType(), _fOUT);
	    }
	    catch (Exception e)
	    {
	    	JOptionPane.showMessageDialog(null, e.getMessage());
	    }
	    finally
	    {
			if (baos != null)
			{
				try {
					baos.close();
				} catch (Exception e) {
					/* Ignore */
				}
				baos = null;
			}
			if (inIN != null)
			{
				try {
					inIN.close();
				} catch (Exception e) {
					/* Ignore */
				}
				inIN = null;
			}
	    }
	}
	
	public static void fadeOUT(File _fIN, File _fOUT) {

		AudioInputStream inIN = null;
		ByteArrayOutputStream baos = null;

		try {
		    AudioFileFormat baseFileFormat;
			baseFileFormat = AudioSystem.getAudioFileFormat(_fIN);
		    inIN = AudioSystem.getAudioInputStream(_fIN);

		    baos = new ByteArrayOutputStream ();
		    
		    byte[] buffer=new byte[1024];
		    int cnt = 0;
		    while (cnt!=-1) {

		    	// Bytes are copied unscaled in 1024-byte reads until at most 600000 remain, then
		    	// the tail is read in one go.
		    	if (inIN.available()>600000)
		    	{
		    		cnt = inIN.read(buffer,0,buffer.length);
		    		if(cnt>0) baos.write(buffer,0,cnt);
		    	}
		    	else
		    	{
	        		byte[] buffer2 = new byte[600000];
	        		cnt = inIN.read(buffer2,0, buffer2.length);

	        		float fadeIncrement = (float)1.0/buffer2.length;
	        		int iSize = Math.max(1, baseFileFormat.getFormat().getSampleSizeInBits() / 8);
	        		for (int i=0; i<cnt; i+=iSize) {
	                    // The sample at byte i is scaled by (600000 - i)/600000, so the factor is 1
	                    // at i=0 and 0.25 at i=450000.
	                    scale(buffer2, i, iSize, baseFileFormat.getFormat().isBigEndian(), (buffer2.length - i) * fadeIncrement);
	        		}
	        		if(cnt>0) baos.write(buffer2,0,cnt);
	        		// The tail read ends the copy; no further reads are made after it.
	        		cnt = -1;
		    	}
		    }

		    baos.close();
		    baos.flush();
		    
		    InputStream is = new ByteArrayInputStream(baos.toByteArray());
		    AudioInputStream AIS = new AudioInputStream(is, baseFileFormat.getFormat(), inIN.getFrameLength());
		    AudioSystem.write(AIS, baseFileFormat.getType(), _fOUT);
		}
	    catch (Exception e)
	    {
	    	JOptionPane.showMessageDialog(null, e.getMessage());
	    }
	    finally
	    {
			if (baos != null)
			{
				try {
					baos.close();
				} catch (Exception e) {
					/* Ignore */
				}
				baos = null;
			}
			if (inIN != null)
			{
				try {
					inIN.close();
				} catch (Exception e) {
					/* Ignore */
				}
				inIN = null;
			}
	    }
	}
	
	/**
	 * Scales the signed sample of _iSize bytes at byte _i by _fFactor, its bytes taken as one value
	 */
	private static void scale(byte[] _buffer, int _i, int _iSize, boolean _bBigEndian, float _fFactor)
	{
		long lSample = 0;
		for (int j=0; j<_iSize; j++)
			lSample = (lSample << 8) | (_buffer[_i + (_bBigEndian ? j : _iSize - 1 - j)] & 0xFF);
		lSample = (long) ((lSample << (64 - 8 * _iSize) >> (64 - 8 * _iSize)) * _fFactor);
		for (int j=0; j<_iSize; j++)
			_buffer[_i + (_bBigEndian ? _iSize - 1 - j : j)] = (byte) (lSample >> (8 * j));
	}
}
