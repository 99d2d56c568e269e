/*
 * Stand-in, not product code: a Java Sound capture device for machines with no sound card. Listed
 * in META-INF/services, it gives AudioSystem one mixer whose TargetDataLine captures the sound file
 * named by -Dmicrophone.file (see CL_MicrophoneLine).
 */
package Stubs;

import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

public class CL_MicrophoneProvider extends MixerProvider
{
	private static final CL_MicrophoneMixer MIXER = new CL_MicrophoneMixer();

	public Mixer.Info[] getMixerInfo()
	{
		return new Mixer.Info[] {MIXER.getMixerInfo()};
	}

	public Mixer getMixer(Mixer.Info _info)
	{
		if (_info == null || _info == MIXER.getMixerInfo()) return MIXER;
		throw new IllegalArgumentException("Mixer not supported: " + _info);
	}
}
