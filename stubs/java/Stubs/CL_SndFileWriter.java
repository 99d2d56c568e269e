/*
 * Stand-in, not product code: a Java Sound file writer for AudioFileFormat.Type.SND, which no
 * served package writes. A .snd file is the Sun/NeXT sound format, the layout of AU, so the stream
 * is handed on to the JDK's own AU writer. Listed in META-INF/services.
 */
package Stubs;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.spi.AudioFileWriter;

public class CL_SndFileWriter extends AudioFileWriter
{
	public AudioFileFormat.Type[] getAudioFileTypes()
	{
		return new AudioFileFormat.Type[] {AudioFileFormat.Type.SND};
	}

	// The AU writer tells whether it can write the stream
	public AudioFileFormat.Type[] getAudioFileTypes(AudioInputStream _stream)
	{
		return getAudioFileTypes();
	}

	// AudioSystem tries each writer in turn, and takes this exception as "not mine"
	private void check(AudioFileFormat.Type _type)
	{
		if (!AudioFileFormat.Type.SND.equals(_type)) throw new IllegalArgumentException("File type not supported: " + _type);
	}

	public int write(AudioInputStream _stream, AudioFileFormat.Type _type, OutputStream _out) throws IOException
	{
		check(_type);
		return AudioSystem.write(_stream, AudioFileFormat.Type.AU, _out);
	}

	public int write(AudioInputStream _stream, AudioFileFormat.Type _type, File _out) throws IOException
	{
		check(_type);
		return AudioSystem.write(_stream, AudioFileFormat.Type.AU, _out);
	}
}
