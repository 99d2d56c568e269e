/*
 * Stand-in, not product code: the mixer of the stand-in capture device. It has no source lines and
 * one kind of target line, a TargetDataLine for PCM formats; the rest are the plainest bodies.
 */
package Stubs;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.TargetDataLine;

public class CL_MicrophoneMixer implements Mixer
{
	private static final int ANY = AudioSystem.NOT_SPECIFIED;

	private static final Mixer.Info INFO = new Mixer.Info("Microphone stand-in", "stubs", "Captures the file of -Dmicrophone.file", "1.0") {};

	private static final DataLine.Info LINE_INFO = new DataLine.Info(TargetDataLine.class, new AudioFormat[] {
		new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, ANY, ANY, ANY, ANY, ANY, true),
		new AudioFormat(AudioFormat.Encoding.PCM_SIGNED, ANY, ANY, ANY, ANY, ANY, false),
		new AudioFormat(AudioFormat.Encoding.PCM_UNSIGNED, ANY, ANY, ANY, ANY, ANY, true),
		new AudioFormat(AudioFormat.Encoding.PCM_UNSIGNED, ANY, ANY, ANY, ANY, ANY, false)}, ANY, ANY);

	public Mixer.Info getMixerInfo() { return INFO; }
	public Line.Info[] getSourceLineInfo() { return new Line.Info[0]; }
	public Line.Info[] getTargetLineInfo() { return new Line.Info[] {LINE_INFO}; }
	public Line.Info[] getSourceLineInfo(Line.Info _info) { return new Line.Info[0]; }
	public Line.Info[] getTargetLineInfo(Line.Info _info) { return isLineSupported(_info) ? getTargetLineInfo() : new Line.Info[0]; }
	public boolean isLineSupported(Line.Info _info) { return _info.matches(LINE_INFO); }
	public int getMaxLines(Line.Info _info) { return isLineSupported(_info) ? ANY : 0; }
	public Line[] getSourceLines() { return new Line[0]; }
	/**
	 * Always empty, even while lines from getLine are open, whereas a real mixer lists its open
	 * target lines.
	 */
	public Line[] getTargetLines() { return new Line[0]; }
	public void synchronize(Line[] _lines, boolean _bMaintainSync) { throw new IllegalArgumentException("No synchronization"); }
	public void unsynchronize(Line[] _lines) { throw new IllegalArgumentException("No synchronization"); }
	public boolean isSynchronizationSupported(Line[] _lines, boolean _bMaintainSync) { return false; }

	public Line getLine(Line.Info _info) throws LineUnavailableException
	{
		if (!isLineSupported(_info)) throw new IllegalArgumentException("Line not supported: " + _info);
		return new CL_MicrophoneLine(LINE_INFO);
	}

	public Line.Info getLineInfo() { return new Line.Info(Mixer.class); }
	public void open() {}
	public void close() {}
	/**
	 * The mixer always reports itself open and open and close do nothing, while a real mixer is
	 * closed until opened.
	 */
	public boolean isOpen() { return true; }
	public Control[] getControls() { return new Control[0]; }
	public boolean isControlSupported(Control.Type _type) { return false; }
	public Control getControl(Control.Type _type) { throw new IllegalArgumentException("No controls"); }
	public void addLineListener(LineListener _listener) {}
	public void removeLineListener(LineListener _listener) {}
}
